/*
 * Hosts five tab pages in a ViewPager whose swiping is turned off, so the RadioGroup tabs are the
 * only way to change page. onCreate builds the fragment list and the adapter, then attaches the
 * tab listener. onCheckedChanged maps each tab id to a page index.
 */
package com.ixnemex.storeapp.ac.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.common.view.adapter.FragmentListPagerAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.main.mine.MineFragment;
import com.ixnemex.storeapp.ctview.ScrollAbleViewPager;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.home_main_group)
	private RadioGroup tabGroup;

	@ViewInject(R.id.main_viewPager)
	private ScrollAbleViewPager viewPager;

	private FragmentListPagerAdapter pagerAdapter;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.checkedId = checkedId;
		// Indexes follow the order of fragmentList in onCreate: home 0, category 1, discover 2,
		// car 3, mine 4. An unknown id leaves the page unchanged. Passing false switches pages
		// without the smooth scroll animation.
		switch (checkedId) {
		case R.id.home_main_tab_home:
			viewPager.setCurrentItem(0, false);
			break;
		case R.id.home_main_tab_category:
			viewPager.setCurrentItem(1, false);
			break;
		case R.id.home_main_tab_discover:
			viewPager.setCurrentItem(2, false);
			break;
		case R.id.home_main_tab_car:
			viewPager.setCurrentItem(3, false);
			break;
		case R.id.home_main_tab_mine:
			viewPager.setCurrentItem(4, false);
			break;
		}
	}

	int checkedId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_index_activity);
		getBackButton().setVisibility(View.GONE);
		getRightButton().setVisibility(View.GONE);
		// The listener is attached only at the end of onCreate, so this check does not call
		// setCurrentItem. The pager starts on item 0, the home page, anyway.
		tabGroup.check(R.id.home_main_tab_home);
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new com.ixnemex.storeapp.ac.main.MainFragment());
		fragmentList.add(new CategoryFragment());
		fragmentList.add(new DiscoverFragment());
		fragmentList.add(new MAShoppingCarFra());
		fragmentList.add(new MineFragment());

		pagerAdapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), fragmentList);
		viewPager.setScrollAble(false);
		viewPager.setAdapter(pagerAdapter);
		tabGroup.setOnCheckedChangeListener(this);
	}
}
