// Stand-in for the WeChat SDK class BaseResp (not served by any registry): only the members this
// app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
