/*
 * Shows a user's orders in two fragment tabs, one for the last month and one for older orders.
 * onCreate reads the order_type extra, which sets the screen title and the shared static
 * pendingPayment flag, and then initTabs builds the tabs. Type 0 uses the default fragment classes
 * and any other value uses the alternate ones. Each tab's tag is its title, and getCurrentFragment
 * uses that tag to find the visible fragment.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;

/**
 * 我的订单主界面
 */
public class MyOrderActivity extends BaseActivity {

	/**
	 * Index i of both class arrays and of tabTitles describes the same tab. The loop in initTabs
	 * takes its count from defaultTabClasses, so all three arrays need at least that many entries.
	 */
	private Class<?>[] defaultTabClasses = {MyOrderRecentFragment.class, MyOrderHistoryFragment.class};
	private Class<?>[] alternateTabClasses = {RecentOrderFragment.class, HistoryOrderFragment.class};
	
	private String[] tabTitles = {"近一个月的订单", "一个月前的订单"};
	private FragmentTabHost tabHost;
	
	private int orderType = 0;
	public static String orderTypeKey = "order_type";
	public static boolean pendingPayment = false;
	
	private View createTabView(int position) {
		View tabView = View.inflate(this, R.layout.tab_bottom_item, null);
		TextView text = (TextView) tabView.findViewById(R.id.tab_bottom_item_text);
		text.setTextColor(getResources().getColorStateList(R.color.selector_tab_bottom_title));
		text.setText(tabTitles[position]);
		return tabView;
	}
	
	@SuppressLint("NewApi")
	private void initTabs() {
		// setup must run before any addTab call, and it binds the tab fragments to the
		// activity_my_order_content container.
		tabHost.setup(this, getSupportFragmentManager(), R.id.activity_my_order_content);

		for (int i = 0, length = defaultTabClasses.length; i < length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            if (orderType != 0) {
            	tabHost.addTab(tabSpec, alternateTabClasses[i], null);
            } else {
                tabHost.addTab(tabSpec, defaultTabClasses[i], null);
            }
			// getChildAt(i) matches the tab just added because each addTab appends one indicator
			// view to the tab widget.
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.bg_main_bottom_tab);
		}
		
		if (android.os.Build.VERSION.SDK_INT > 10) {
			tabHost.getTabWidget().setShowDividers(0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		
		orderType = getIntent().getIntExtra(orderTypeKey, 0);
		String title = "我的订单";
		// Types 1 and 2 set the static flag, and type 0 leaves it as an earlier launch set it.
		if (1 == orderType) {
			pendingPayment = true;
			title = "待支付";
		} else if (2 == orderType) {
			pendingPayment = false;
			title = "待收货";
		}
		getTitleText().setText(title);
		
		initTabs();
	}

	/**
	 * 获得当前显示的tab
	 * @return 当前tab
	 */
	public Fragment getCurrentFragment() {
		
		return getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
	}

}
