/*
 * A ListView that reports the full height of all its rows, so a scrolling parent can scroll it and
 * the list shows no scrollbar of its own.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context , AttributeSet attrs) {
		super(context , attrs);
	}

	public NoScrollListView(Context context , AttributeSet attrs , int defStyle) {
		super(context , attrs , defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		// The parent's height spec is dropped in favour of the largest AT_MOST size a MeasureSpec
		// can encode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2 , android.view.View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec , expandSpec);
	}
}
