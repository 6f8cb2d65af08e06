package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * An on/off switch (e.g. "设为默认地址"); read with isChecked, set with setChecked.
 */
public class DefSlidingButton extends CheckBox {

	public DefSlidingButton(Context context) {
		super(context);
	}

	public DefSlidingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
