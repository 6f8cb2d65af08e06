/*
 * Recharge screen where the user picks one of six fixed amounts or types a custom one, chooses a
 * payment method in a spinner and submits an order request. onCreate binds the views, then the
 * listeners, then builds the store's address from local region tables. It also requests the
 * recharge configuration for that district and the user's account. rechargeAmount and discountRate
 * are the shared state that refreshAmountText turns into the pay and savings labels. Choosing
 * another district in the address window reloads the configuration. startPay passes the order to
 * the UnionPay plugin and offers installation when the plugin reports itself missing or outdated.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.unionpay.UPPayAssistEx;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.PayMethod;
import com.ixnemex.storeapp.ctview.KeyboardLayout;
import com.ixnemex.storeapp.ctview.pickerview.AddressSelectListener;
import com.ixnemex.storeapp.ctview.pickerview.AddressSelectWindow;
import com.ixnemex.storeapp.db.dao.product.DetailDao;
import com.ixnemex.storeapp.db.dao.product.ExtraDao;
import com.ixnemex.storeapp.db.dao.product.SummaryDao;
import com.ixnemex.storeapp.db.dao.impl.region.CityDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.CountyDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.ProvinceDaoImpl;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.db.entity.region.CityEntity;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;
import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;
import com.ixnemex.storeapp.pay.PayHelper;
import com.ixnemex.storeapp.unionpay.BaseUnionPayActivity;
import com.ixnemex.storeapp.utils.ScreenUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.KeyboardUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户充值
 */
public class UserTopUpRechargeActivity extends BaseUnionPayActivity implements AddressSelectListener {

	/**
	 * Seven amount cells: the first six hold fixed amounts and the seventh holds the custom input.
	 */
	private LinearLayout amountLayout1;
	private LinearLayout amountLayout2;
	private LinearLayout amountLayout3;
	private LinearLayout amountLayout4;
	private LinearLayout amountLayout5;
	private LinearLayout amountLayout6;
	private LinearLayout amountLayout7;
	
	private LinearLayout discountLayout;

	/**
	 * There are only six icons because the custom cell has none, which selectAmountItem guards
	 * against.
	 */
	private ImageView amountIcon1;
	private ImageView amountIcon2;
	private ImageView amountIcon3;
	private ImageView amountIcon4;
	private ImageView amountIcon5;
	private ImageView amountIcon6;

	private TextView amountLabel1;
	private TextView amountLabel2;
	private TextView amountLabel3;
	private TextView amountLabel4;
	private TextView amountLabel5;
	private TextView amountLabel6;
	/**
	 * Visible for fixed amounts and GONE while the custom field shows; updateAmountFromInput tests
	 * this as its custom-mode flag.
	 */
	private TextView customLabel;
	TextView titleText;
	private TextView mobileText;
	private TextView payAmountText;
	private TextView savingsText;
	
	private TextView addressText;
	TextView hintText;
	private Button submitButton;
	
	private LinearLayout contentLayout;
	KeyboardLayout keyboardLayout;
	private Spinner paySpinner;
	
	EditText amountEdit;

	/**
	 * At 1 or below, refreshAmountText hides the savings row.
	 */
	double discountRate = 1;  //折扣率
	/**
	 * Amount in whole units; it starts at 50, matching cell 0, which initViews selects.
	 */
	int rechargeAmount=50;

	/**
	 * Holders in cell order, indexes 0 to 6, matching the positions given to
	 * RechargeAmountListener.
	 */
	List<ItemViewHolder> amountItems;
	AddressSelectWindow addressWindow;
	/**
	 * Region daos kept under these names; initAddressWindow creates them before
	 * loadDistrictAddress reads them.
	 */
	private SummaryDao cityDao;
	private ExtraDao provinceDao;
	private DetailDao countyDao;
	
	/**
	 * Kept between submits and set only when the spinner item is one of the two named methods.
	 */
	PayMethod payMethod;
	
	PayHelper payHelper=new PayHelper(this);
	
	final void updateAmountFromInput(){
		// Runs only in custom mode; an empty field changes nothing.
		if(View.GONE==customLabel.getVisibility()){
			//点击了自定义
			String myPay=amountEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(myPay)){
				// Input of six or more characters is capped at 50000 without parsing; shorter
				// input is parsed, then capped at 50000.
				if(myPay.length()>=6){
					rechargeAmount=50000;
				}else{
					int customPay=Integer.parseInt(myPay);
					if(customPay>=50000){
						rechargeAmount=50000;
					}else{
						rechargeAmount=customPay;
					}
				}
				// Integer division rounds down to a multiple of 50: 12345 becomes 12300 and 49
				// becomes 0. The result is written back with the cursor at its end.
				rechargeAmount=rechargeAmount/50*50;
				amountEdit.setText(""+rechargeAmount);
				amountEdit.setSelection(amountEdit.getText().length());
				refreshAmountText();
			}
		}
	}
	
	/**
	 * 提交充值信息
	 */
	void submitRecharge(double rechargeMonney){
		// The spinner text picks the method, 支付宝 as id 1 and 银联 as id 2; any other text leaves an
		// earlier payMethod in place.
		String payType=(String) paySpinner.getSelectedItem();
		if("支付宝".equals(payType)){
			payMethod=PayMethod.valueOf(1);
		}else if("银联".equals(payType)){
			payMethod=PayMethod.valueOf(2);
		}
		if(!"请选择".equals(payType)&&payMethod!=null){
			AddressCompanyEntity companyEntity=App.getInstance().getCompanyAddress();
			UserBean userBean=getCurrentUser();
			// Without a company address or a current user, nothing is sent and no message is
			// shown.
			if(companyEntity!=null&&userBean!=null){
				String key="GetOrderNumberRechargeConfig";
				Map<String, Object> params4Bean=new HashMap<>();
				params4Bean.put("DistrictId", companyEntity.getDistrictId());
				params4Bean.put("Money", rechargeMonney);
				params4Bean.put("UserId", userBean.getId());
				params4Bean.put("PaymentMethod", payMethod.getId());
				
				Map<String, Object> parameters=new HashMap<>();
				// The order fields are serialized to JSON and sent as the single json parameter;
				// the amount is also handed to RechargeOrderCallback.
				parameters.put("json", JsonUtil.toJson(params4Bean));
				SoapRequestTask task=new SoapRequestTask(new RechargeOrderCallback(this,rechargeMonney));
				SoapLauncher.launch(key, task,parameters);
			}
		}else{
			showToast("请选择支付方式");
		}
	}
	/**
	 * 加载店铺充值配置
	 */
	private void loadCompanyConfig(int districtId){
		// Uses the same json wrapping as the order request, and the reply goes to
		// RechargeInfoCallback.
		String key="ComapnyRechargeConfig";
		Map<String, Object> params4Bean=new HashMap<>();
		params4Bean.put("DistrictId", districtId);
		Map<String, Object> parameters=new HashMap<>();
		parameters.put("json", JsonUtil.toJson(params4Bean));
		SoapRequestTask task=new SoapRequestTask(new RechargeInfoCallback(this));
		SoapLauncher.launch(key, task,parameters);
	}
	
	private int amountForIndex(int position){
		// Fixed amounts by cell: 0 gives 50, 1 gives 100, 2 gives 200, 3 gives 300, 4 gives 350
		// and 5 gives 500. Any other index, including custom cell 6, gives 0.
		return position == 0?50:(1 == position?100:(2== position?200:( 3 == position?300:(4 == position? 350:(5 == position?500:0)))));
	}
	
	final void selectAmountItem(int position){
		// Highlights the chosen cell and resets all the others; icon calls skip index 6, which has
		// no icon.
		for(int i=0;i<amountItems.size();i++){
			if(i==position){
				amountItems.get(position).layout.setBackgroundResource(R.color.store_bg_store_recharge_price_selected);
				if(6!=i){
					amountItems.get(position).icon.setImageResource(R.drawable.store_bg_store_recharge_select);
				}
				amountItems.get(position).label.setTextColor(getResources().getColor(R.color.store_orange_ff762d));
			}else{
				amountItems.get(i).layout.setBackgroundResource(R.drawable.store_bg_store_recharge_price_normal);
				if(6!=i){
					amountItems.get(i).icon.setImageResource(R.drawable.store_bg_store_recharge_unselect);
				}
				amountItems.get(i).label.setTextColor(getResources().getColor(R.color.store_title_normal));
			}
		}
		// For the custom cell the label is hidden, the edit field is shown and focused, and the
		// keyboard opens; any other cell reverses this.
		if(6==position){
			customLabel.setVisibility(View.GONE);
			amountEdit.setSelection(amountEdit.getText().length());
			amountEdit.setVisibility(View.VISIBLE);
			amountEdit.setFocusable(true);
			amountEdit.setFocusableInTouchMode(true);
			amountEdit.requestFocus();
			KeyboardUtil.showKeyboard(UserTopUpRechargeActivity.this, amountEdit);
		}else{
			customLabel.setVisibility(View.VISIBLE);
			amountEdit.setVisibility(View.GONE);
			amountEdit.setFocusable(false);
			amountEdit.setFocusableInTouchMode(false);
			amountEdit.clearFocus();
			KeyboardUtil.hideKeyboardFromView(this, amountEdit);
		}
		// Picking the custom cell sets 0 until updateAmountFromInput reads the typed value; this
		// method does not refresh the amount labels.
		rechargeAmount=amountForIndex(position);
	}
	
	/**
	 * 初始化地址选择点击器
	 */
	private void initAddressWindow() {
		// The daos must exist before loadDistrictAddress, which reads them and then requests the
		// district's config.
		addressWindow = new AddressSelectWindow(this, this);
		cityDao = new CityDaoImpl(this);
		provinceDao = new ProvinceDaoImpl(this);
		countyDao = new CountyDaoImpl(this);
		loadDistrictAddress();
		mobileText.setText(""+getCurrentUser().getMobile());
		loadUserAccount();
	}

	final void refreshAmountText() {
		payAmountText.setText("￥"+NumberFormatUtil.formatDecimal(rechargeAmount));
		// Savings is the value above the paid amount: with discountRate 1.1 and an amount of 100,
		// 1.1*100-100 is about 10.
		double savingsPrice=discountRate*rechargeAmount-rechargeAmount;
		savingsText.setText("￥"+NumberFormatUtil.formatDecimal(savingsPrice));
		if (discountRate <= 1) {
			discountLayout.setVisibility(View.GONE);
		} else {
			discountLayout.setVisibility(View.VISIBLE);
		}
	}

	private void loadUserAccount(){
		UserBean bean = getCurrentUser();
		// Skipped when no user is cached; BalanceQueryCallback handles the reply.
		if(bean!= null ){
			Map<String, Object> map = new HashMap<>();
			map.put("userId", bean.getId());
			SoapLauncher.launch("UserGetUserAccount",
					new SoapRequestTask(new BalanceQueryCallback(this)), map);
		}
	}
	

	private void loadDistrictAddress(){
		// The company address must be set here, because its district id is read directly.
		AddressCompanyEntity companyEntity=App.getInstance().getCompanyAddress();
		String address = "";
		int districtId = companyEntity.getDistrictId();
		DistrictEntity district = this.countyDao.getById(districtId);
		// District, city and province are looked up in turn from local tables, and the label is
		// set only when all three are found. The config request below runs either way.
		if(district != null){
			int  cityId= district.getCityId();
			CityEntity city = this.cityDao.getItemById(cityId);
			if(city != null){
				int provinceId = city.getProvinceId();
				ProvinceEntity province = this.provinceDao.findSummary(provinceId);
				if(province!= null){
					address = province.getProvinceName()+">"+city.getCityName()+">"+ district.getDistrictName();
					addressText.setText(address);
				}
			}
		}
		loadCompanyConfig(companyEntity.getDistrictId());
	}

	private void initViews(){
		amountLayout1=(LinearLayout) findViewById(R.id.amount_layout_1);
		amountLayout2=(LinearLayout) findViewById(R.id.amount_layout_2);
		amountLayout3=(LinearLayout) findViewById(R.id.amount_layout_3);
		amountLayout4=(LinearLayout) findViewById(R.id.amount_layout_4);
		amountLayout5=(LinearLayout) findViewById(R.id.amount_layout_5);
		amountLayout6=(LinearLayout) findViewById(R.id.amount_layout_6);
		amountLayout7=(LinearLayout) findViewById(R.id.amount_layout_7);
		discountLayout=(LinearLayout) findViewById(R.id.amount_discount_layout);
		
		amountIcon1=(ImageView) findViewById(R.id.amount_icon_1);
		amountIcon2=(ImageView) findViewById(R.id.amount_icon_2);
		amountIcon3=(ImageView) findViewById(R.id.amount_icon_3);
		amountIcon4=(ImageView) findViewById(R.id.amount_icon_4);
		amountIcon5=(ImageView) findViewById(R.id.amount_icon_5);
		amountIcon6=(ImageView) findViewById(R.id.amount_icon_6);
		
		amountLabel1=(TextView) findViewById(R.id.amount_txt_1);
		amountLabel2=(TextView) findViewById(R.id.amount_txt_2);
		amountLabel3=(TextView) findViewById(R.id.amount_txt_3);
		amountLabel4=(TextView) findViewById(R.id.amount_txt_4);
		amountLabel5=(TextView) findViewById(R.id.amount_txt_5);
		amountLabel6=(TextView) findViewById(R.id.amount_txt_6);
		
		customLabel = (TextView) findViewById(R.id.txt_amount_custo);
		
		titleText = (TextView) findViewById(R.id.txt_header);
		mobileText = (TextView) findViewById(R.id.txt_mobile);

		amountEdit = (EditText) findViewById(R.id.amount_custo_edit);
		payAmountText = (TextView) findViewById(R.id.txt_recharge_amount);
		savingsText = (TextView) findViewById(R.id.txt_discount_statement);
		addressText = (TextView) findViewById(R.id.txt_store_address);
		
		hintText=(TextView) findViewById(R.id.recharge_hint_pay_title);
		submitButton=(Button) findViewById(R.id.btn_recharge);
		paySpinner=(Spinner) findViewById(R.id.recharge_pay_type);
		
		// The order in which cells are added fixes the indexes that selectAmountItem and
		// amountForIndex use.
		amountItems=new ArrayList<>();
		ItemViewHolder itemViewHolder=new ItemViewHolder();
		itemViewHolder.layout=amountLayout1;
		itemViewHolder.icon=amountIcon1;
		itemViewHolder.label=amountLabel1;
		amountItems.add(itemViewHolder);
		
		ItemViewHolder itemViewHolder2=new ItemViewHolder();
		itemViewHolder2.layout=amountLayout2;
		itemViewHolder2.icon=amountIcon2;
		itemViewHolder2.label=amountLabel2;
		amountItems.add(itemViewHolder2);
		
		ItemViewHolder itemViewHolder3=new ItemViewHolder();
		itemViewHolder3.layout=amountLayout3;
		itemViewHolder3.icon=amountIcon3;
		itemViewHolder3.label=amountLabel3;
		amountItems.add(itemViewHolder3);
		
		ItemViewHolder itemViewHolder4=new ItemViewHolder();
		itemViewHolder4.layout=amountLayout4;
		itemViewHolder4.icon=amountIcon4;
		itemViewHolder4.label=amountLabel4;
		amountItems.add(itemViewHolder4);
		
		ItemViewHolder itemViewHolder5=new ItemViewHolder();
		itemViewHolder5.layout=amountLayout5;
		itemViewHolder5.icon=amountIcon5;
		itemViewHolder5.label=amountLabel5;
		amountItems.add(itemViewHolder5);
		
		ItemViewHolder itemViewHolder6=new ItemViewHolder();
		itemViewHolder6.layout=amountLayout6;
		itemViewHolder6.icon=amountIcon6;
		itemViewHolder6.label=amountLabel6;
		amountItems.add(itemViewHolder6);
		
		// The custom cell gets no icon, and its label is customLabel.
		ItemViewHolder itemViewHolder7=new ItemViewHolder();
		itemViewHolder7.layout=amountLayout7;
		itemViewHolder7.label=customLabel;
		amountItems.add(itemViewHolder7);
		
		// Starts on the first cell, so rechargeAmount is 50.
		selectAmountItem(0);
		
		// Only the custom cell gets this size: a third of the screen width minus two 10dp margins,
		// and 32dp tall. On a 1080px screen where 10dp is 30px, that is 360-60 = 300px wide.
		int itemWidth=ScreenUtil.getScreenRect(this).width()/3-AbViewUtil.dip2px(this, 10)*2;
		int itemHeight=AbViewUtil.dip2px(this, 32);
		LinearLayout.LayoutParams itemParams=new LinearLayout.LayoutParams(itemWidth, itemHeight);
		itemParams.setMargins(AbViewUtil.dip2px(this, 10), AbViewUtil.dip2px(this, 10), 
				AbViewUtil.dip2px(this, 10), AbViewUtil.dip2px(this, 10));
		amountLayout7.setLayoutParams(itemParams);
		
		keyboardLayout=(KeyboardLayout) findViewById(R.id.recharge_keyboard_layout);
		contentLayout=(LinearLayout) findViewById(R.id.recharge_content_layout);
		LogUtil2.logWarn("devuser", contentLayout.getHeight()+"ss");
	}
	
	private void initListeners(){
		// Positions 0 to 6 match the indexes in amountItems.
		amountLayout1.setOnClickListener(new RechargeAmountListener(this,0));
		amountLayout2.setOnClickListener(new RechargeAmountListener(this,1));
		amountLayout3.setOnClickListener(new RechargeAmountListener(this,2));
		amountLayout4.setOnClickListener(new RechargeAmountListener(this,3));
		amountLayout5.setOnClickListener(new RechargeAmountListener(this,4));
		amountLayout6.setOnClickListener(new RechargeAmountListener(this,5));
		amountLayout7.setOnClickListener(new RechargeAmountListener(this,6));

		addressText.setOnClickListener(new RechargeRuleClickListener(this));
		
		// Keyboard state changes are handled by RechargeDialogListener.
		keyboardLayout.setOnkbdStateListener(new RechargeDialogListener(this));
		submitButton.setOnClickListener(new RechargeSubmitListener(this));
	}

	//调起银联支付控件
	@Override
	public void startPay(Activity activity, String tn, String streditPro) {
		// Only flags 2 and -1 lead to the install prompt; any other flag does nothing more here.
		int flag=UPPayAssistEx.startPay(UserTopUpRechargeActivity.this,null,null, tn, 
				streditPro);
		// -1: 未安装控件，2: 控件需要升级
		if(flag==2||flag==-1){
			LogUtil2.logWarn("tag", " plugin not found or need upgrade!!!");
			AlertDialog.Builder builder = new AlertDialog.Builder(UserTopUpRechargeActivity.this);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			
			// 确定 sits on the negative button and 取消 on the positive one, so
			// InstallUnionPayListener handles the confirming choice.
			builder.setNegativeButton("确定", new InstallUnionPayListener(this));
			
			builder.setPositiveButton("取消", new DismissDialogListener(this));
			builder.create().show(); 
		}
	}
	@Override
	public void onAddressSelected(String showContent, CityEntity city,
			DistrictEntity county, ProvinceEntity province) {
		// A district picked in the window replaces the label and reloads that district's recharge
		// config.
		String address = province.getProvinceName()+">"+city.getCityName()+">"+ county.getDistrictName();
		addressText.setText(address);
		loadCompanyConfig(county.getDistrictId());
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.store_activity_merchant_recharge);
		setupTitleBar(false);
		getTitleText().setText("会员充值");
		// The order matters: listeners need the views, and initAddressWindow needs mobileText and
		// addressText before it starts the network loads.
		initViews();
		initListeners();
		initAddressWindow();
	}
}
