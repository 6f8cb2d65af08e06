/*
 * Hosts five bottom tabs in a PreFragmentTab and routes navigation into them. Every tab change
 * first goes through matches, which lets 我的 through only with a current user and otherwise opens
 * LoginActivity. switchToSelectedTab maps the stored toFragment name onto a tab index. Intents
 * reach the activity through onCreate and onNewIntent: actions update the company address, clear
 * the user, flag profile updates or handle scan results, and a TO_FRAGMENT extra selects a tab.
 * Each onResume refreshes the stored tip view, checks the download service and queues a delayed
 * message for UpdateHandler.
 */
package com.ixnemex.storeapp.ac.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.util.AbStrUtil;
import com.google.zxing.BarcodeFormat;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.main.mine.MineFragment;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.AppIndexAllBean;
import com.ixnemex.storeapp.bean.appindex.RecommendProducts;
import com.ixnemex.storeapp.ctview.PreFragmentTab;
import com.ixnemex.storeapp.ctview.ShoppincarTipView;
import com.ixnemex.storeapp.ctview.StringPredicate;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.service.DownLoadService;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.storage.LoadingDialogHelper;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements StringPredicate
{
	/**
	 * Created in onCreate and reused by checkUpdate, so checkUpdate must not run before onCreate.
	 */
	AlertDialog.Builder dialogBuilder;
	private AppIndexAllBean appIndexAllBean;
	private RecommendProducts recommendProducts;
	/**
	 * Static field set by createTabView for tab index 4. onResume calls refreshUserInfo on it, so
	 * initTabs has to run before the first resume.
	 */
	public static ShoppincarTipView shoppingCarTipView;

	/**
	 * Returns false to cancel the tab change. Every tab other than mine passes; mine passes only
	 * when getCurrentUser() is not null.
	 */
	@Override
	public boolean matches(String tag) {
		if(!(tag.equals(MainFragment.我的.toString()))){
			toFragment = tag;
		}else if(getCurrentUser()!=null){
			toFragment = tag;
		}else{
			Intent intent1 = new Intent(MainActivity.this,LoginActivity.class);
			intent1.putExtra("FROM_AC",MainActivity.class.getSimpleName());
			startActivity(intent1);
			// Reselects the tab named by the previously accepted toFragment, so the bar stays
			// where it was. toFragment itself is not changed on this path.
			switchToSelectedTab();
			return false;
		}
		return true;
	}

	/**
	 * Constant names double as tab tags. tabTitles uses their toString, and switchToSelectedTab
	 * turns a tag back into a constant with valueOf. Indexes come from that switch, not from
	 * ordinal(), so the declared order (购物车 before 促销) does not decide tab positions.
	 */
	public enum MainFragment
	{
		首页,商品分类,购物车, 促销, 我的
	}

	@Override
	protected boolean isTitleBarVisible()
	{
		
		return false;
	}
	
	private PreFragmentTab tabHost;
	/**
	 * fragmentClasses, tabIcons and tabTitles are read with the same index in initTabs and
	 * createTabView. They must keep the same length and order, and that order must match the
	 * indexes in switchToSelectedTab (促销 is 2, 购物车 is 3).
	 */
	private Class<?>[] fragmentClasses = { com.ixnemex.storeapp.ac.main.MainFragment.class, CategoryFragment.class,PromotionFragment.class, 
			                               MAShoppingCarFra.class,MineFragment.class };
	private int[] tabIcons = { R.drawable.tab_home,R.drawable.tab_product,R.drawable.tab_promotion, 
			                   R.drawable.tab_shopping_car, R.drawable.tab_mine };
	private String[] tabTitles = { MainFragment.首页.toString(),MainFragment.商品分类.toString(), MainFragment.促销.toString(), 
			                       MainFragment.购物车.toString(), MainFragment.我的.toString() };

	public void setUserInfoUpdated(boolean userInfoUpdated) {
		this.userInfoUpdated = userInfoUpdated;
	}

	/**
	 * Tag last accepted by matches or set by handleIntent. It is null until then, and
	 * switchToSelectedTab treats null as 首页.
	 */
	private String toFragment;
	private String fragmentTag;
	/**
	 * Set by the updateuserinfo intent action and read through isUserInfoUpdated. Only
	 * setUserInfoUpdated resets it.
	 */
	private boolean userInfoUpdated = false;

	public void setAppIndexAllBean(AppIndexAllBean appIndexAllBean) {
		this.appIndexAllBean = appIndexAllBean;
	}

	private void initTabs()
	{
		tabHost = (PreFragmentTab) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		int tabSize = fragmentClasses.length;
		for (int i = 0; i < tabSize; i++)
		{
			// Each tab's tag is its title, which is the string matches receives.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(tabHost, i));
			tabHost.addTab(tabSpec, fragmentClasses[i], null);
		}
		
		tabHost.getTabWidget().setDividerDrawable(null);
		// Registers matches as the check run before each tab change.
		tabHost.setPreTabChange(this);
	} 

	private View createTabView(ViewGroup tabWidget, int index)
	{
		View customTabView = View.inflate(this, R.layout.item_tab, null);
		ShoppincarTipView tipView = (ShoppincarTipView) customTabView.findViewById(R.id.stipview);
		tipView.setIndex(index);
		// Tip views are shown only on tabs 3 and 4. The one on tab 4 is kept in the static field
		// that onResume refreshes.
		if(index==3||index==4){
			LogUtil2.logWarn("index", index+"");
			tipView.setVisibility(View.VISIBLE);
			if(index==4){
				shoppingCarTipView = tipView;
			}
		}else{
			tipView.setVisibility(View.GONE);
		}
		ImageView imgTabIcon = (ImageView) customTabView.findViewById(R.id.imgTab);
		imgTabIcon.setImageResource(tabIcons[index]);
		TextView tvTabTitle = (TextView) customTabView.findViewById(R.id.tvTab);
		tvTabTitle.setText(tabTitles[index]);
		return customTabView;
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed()
	{
		// On the first tab, leaving takes two presses within 2000 ms. Presses at t and t+1500 send
		// the home intent, while presses at t and t+2500 only show the toast again.
		if (tabHost.getCurrentTab() == 0)
		{
			if (System.currentTimeMillis() - lastBackPressTime > 2000)
			{
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			}
			else
			{
				// Resets the timer so the next press starts a new two-press cycle. The activity is
				// not finished; only the home screen is brought to the front.
				lastBackPressTime = 0;
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
			}
		}
		else if(tabHost.getCurrentTab() == 2)
		{
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
			if(fragment instanceof PromotionFragment)
			{
				// Back returns to the first tab only when handleBackKey returns true; otherwise
				// the press stays on the promotion tab.
				if(((PromotionFragment)fragment).handleBackKey())
				{
					tabHost.setCurrentTab(0);
				}
			}
			else
			{
				tabHost.setCurrentTab(0);
			}
		}
		else
		{
			// Tabs 1, 3 and 4 always go back to the first tab.
			tabHost.setCurrentTab(0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getBackButton().setVisibility(View.GONE);
		getRightButton().setVisibility(View.GONE);
		// initTabs must come before handleIntent, because switching tabs needs tabHost.
		initTabs();
		handleIntent(getIntent());
		dialogBuilder = new AlertDialog.Builder(this);
		setBackEnabled(true);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		String action = intent.getAction();
		if(!AbStrUtil.isEmpty(action)){
			// Stores the company address JSON in prefs, parses it into App and raises the change
			// and refresh flags. A missing extra leaves all of these unchanged.
			if(action.equals("com.ixnemex.storeapp.ac.main.updatecompaynyaddress")){
				String json = intent.getStringExtra("AddressCompanyEntity");
				if(json!=null){
					new PrefsStore(this).putString(PrefsStore.ADDRESS_COMPANY_KEY, json);
					App.getInstance().setCompanyAddress(JsonUtil.fromJson(json, AddressCompanyEntity.class));
					App.getInstance().setAddressChanged(true);
					App.getInstance().setCategoryRefreshNeeded(true);
					App.getInstance().setNeedRefresh(true);
				}
			}
			if(action.equals("com.ixnemex.storeapp.ac.main.updatepwd")){
				// Clears the saved user and returns to the first tab.
				saveUser(null);
				tabHost.setCurrentTab(0);
			}
			if(action.equals("com.ixnemex.storeapp.ac.main.updateuserinfo")){
				String json = intent.getStringExtra("UPDATE_USERBEAN");
				// The flag is set only when the extra's value is exactly the literal
				// UPDATE_USERBEAN.
				if(json!=null&&json.equals("UPDATE_USERBEAN")){
					userInfoUpdated = true;
				}
			}
			if(action.equals("com.ixnemex.storeapp.ac.main.sacnresult")){
				Bundle bundle = intent.getExtras();
				// A missing bundle or the 无法识别 text is treated as a failed scan.
				if(bundle==null||("无法识别".equals(bundle.getString("text")))){
					showToast("扫描失败，请重试");
				}else{
					BarcodeFormat barcodeFormat = (BarcodeFormat)bundle.getSerializable("BarcodeFormat");
					String barcodeText = bundle.getString("text");
					// Only EAN-13 and EAN-8 codes with non-empty text are looked up, and the text
					// is trimmed first. Any other format, or empty text, shows the
					// unsupported-type toast.
					if(barcodeFormat ==BarcodeFormat.EAN_13 ||barcodeFormat ==BarcodeFormat.EAN_8){
						if(barcodeText!=null&&!barcodeText.isEmpty()){
							searchProductByBarcode(barcodeText.trim());
						}else{
							showToast("暂不支持类型的扫描");
						}
						
					}else{
						showToast("暂不支持类型的扫描");
					}
				}
			}
		}
		// Runs after the action handling, so an intent that carries both an action and TO_FRAGMENT
		// does both.
		handleIntent(intent);
	}
	
	/**
	 * Does nothing when App has no company address. Otherwise it shows a progress dialog and sends
	 * the barcode plus that address's district id to ProductsGetByBarcode, with
	 * ProductSearchCallback handling the result.
	 */
	private void searchProductByBarcode(String barcodeText){
		AddressCompanyEntity entity = App.getInstance().getCompanyAddress();
		if(entity!=null){
			showProgressDialog("正在检索商品");
			Map<String, Object> dict = new HashMap<String, Object>();
			dict.put("barcode",barcodeText);
			dict.put("districtId",entity.getDistrictId());
			SoapLauncher.launch("ProductsGetByBarcode", new SoapRequestTask(
					new ProductSearchCallback(this)), dict);	
		}
	}

	/**
	 * A missing or empty TO_FRAGMENT, or a tag that matches rejects, leaves the current tab as it
	 * is.
	 */
	public void handleIntent(Intent intent)
	{
		String action = intent.getStringExtra("TO_FRAGMENT");
		if (!AbStrUtil.isEmpty(action) && matches(action))
		{
			toFragment = action;
			switchToSelectedTab();
		}
	}

	public void setRecommendProducts(RecommendProducts recommendProducts)
	{
		this.recommendProducts = recommendProducts;
	}

	public void setFragmentTag(String fragmentTag)
	{
		this.fragmentTag = fragmentTag;
	}

	public RecommendProducts getRecommendProducts()
	{
		return recommendProducts;
	}

	public String getFragmentTag()
	{
		return fragmentTag;
	}

	public boolean isUserInfoUpdated()
	{
		return userInfoUpdated;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// startDownloadService queues one more delayed handler message on every resume.
		shoppingCarTipView.refreshUserInfo();
		startDownloadService();
	}

	public void switchToSelectedTab()
	{
		MainFragment mainTab;
		try
		{
			// valueOf throws for a null or unknown toFragment, and both cases fall back to 首页,
			// which is tab 0.
			mainTab = MainFragment.valueOf(toFragment);
		}
		catch (Exception e)
		{
			mainTab = MainFragment.首页;
		}

		switch (mainTab)
		{
		case 首页:
			tabHost.setCurrentTab(0);
			break;
		case 商品分类:
			tabHost.setCurrentTab(1);
			break;
		case 促销:
			tabHost.setCurrentTab(2);
			break;
		case 购物车:
			tabHost.setCurrentTab(3);
			break;
		case 我的:
			tabHost.setCurrentTab(4);
			break;
		default:
			break;
		}
	}

	public AppIndexAllBean getAppIndexAllBean()
	{
		return this.appIndexAllBean;
	}
	
	/**
	 * Shows the update dialog, then sets the next check time to 60 * 1000 ms (one minute) after
	 * now and clears the update-dialog-shown flag.
	 */
	protected void checkUpdate() {
		dialogBuilder.setMessage("检查到新版本");
		dialogBuilder.setTitle("版本更新");
		dialogBuilder.setPositiveButton("立即安装", new UpdateInstallListener(this));
		dialogBuilder.setNegativeButton("以后再说", new DismissDialogListener(this));
		Dialog dialog = dialogBuilder.create();
        dialog.show();
         new LoadingDialogHelper(this).setNextCheckTime(System.currentTimeMillis()+60*1000);
        new LoadingDialogHelper(this).setUpdateDialogShown(false);
	}
	
	public void startDownloadService()
	{
		// Starts DownLoadService with its download action only when no running service has that
		// class name.
		if (!isServiceRunning(this, DownLoadService.class.getName()))
		{
			Intent intent = new Intent(this, DownLoadService.class);
			intent.setAction("com.ixnemex.storeapp.service.download");
			startService(intent);
		}
		// Message 1 is queued after 5 * 1000 = 5000 ms on every call, whether or not the service
		// was started.
		handler.sendEmptyMessageDelayed(1, 5 * 1000);
	}

	/**
	 * Checks whether a service with the given class name is running.
	 */
	private boolean isServiceRunning(Context context, String className)
	{
		boolean isRunning = false;
		try
		{
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Scans at most 1000 running services. A SecurityException is swallowed, and the
			// method then reports false.
			List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(1000);
			for (int i = 0; i < serviceList.size(); i++)
			{
				if (serviceList.get(i).service.getClassName().equals(className) == true)
				{
					isRunning = true;
					break;
				}
			}
		}
		catch (SecurityException e)
		{
		}

		return isRunning;
	}
	
	/**
	 * Receives the delayed messages sent by startDownloadService and holds a reference to this
	 * activity.
	 */
	Handler handler = new UpdateHandler(this);
	
}
