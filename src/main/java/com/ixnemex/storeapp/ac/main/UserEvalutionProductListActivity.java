/*
 * Lists the current user's ordered products for evaluation in a pull-to-refresh list, ten per
 * page, loaded from UserEvaluationProductsGetByUserId. Each request carries its ListLoadMethod
 * name as the request tag. onSuccess and onFailure turn that tag back with valueOf, so
 * onLoadResult knows whether to replace the list (init, refresh) or append to it (loadmore).
 * Tapping evaluate opens WriteEvaluActivity. When it returns 4011 with an OrderItemId, the
 * matching row is marked evaluated in place.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.EvaluationOrderAdapter;
import com.ixnemex.storeapp.activity.adapter.OnEvaluateListener;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.usereval.UserOrderProductBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.db.entity.UserBean;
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

public class UserEvalutionProductListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, OnEvaluateListener,SoapCallback {
	/**
	 * Shared with the adapter and changed in place before notifyDataSetChanged, so it must never
	 * be replaced with a new list.
	 */
	private List<UserOrderProductBean> evaluationProducts;
	private EvaluationOrderAdapter adapter;
	/**
	 * Last page loaded successfully; it starts at 1.
	 */
	private int pageIndex;
	private PullToRefreshListView listView;
	
	/**
	 * Restored from saved JSON or taken from getCurrentUser. It stays null when no user is logged
	 * in, which both pull handlers check.
	 */
	private UserBean userBean;
	
	/**
	 * Inserted as a full-size sibling of the list in its parent, with its button wired to
	 * BackToHomeClickListener.
	 */
	private void addEmptyView() {
		// Added once; later loads reuse it.
		if (listView.getRefreshableView().getEmptyView() != null) {
			return;
		}
		View emptyView = View.inflate(this, R.layout.emptyview_order_page, null);
		Button refreshButton = (Button) emptyView.findViewById(R.id.rb_emptyview_orderpage);
		refreshButton.setOnClickListener(new BackToHomeClickListener(this));
		ViewGroup vg = (ViewGroup) listView.getParent();
		vg.addView(emptyView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setEmptyView(emptyView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_evalution_product_list);
		getTitleText().setText("评价");
		initListView();
		pageIndex = 1;
		// On a fresh start with no current user, this opens LoginActivity and returns before any
		// load, leaving userBean null.
		if(savedInstanceState==null||savedInstanceState.isEmpty()){
			userBean = getCurrentUser();
			if(userBean==null){
				startActivity(new Intent(this,LoginActivity.class));
				return;
			}
		}else{
			userBean = JsonUtil.fromJson(savedInstanceState.getString("userBean"), UserBean.class);
		}
		loadEvaluationProducts(userBean.getId(),pageIndex,ListLoadMethod.init);
	}

	private void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		evaluationProducts = new ArrayList<UserOrderProductBean>();
		adapter = new EvaluationOrderAdapter(evaluationProducts, this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
	}

	/**
	 * Only init shows a progress dialog; refresh and loadmore rely on the list's own indicator.
	 * The page size of 10 must match the 10 given to setRefreshMode.
	 */
	private void loadEvaluationProducts(int userId,int pageIndex,ListLoadMethod loadMode) {
		if (loadMode == ListLoadMethod.init)
		{
			showProgressDialog("正在加载...");
		}
		Map<String, Object> dict = new HashMap<String, Object>();
		dict.put("userId", userId);
		dict.put("pageIndex",pageIndex);
		dict.put("pageSize",10);
		SoapLauncher.launch("UserEvaluationProductsGetByUserId", new SoapRequestTask(this,loadMode.toString()), dict);
	}

	/**
	 * On failure this only ends the loading indicator; the data and pageIndex are left untouched.
	 */
	private void onLoadResult(boolean isSuccess,ListLoadMethod loadMode,List<UserOrderProductBean> beans){
		if (!isSuccess)
		{
			switch (loadMode)
			{
			case init:
				dismissProgressDialog();
				break;
			case refresh:
				listView.onRefreshComplete();
				break;
			case loadmore:
				listView.onRefreshComplete();
				break;
			}
		}
		else
		{
			switch (loadMode)
			{
			case init:
				evaluationProducts.clear();
				evaluationProducts.addAll(beans);
				adapter.notifyDataSetChanged();
				dismissProgressDialog();
				addEmptyView();
				break;
			case refresh:
				// A refresh always asks for page 1, so paging restarts there.
				pageIndex = 1;
				evaluationProducts.clear();
				evaluationProducts.addAll(beans);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				addEmptyView();
				break;
			case loadmore:
				// pageIndex advances only after a successful loadmore. With page 1 loaded, a
				// pull-up asks for page 2; if that fails, pageIndex stays 1 and the next pull-up
				// asks for page 2 again.
				pageIndex++;
				evaluationProducts.addAll(beans);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				break;
			}
			// Runs only on success, with the page size 10 and the beans just received.
			PullToRefreshHelper.setRefreshMode(10, listView, loadMode, beans);
			PullToRefreshHelper.updateLastRefreshTime(listView, loadMode);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("userBean", JsonUtil.toJson(userBean));
	}
	
	@Override
	public void onEvaluate(UserOrderProductBean bean)
	{
		Intent intent = new Intent(this, WriteEvaluActivity.class);
		intent.putExtra("USERORDERPRODUCTBEAN",JsonUtil.toJson(bean));
		startActivityForResult(intent,4003);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(userBean==null){
			listView.onRefreshComplete();
			return;
		}
		loadEvaluationProducts(userBean.getId(),1,ListLoadMethod.refresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(userBean==null){
			listView.onRefreshComplete();
			return;
		}
		loadEvaluationProducts(userBean.getId(),pageIndex+1,ListLoadMethod.loadmore);
	}

	@Override
	public void onFailure(ZLException e, String soapRequestDataTag) {
		showToast("下载失败:"+e.getMessage());
		onLoadResult(false,ListLoadMethod.valueOf(soapRequestDataTag),null);
	}

	@Override
	public void onSuccess(SoapResult soapResult, String soapRequestDataTag) {
		// The SOAP value is JSON parsed into a WsdlBean. When isSuccessed is false, the server's
		// message is shown and the failure path runs.
		WsdlBean wsdlBean = JsonUtil.fromJson((soapResult.getValue().toString()), WsdlBean.class);
		if(wsdlBean.isSuccessed()){
			List<UserOrderProductBean> beans = wsdlBean.getBeans(UserOrderProductBean.class);
			onLoadResult(true,ListLoadMethod.valueOf(soapRequestDataTag),beans);
		}else{
			showToast("下载失败:"+wsdlBean.getMessage());
			onLoadResult(false,ListLoadMethod.valueOf(soapRequestDataTag),null);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		// 4003 is the request code used in onEvaluate, and 4011 is the result WriteEvaluActivity
		// sets after a successful submit.
		if(requestCode == 4003 && resultCode == 4011)
		{
			// -1 marks a missing extra. Only the first bean with that id is marked, with a single
			// adapter refresh.
			long orderItemId = data.getLongExtra("OrderItemId", -1);
			if(orderItemId!=-1){
				for(UserOrderProductBean bean:evaluationProducts){
					if(bean.getOrderItemId()==orderItemId){
						bean.setIsEvaluation("True");
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	};

	@Override
	public void finish(){
		// Always reports RESULT_OK to the caller, however the screen is left.
		this.setResult(RESULT_OK);
		super.finish();
	}
}
