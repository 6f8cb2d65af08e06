// Stand-in for the Alipay SDK class PayTask (not served by any registry): only the members this
// app calls. No Alipay app is asked and nothing is paid: pay() answers at once with the result
// string of a payment the user cancelled ("resultStatus={6001};memo={...};result={}"). A test may
// call setTestResult(resultStatus) to answer the next pay() differently.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String USER_CANCELLED = "6001";

    private static String nextStatus;

    /** Test hook: the resultStatus the next pay() answers with; after that it is 6001 again. */
    public static void setTestResult(String resultStatus) {
        nextStatus = resultStatus;
    }

    /**
     * The activity is ignored here, unlike the real SDK.
     */
    public PayTask(Activity activity) {
    }

    /** Blocking in the real SDK, so callers run it off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored, unlike the real SDK, which pays the given order.
        String status = nextStatus != null ? nextStatus : USER_CANCELLED;
        nextStatus = null;
        String memo = USER_CANCELLED.equals(status) ? "用户中途取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
