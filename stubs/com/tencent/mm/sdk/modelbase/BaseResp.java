/** Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelbase), which no registry serves: WeChat's answer to a request. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /**
     * Only two codes here; WeChat's ErrCode also defines others, such as ERR_AUTH_DENIED.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}
