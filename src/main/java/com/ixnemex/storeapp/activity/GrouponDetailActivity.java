/*
 * Shows a groupon's details loaded through GrouponsGetById and lets the user start buying it.
 * onCreate reads the id and name from the intent, initViews binds the views and builds a WebView
 * for the description, and loadGroupon fires the request. onSuccess stores the parsed bean in
 * groupon and renders it with showGroupon. The buy listener is attached only while orders remain
 * and leads to buyGroupon, whose attribute lookup is handled by GrouponAttributeCallback.
 */
package com.ixnemex.storeapp.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.groupon.GrouponBean;
import com.ixnemex.storeapp.bean.productdetail.ProductsGetByProductId;
import com.ixnemex.storeapp.ctview.ExLayout;
import com.ixnemex.storeapp.ctview.ScoreSelectView;
import com.ixnemex.storeapp.ctview.ZLScrollView;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

public class GrouponDetailActivity extends BaseActivity implements SoapCallback{
	/**
	 * Stays 0 when the GROUPON_ID_TAG extra is missing.
	 */
	private long grouponId=0;
	private ImageView photoView;
	private ScoreSelectView scoreView;
	private TextView orderCountView;
	private TextView nameView;
	private TextView descriptionView;
	private TextView beginTimeView;
	private TextView priceView;
	private TextView marketPriceView;
	private Button buyButton;
	private TextView endTimeView;
	private String grouponName;
	ZLScrollView scrollView;
	ExLayout expandLayout;
	WebView webView;
	/**
	 * Filled in onSuccess; null until the detail reply arrives.
	 */
	GrouponBean groupon;
	String detailContent;
	/**
	 * Queries by the groupon's product id rather than grouponId; nothing is sent without a company
	 * entity.
	 */
	void buyGroupon(GrouponBean groupon){
		AddressCompanyEntity companyEntity = App.getInstance().getCompanyAddress();
		if (companyEntity != null) {
			showProgressDialog("正在跳转到商品属性选择页");
			final Map<String, Object> map = new HashMap<String, Object>();
			ProductsGetByProductId paramObj = new ProductsGetByProductId();
			paramObj.setDistrictId(companyEntity.getDistrictId());
			paramObj.setProductId(groupon.getProductId());
			map.put("json", JsonUtil.toJson(paramObj));
			SoapLauncher.launch("ProductsGetByProductId_new",
					new SoapRequestTask(new GrouponAttributeCallback(this)),
					map);
		}
	}
	
	private void initViews(){
		photoView=(ImageView) findViewById(R.id.ivGrouponPhoto);
		scoreView=(ScoreSelectView) findViewById(R.id.ssToGroup);
		orderCountView=(TextView) findViewById(R.id.tvCurrentOrder);
		nameView=(TextView) findViewById(R.id.tvGroponName);
		descriptionView=(TextView) findViewById(R.id.tvGrouponDesc);
		beginTimeView=(TextView) findViewById(R.id.tvGrouponBeginTime);
		endTimeView=(TextView) findViewById(R.id.tvGrouponEndTime);
		priceView=(TextView) findViewById(R.id.tvGrouponPrice);
		marketPriceView=(TextView) findViewById(R.id.tvMarketPrice);
		scrollView=(ZLScrollView) findViewById(R.id.svGroupon);
		expandLayout=(ExLayout) findViewById(R.id.expandLayout);
		//加载商品描述
		webView=new WebView(this);
		
		// Gives UTF-8 as the default encoding for content that declares none, and turns on pinch
		// zoom.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		// setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式。
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new WebChromeClient());
		expandLayout.setExpandListener(new GrouponDetailExpandListener(this));
		
		
		buyButton=(Button) findViewById(R.id.btnGrouponBuyNow);
	}
	
	/**
	 * Sends grouponId with the current district; the reply comes back to this activity's onSuccess
	 * or onFailure.
	 */
	private void loadGroupon(){
		showProgressDialog("加载团购详情...");
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("grouponId", grouponId);
		map.put("districtId", App.getInstance().getCompanyAddress().getDistrictId());
		SoapLauncher.launch("GrouponsGetById", new SoapRequestTask(this), map);
		
	}
	
	public void showGroupon(GrouponBean groupon1){
		if(groupon1!=null){
			ImageLoader.display(groupon1.getPhoto(), photoView);
			// Evaluations are truncated to an int for the score view.
			scoreView.setScore((int)groupon1.getEvaluations());
			orderCountView.setText(""+groupon1.getCurrentOrder());//设置文字必须要是String,否则会去找资源
			nameView.setText(groupon1.getName());
			descriptionView.setText(groupon1.getDescriptions());
			// Both times are parsed to a long timestamp and then reformatted for display.
			long beginTime=DateUtil.parseDateTime(groupon1.getBeginTime());
			beginTimeView.setText(DateUtil.formatDateTime(beginTime));
			long endTime=DateUtil.parseDateTime(groupon1.getEndTime());
			endTimeView.setText(DateUtil.formatDateTime(endTime));
			
			priceView.setText("￥"+NumberFormatUtil.formatDecimal(groupon1.getPrice()));
			marketPriceView.setText("价值￥"+NumberFormatUtil.formatDecimal(groupon1.getMarketPrice()));

			//如果已抢满，则
			//显示已抢光
			if(groupon1.getCurrentOrder() >= groupon1.getMaxOrder()){
				buyButton.setText("已抢光");
				buyButton.setEnabled(false);
				buyButton.setOnClickListener(null);
			}else{
				buyButton.setText("加入购物车");
				buyButton.setEnabled(true);
				buyButton.setOnClickListener(new GrouponBuyClickListener(this));
			}
		}
	}
	
	
	@Override
	public void onFailure(ZLException e, String methodName) {
		showToast("加载失败:"+e.getMessage());
		dismissProgressDialog();
	}

	@Override
	public void onSuccess(SoapResult result, String methodName) {
		// The dialog is dismissed before parsing, so it closes even when the reply reports
		// failure.
		dismissProgressDialog();
		WsdlBean bean=JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if(bean.isSuccessed()){
			groupon=bean.getBean(GrouponBean.class);
			showGroupon(groupon);
		}else{
			showToast("加载失败:"+bean.getMessage());
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// Back first collapses an expanded description layout and leaves the screen only when it
		// is already collapsed.
		if(expandLayout.isExpanded()){
			expandLayout.toggle();
		}else{
			super.onBackPressed();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupon_detail);
		grouponId=getIntent().getLongExtra("GROUPON_ID_TAG", 0);
		
		LogUtil2.logWarn("grouponId",""+grouponId);
		grouponName=getIntent().getStringExtra("GROUPON_NAME_TAG");
		getTitleText().setText(grouponName);
		
		initViews();
		loadGroupon();
	}
	
}
