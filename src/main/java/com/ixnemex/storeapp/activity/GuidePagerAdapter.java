/*
 * Pages through a fixed list of guide views in a ViewPager, adding each page when it is needed and
 * removing it when it is destroyed. Only the last page shows the start button. That button's
 * GuideButtonClickListener calls markFirstRunDone and then goToMain.
 */
package com.ixnemex.storeapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;

import java.util.List;

class GuidePagerAdapter extends PagerAdapter {

	private List<View> pages;

	private Activity context;

	final FirstGuideActivity activity;

	public GuidePagerAdapter(FirstGuideActivity a, List pagers, Activity acrivity) {
		activity = a;

		pages = pagers;
		context = acrivity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null page list gives zero pages.
		return (pages != null ? pages.size() : 0);
	}

	final void goToMain() {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
		// Finishing keeps Back from returning to the guide.
		context.finish();
	}

	/**
	 * commit writes synchronously, so isFirstIn is false in first_pref before goToMain finishes
	 * the activity.
	 */
	final void markFirstRunDone() {
		SharedPreferences preferences = context.getSharedPreferences("first_pref", android.content.Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();

		editor.putBoolean("isFirstIn", false);

		editor.commit();

	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);

		Button button = (Button) container.findViewById(R.id.guide_btn_begin_layout);
		button.setVisibility(View.GONE);
		// only the last page shows the start button
		if (position == pages.size() - 1) {
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new GuideButtonClickListener(this));
		}

		return pages.get(position);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity matches a view to its key.
		return view == object;
	}

}
