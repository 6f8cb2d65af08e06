/*
 * Splits guess-you-like products into pages of up to six and builds one GridView per page in the
 * constructor. Paging later only adds and removes those prebuilt views. Each grid gets its own
 * GuessGridAdapter. When a listener was given, each grid also gets a click listener that reports
 * the tapped product to it.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.productdetail.GuessYouLikeBean;

import java.util.ArrayList;
import java.util.List;

public class GuessPagerAdapter extends PagerAdapter {

	private List<View> pages;
	
	GuessYouLikeListener listener;
	
	public GuessPagerAdapter(Context context, List<GuessYouLikeBean> items, 
			GuessYouLikeListener listener) {
		super();
		pages = new ArrayList<View>();
		this.listener = listener;
		if(items != null && !items.isEmpty()) {
			// full pages of six items
			int count = items.size() / 6;
			// With 14 items, count is 2, so items 0-5 and 6-11 fill two pages here.
			for (int i = 0; i < count; i++) {
				List<GuessYouLikeBean> subItems = new ArrayList<GuessYouLikeBean>();
				for(int j  = i * 6 + 0; j < i * 6 + 6; j++) {
					subItems.add(items.get(j));
				}
				GridView view = (GridView)View.inflate(App.getInstance(), R.layout.layout_guess_grid, null);
				view.setAdapter(new GuessGridAdapter(subItems));
				// With a null listener the grids get no click handling at all.
				if(listener != null) {
					view.setOnItemClickListener(new GuessFullPageClickListener(this));
				}
				pages.add(view);
			}
			// last, partly filled page
			int remain = items.size() % 6;
			// The leftover, 14 % 6 = 2 in the example, makes a third page holding items 12 and 13;
			// 12 items give no extra page.
			if(remain != 0) {
				List<GuessYouLikeBean> subItems = new ArrayList<GuessYouLikeBean>();
				for (int i = count * 6; i < count * 6 + remain; i++) {
					subItems.add(items.get(i));
				}
				GridView view = (GridView) View.inflate(context, R.layout.layout_guess_grid, null);
				view.setAdapter(new GuessGridAdapter(subItems));
				if(listener != null) {
					view.setOnItemClickListener(new GuessRemainderClickListener(this));
				}
				pages.add(view);
			}
		}
	}

	public View getPageView(int position) {
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
	//用来实例化一个页卡
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
		// Returning the page view itself as the key is what lets isViewFromObject match by
		// identity.
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
