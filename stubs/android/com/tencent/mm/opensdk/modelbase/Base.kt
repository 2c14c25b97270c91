// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): requests and responses.
package com.tencent.mm.opensdk.modelbase

abstract class BaseReq

abstract class BaseResp {
    @JvmField var errCode: Int = 0

    interface ErrCode {
        companion object {
            const val ERR_OK = 0
            const val ERR_SENT_FAILED = -3
            const val ERR_USER_CANCEL = -2
            const val ERR_AUTH_DENIED = -4
        }
    }
}
