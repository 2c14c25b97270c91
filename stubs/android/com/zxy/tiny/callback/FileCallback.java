// Stand-in for Tiny (com.zxy.tiny): result of compressing one image file.
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
