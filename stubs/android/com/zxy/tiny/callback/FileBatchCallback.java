// Stand-in for Tiny (com.zxy.tiny): result of compressing several image files, in source order.
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
