// Stand-in for the WeChat SDK interface ConstantsAPI (not served by any registry): only the members
// this app calls.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

    int COMMAND_SENDAUTH = 1;

    int COMMAND_PAY_BY_WX = 5;
}
