/*
 * Indicator row of dots. createDots fills it with ImageViews that show the selected drawable at
 * one index and the normal drawable everywhere else, and setDot_currentIndex later moves the
 * selection. The two-argument addView is overridden to do nothing, so createDots adds its dots
 * through super.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;

public class DotView extends LinearLayout {
    /**
     * This field is static and each constructor overwrites it, so every instance uses the size and
     * margin of the most recently built DotView when it creates dots.
     */
    private static android.widget.LinearLayout.LayoutParams itemParams;
    private Drawable selectedDrawable;
    private Drawable normalDrawable;
    private int currentIndex;
    private int dotNumber;
    private int dotSize;
    private int dotMargin;
    private Context context;

    public DotView(Context context) {
        super(context);
        // This constructor sets no drawables, so the dots it creates show empty images.
        dotSize = AbViewUtil.px2dip(context, 14);
        dotMargin = AbViewUtil.px2dip(context, 2);
        itemParams = new android.widget.LinearLayout.LayoutParams(dotSize, dotSize);
        itemParams.rightMargin = dotMargin;
        init(context);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotView);
        // Styleable indices 0 to 3 are the dot size, the margin, the selected drawable and the
        // normal drawable. Missing sizes fall back to the same defaults as the code constructor.
        dotSize = (int) a.getDimension(0, AbViewUtil.px2dip(context, 14));
        dotMargin = (int) a.getDimension(1, AbViewUtil.px2dip(context, 2));
        selectedDrawable = a.getDrawable(2);
        normalDrawable = a.getDrawable(3);
        a.recycle();
        itemParams = new android.widget.LinearLayout.LayoutParams(dotSize, dotSize);
        itemParams.rightMargin = dotMargin;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void createDots(int dotNumber, int currentIndex) {
        // A zero or negative count leaves the existing dots and state unchanged.
        if (dotNumber > 0) {
            removeAllViews();
            ImageView dot;
            for (int i = 0; i < dotNumber; i++) {
                dot = new ImageView(context);
                dot.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A currentIndex outside 0 to dotNumber-1 leaves every dot showing the normal
                // drawable.
                if (i == currentIndex) {
                    dot.setImageDrawable(selectedDrawable);
                } else {
                    dot.setImageDrawable(normalDrawable);
                }
                super.addView(dot, itemParams);
            }
            this.dotNumber = dotNumber;
            this.currentIndex = currentIndex;
        }
    }

    // Only the dots created by createDots are shown; other views are ignored
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {

    }

    public int getDot_currentIndex() {
        return currentIndex;
    }

    public int getDot_number() {
        return dotNumber;
    }

    public void setDot_currentIndex(int currentIndex) {
        // Negative indices and indices above dotNumber are ignored, and an index equal to
        // dotNumber deselects every dot.
        if (currentIndex < 0 || currentIndex > dotNumber) {
            return;
        }
        ImageView dot;
        for (int i = 0; i < dotNumber; i++) {
            // Relies on children 0 to dotNumber-1 being the ImageViews from createDots.
            dot = (ImageView) getChildAt(i);
            if (i == currentIndex) {
                dot.setImageDrawable(selectedDrawable);
            } else {
                dot.setImageDrawable(normalDrawable);
            }
        }
        this.currentIndex = currentIndex;
    }
}
