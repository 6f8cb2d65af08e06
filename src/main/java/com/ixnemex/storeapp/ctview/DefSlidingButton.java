/*
 * A Switch with the three standard view constructors, so it can be created in code or from layout
 * XML, with or without a default style; it adds no behaviour.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 滑动开关按钮,用isChecked/setChecked读写开关状态.
 */
public class DefSlidingButton extends Switch {

	public DefSlidingButton(Context context) {
		super(context);
	}

	public DefSlidingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DefSlidingButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
