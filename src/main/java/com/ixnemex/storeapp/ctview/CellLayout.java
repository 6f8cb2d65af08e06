/*
 * LinearLayout whose height, or width when vertical, is computed from the other dimension and the
 * weight sum.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CellLayout extends LinearLayout {

    public CellLayout(Context context) {
        super(context);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // The cross-axis size is the main-axis size divided by the weight sum, giving one square cell per weight
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int weightSum = (int) getWeightSum();
        // A weight sum below 1, including the unset value of -1, is treated as 1 so the division
        // never hits zero. For example, width 600 with weightSum 3 gives a height of 200.
        weightSum=(weightSum<1)?1:weightSum;
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int newHeightSpec = MeasureSpec.makeMeasureSpec(widthSize / weightSum, MeasureSpec.UNSPECIFIED);
            super.onMeasure(widthMeasureSpec, newHeightSpec);
        } else {
            // The vertical case mirrors the horizontal one: the width is the height divided by the
            // weight sum.
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int newWidthSpec = MeasureSpec.makeMeasureSpec(heightSize / weightSum, MeasureSpec.UNSPECIFIED);
            super.onMeasure(newWidthSpec, heightMeasureSpec);
        }
    }
}
