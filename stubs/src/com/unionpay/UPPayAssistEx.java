// Stand-in for the UnionPay payment plugin class UPPayAssistEx (not served by any registry): only
// the members this app calls. No plugin is started and nothing is paid. startPay() returns 0
// (plugin present) and posts to the main thread a call of the activity's onActivityResult with
// request code 10, RESULT_OK and an Intent whose extra "pay_result" is "cancel". A test may call
// setTestResult("success" / "fail" / ...) to answer its next startPay() differently.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;
    private static final String DEFAULT_RESULT = "cancel";

    private static String nextResult;

    /** Test hook: the pay_result the next startPay() answers with; after that it is "cancel" again. */
    public static void setTestResult(String payResult) {
        nextResult = payResult;
    }

    /**
     * Every argument but context is ignored, so no order is checked and the plugin always counts
     * as present.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo,
            String mode) {
        final String payResult = nextResult != null ? nextResult : DEFAULT_RESULT;
        nextResult = null;
        // A context that is not an Activity never gets a result, yet a test result set beforehand
        // is still used up.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(activity, payResult);
                }
            });
        }
        return 0;
    }

    /** No plugin can be installed here. */
    public static void installUPPayPlugin(Context context) {
    }

    private static void deliver(Activity activity, String payResult) {
        if (activity.isDestroyed()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
