// Stand-in for the AndBase class AbViewUtil (not served by any registry): only the members this
// app calls. Conversions use the display density of the given context.
package com.ab.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AbViewUtil {

    private AbViewUtil() {
    }

    /** Density-independent pixels to pixels, rounded: 10 dip at density 2 gives 20. */
    public static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    /** Pixels to density-independent pixels, rounded: 14 px at density 2 gives 7. */
    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * Measures a view that is not attached yet, so getMeasuredWidth/Height are set. A fixed size
     * in its layout params is used as is; otherwise the view takes the size it wants.
     */
    public static void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (params != null) {
            if (params.width > 0) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
            }
            if (params.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
            }
        }
        view.measure(widthSpec, heightSpec);
    }
}
