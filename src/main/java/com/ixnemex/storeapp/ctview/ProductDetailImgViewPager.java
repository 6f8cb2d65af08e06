/*
 * A ViewPager for product images that is measured as a square and records whether the user is
 * touching it. onTouchEvent updates the touching flag and then lets the base class handle the
 * event, so paging behaviour is unchanged.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ProductDetailImgViewPager extends ViewPager {

	public ProductDetailImgViewPager(Context context) {
		super(context);
	}

	public ProductDetailImgViewPager(Context context , AttributeSet attrs) {
		super(context , attrs);
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		// Square pager: the width spec is used for the height too
		super.onMeasure(widthMeasureSpec , widthMeasureSpec);
	}

	/**
	 * True between ACTION_DOWN and the matching ACTION_UP or ACTION_CANCEL; it is written only in
	 * onTouchEvent.
	 */
	private boolean	touching	= false;

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		switch (arg0.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touching = false;
			break;
		default:
			break;
		}
		// Every event, including the ones that change the flag, still goes to the base class.
		return super.onTouchEvent(arg0);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}
