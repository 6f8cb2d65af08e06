/*
 * A GridView that measures tall enough to show every row, so it does not scroll by itself and can
 * sit inside a scrolling parent.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class IndexGridView extends GridView {
	public IndexGridView(Context context) {
		super(context);
	}

	public IndexGridView(Context context , AttributeSet attrs) {
		super(context , attrs);
	}

	public IndexGridView(Context context , AttributeSet attrs , int defStyle) {
		super(context , attrs , defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, so AT_MOST with
		// it lets the grid take its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2 , MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec , expandSpec);
	}
}
