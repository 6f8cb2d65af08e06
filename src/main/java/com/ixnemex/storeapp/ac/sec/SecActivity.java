/*
 * Hosts the seckill screen as two tabs, ongoing and upcoming deals, in a FragmentTabHost. The tab
 * fragments keep their shared state here: both goods lists, the page index and the last
 * SecKillBean. Because that state outlives a fragment's view, a rebuilt view can reuse goods that
 * were already loaded. setupTabs runs after setContentView because it looks up the tab host in
 * that layout.
 */
package com.ixnemex.storeapp.ac.sec;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.seckill.SecKillBean;
import com.ixnemex.storeapp.bean.seckill.SecKillGoodsBean;
import com.ixnemex.storeapp.ctview.StringPredicate;
import com.ixnemex.storeapp.utils.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class SecActivity extends BaseActivity implements StringPredicate {
	private FragmentTabHost tabHost;
	private List<SecKillGoodsBean> ongoingGoods;
	private List<SecKillGoodsBean> futureGoods;
	private SecKillBean seckillBean;
	/**
	 * Each index pairs a fragment class with the title at the same index in tabTitles, so both
	 * arrays must stay the same length.
	 */
	private Class<?>[] fragmentClasses = new Class<?>[] {
			SecListFragment.class, SecKillListFragment.class };
	private String[] tabTitles = new String[] { "正在秒杀", "精彩预告", };
	private int currentTab = 1;
	/**
	 * A page counter shared through getters and setters; SecKillListFragment raises it to load
	 * more and resets it to 1 on pull-down.
	 */
	private int pageIndex = 1;

	@SuppressLint("NewApi")
	private void setupTabs() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup binds the tab host to the support fragment manager and the secconent container,
		// and it must come before any addTab.
		tabHost.setup(this, getSupportFragmentManager(), R.id.secconent);
		int count = fragmentClasses.length;
		for (int i = 0; i < count; i++) {
			final TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i])
					.setIndicator(createTabView(i));
			tabHost.addTab(tabSpec, fragmentClasses[i], null);

			// 设置Tab按钮的背景

			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.bottom_tab_repeat_bg);
		}
		// Removes the dividers between tab buttons, and selects the first tab once all tabs exist.
		tabHost.getTabWidget().setDividerDrawable(null);
		tabHost.setCurrentTab(0);
	}

	private View createTabView(int index) {
		View tabWidget = View.inflate(this, R.layout.tabwidget_sec_item, null);

		TextView textView = (TextView) tabWidget.findViewById(R.id.txt_indicator);

		// A color state list lets the title color change with the tab's selected state.
		textView.setTextColor(getResources().getColorStateList(
				R.color.sec_tab_textcolor));
		textView.setText(tabTitles[index]);
		return tabWidget;
	}

	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
	}

	public void setSeckillBean(SecKillBean seckillBean) {
		this.seckillBean = seckillBean;
	}

	public void setOngoingGoods(List<SecKillGoodsBean> ongoingGoods) {
		this.ongoingGoods = ongoingGoods;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setFutureGoods(List<SecKillGoodsBean> futureGoods) {
		this.futureGoods = futureGoods;
	}

	@Override
	public boolean matches(String tabId) {
		LogUtil2.logWarn("tabId", tabId);
		if (tabTitles[0] == tabId)
			tabHost.setCurrentTab(0);
		else {
			tabHost.setCurrentTab(1);
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secmain);
		getTitleText().setText("秒杀");
		setupTabs();

		// Empty lists make SecKillListFragment's size check fall through to a first load.
		ongoingGoods = new ArrayList<SecKillGoodsBean>();
		futureGoods = new ArrayList<SecKillGoodsBean>();

	}

	public List<SecKillGoodsBean> getOngoingGoods() {
		return ongoingGoods;
	}

	public List<SecKillGoodsBean> getFutureGoods() {
		return futureGoods;
	}

	public int getCurrentTab() {
		return this.currentTab;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public SecKillBean getSeckillBean() {
		return seckillBean;
	}

	public FragmentTabHost getTabHost() {
		return this.tabHost;
	}

}
