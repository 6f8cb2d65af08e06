/*
 * Lists the current user's coupons under a row of three tabs placed in the title bar. onCreate
 * builds the tab bar and an empty list, then loadCoupons makes one UserCouponsGetByUserId request
 * behind a progress dialog. A successful reply is stored in couponBeans and then passed to the
 * shared tab listener with the default tab, so the first display takes the same path as a tap on
 * that tab. A network failure or a reply flagged unsuccessful only closes the dialog and shows a
 * toast.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.UserCouponAdapter;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserCouponBean;
import com.ixnemex.storeapp.bean.userinfo.UserCouponBeans;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponsActivity extends BaseActivity implements SoapCallback {
	List<UserCouponBean> coupons;

	// views
	ListView couponList;
	TextView tabUsed;
	TextView tabExpired;
	TextView defaultTab;
	/**
	 * Holds the last successfully parsed reply; it stays null until a request succeeds.
	 */
	UserCouponBeans couponBeans;
	UserCouponAdapter couponAdapter;

	/* ******************************************************* */
	/* *****************init methods************************ */
	/* ******************************************************* */

	private void loadCoupons() {
		showProgressDialog("正在加载数据");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getCurrentUser().getId());
		// No tag is given because this screen makes only one kind of request.
		SoapRequestTask task = new SoapRequestTask(this);
		SoapLauncher.launch("UserCouponsGetByUserId", task, params);
	}

	private void setupViews() {
		getTitleBar().removeView(getTitleText());
		getTitleBar().removeView(getTitleText());

		View meuBar = View.inflate(this, R.layout.menu_titlebar, null);
		tabExpired = (TextView) meuBar.findViewById(R.id.tab2);
		// tabClickListener is set by a field initializer, so it already exists here, built with
		// this activity, when all three tabs are wired to it.
		tabExpired.setOnClickListener(tabClickListener);
		tabUsed = (TextView) meuBar.findViewById(R.id.tab1);
		tabUsed.setOnClickListener(tabClickListener);
		defaultTab = (TextView) meuBar.findViewById(R.id.tab0);
		// tab0 starts selected, matching the tab that onSuccess later passes to the listener.
		defaultTab.setSelected(true);
		defaultTab.setOnClickListener(tabClickListener);
		// The tab bar sits to the right of the back button and is centered vertically. Its 56dp
		// right margin is converted to pixels for the current screen density.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, getBackButton().getId());
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.rightMargin = AbViewUtil.dip2px(this, 56);

		getTitleBar().addView(meuBar, params);

		couponList = (ListView) findViewById(R.id.coupon_list);

		// The adapter is bound to an empty list up front, so the ListView has an adapter before
		// any data arrives.
		coupons = new ArrayList<UserCouponBean>();
		couponAdapter = new UserCouponAdapter(coupons);
		couponList.setAdapter(couponAdapter);
		couponAdapter.notifyDataSetChanged();
	}

	/* ******************************************************* */
	/* *****************callback methods************************ */
	/* ******************************************************* */
	private View.OnClickListener tabClickListener = new CouponTabClickListener(this);

	/* ******************************************************* */
	/* *****************network callback methods************************ */
	/* ******************************************************* */

	@Override
	public void onFailure(ZLException exception, String tag) {
		dismissProgressDialog();
		showToast("请求数据失败，请返回重试");
	}

	@Override
	public void onSuccess(SoapResult result, String tag) {
		dismissProgressDialog();
		WsdlBean wsdlbean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (wsdlbean.isSuccessed()) {
			couponBeans = wsdlbean.getBean(UserCouponBeans.class);
			// Goes through the tab listener instead of filling the list directly, so whatever a
			// tap on the default tab does also happens on the first load.
			tabClickListener.onClick(defaultTab);
		} else {
			showToast("请求数据失败，请返回重试");
		}
	}

	/* ******************************************************* */
	/* *****************activity methods************************ */
	/* ******************************************************* */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_coupons);
		setupViews();

		// The views must exist before loading, since the success callback uses defaultTab.
		loadCoupons();
	}
}
