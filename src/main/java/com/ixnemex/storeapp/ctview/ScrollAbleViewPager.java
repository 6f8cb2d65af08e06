/*
 * A ViewPager whose swiping can be switched off with setScrollAble; it starts enabled.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollAbleViewPager extends ViewPager{
	
	 private boolean scrollAble = true;  
	
	public ScrollAbleViewPager(Context context) {
		super(context);
	}
	
    public ScrollAbleViewPager(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    } 
    
    public void setScrollAble(boolean scrollAble){
    	this.scrollAble = scrollAble;
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(scrollAble){
			return super.onInterceptTouchEvent(ev);
		}
		// When swiping is disabled, both touch methods return false. The pager then neither takes
		// touches from its children nor handles drags, while setCurrentItem still changes pages.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(scrollAble){
			return super.onTouchEvent(ev);
		}
		return false;
	}

}
