// Stand-in for the WeChat SDK class BaseReq (not served by any registry): only the members this app
// calls (none; it only appears in the event handler's signature).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
