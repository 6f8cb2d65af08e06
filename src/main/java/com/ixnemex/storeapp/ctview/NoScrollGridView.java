/*
 * A GridView for use inside scrolling containers: its height is measured to fit all rows, so it
 * never needs its own scrolling.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context , AttributeSet attrs) {
		super(context , attrs);
	}

	public NoScrollGridView(Context context , AttributeSet attrs ,
			int defStyle) {
		super(context , attrs , defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		// Replaces the parent's height spec with an AT_MOST limit at the MeasureSpec maximum, so
		// the grid reports its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2 ,
						android.view.View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec , expandSpec);
	}
}
