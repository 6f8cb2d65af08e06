/*
 * ViewPager that sizes its own height from the first page when its adapter is a GuessPagerAdapter.
 * It measures that page with unbounded height and then fixes the pager to the result exactly; with
 * any other adapter the incoming height spec is used unchanged.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.ixnemex.storeapp.activity.adapter.GuessPagerAdapter;

/**
 * 解决ViewPager+GridView导致GridView显示的行数不够的问题
 */
public class WrapContentHeightViewPager extends ViewPager {

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapContentHeightViewPager(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		PagerAdapter adapter = getAdapter();
		if (adapter instanceof GuessPagerAdapter) {
			GuessPagerAdapter guessAdapter = (GuessPagerAdapter) adapter;
			if (guessAdapter.getCount() > 0) {
				View child = guessAdapter.getPageView(0);
				child.measure(widthMeasureSpec,
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int h = child.getMeasuredHeight();
				if (h > 0) {
					// A GridView page with more than three items gets twice its measured height,
					// so a 250 px page of five items makes the pager 500 px. With no pages, or a
					// zero height, the pager is exactly 0 high.
					if (child instanceof GridView) {
						if (((GridView) child).getAdapter().getCount() > 3) {
							h *= 2;
						}
					}
					height = h;
				}
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
