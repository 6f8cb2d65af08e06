/*
 * Launch screen that prepares app data before moving on. onCreate deletes any leftover
 * StoreApp.apk in the download directory and asks the server for its service path. initStartup
 * requests the default delivery address: it uses a Baidu location fix when nobody is logged in, or
 * the user's id otherwise. It then loads area data, schedules a delayed start task whose code
 * depends on the first-launch preference, and syncs the cart count for a logged-in user.
 */
package com.ixnemex.storeapp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.umeng.analytics.MobclickAgent;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.UserAddressDefaultBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.db.dao.impl.region.ProvinceDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.AppUtils;
import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.VersionCheckTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 启动画面，程序入口
 * 
 */
public class GuideActivity extends BaseActivity implements BDLocationListener {

	private LocationClient locationClient;
	boolean isFirstLaunch = false; // 是否为首次启动

	/**
	 * Sends user id 0 for a visitor who is not logged in; latitude and longitude are sent only
	 * when a location fix exists, and IP is always sent empty.
	 */
	private void requestDefaultAddress(BDLocation location, int userId) {
		UserAddressDefaultBean addressLatLng = new UserAddressDefaultBean();
		addressLatLng.setUserId(userId);
		addressLatLng.setIP("");

		if (location != null) {
			addressLatLng.setLat(NumberFormatUtil.formatDecimal(location
					.getLatitude()));
			addressLatLng.setLng(NumberFormatUtil.formatDecimal(location
					.getLongitude()));
		}

		Map<String, Object> theMap = new HashMap<String, Object>();
		theMap.put("json", JsonUtil.toJson(addressLatLng));
		SoapLauncher.launch("AddressUserDefault", new SoapRequestTask(
				new GuideDefaultAreaCallback(this)), theMap);
	}

	private void initAreaData() {
		new ProvinceDaoImpl(App.getInstance()).getAll();

		SoapLauncher.launch("AddressAreas", new SoapRequestTask(
				new AreaDataCallback(this)), null);
	}

	private void scheduleStartup() {
		SharedPreferences preferences = getSharedPreferences("first_pref",
				MODE_PRIVATE);
		// The default of true makes a fresh install, with no stored preference, count as a first
		// launch.
		isFirstLaunch = preferences.getBoolean("isFirstIn", true);
		// 获取该app首选项并根据该首选项的值进行相应的操作
		if (!isFirstLaunch) {
			// Both branches start the same task type on a background thread; only the code passed,
			// 1000 or 1001, tells the two cases apart.
			new Thread(new DelayedStartTask(this, this,
					1000)).start();
		} else {
			new Thread(new DelayedStartTask(this, this,
					1001)).start();
		}
	}

	private void fetchServicePath() {
		// 获取服务器地址

		Map<String, Object> theMap = new HashMap<String, Object>();
		theMap.put("os", "Android");
		// The server is told the platform and the installed version name.
		theMap.put("version", AppUtils.getVersionName((App) this.getApplication()));

		SoapLauncher.launch("GetServicePath_New", new VersionCheckTask(
				new ServicePathCallback(this)), theMap);
	}

	// 在主线程当中初始化所有需要的数据
	// 包括客户信息、省市区数据、默认地址、购物车信息
	final void initStartup() {
		UserBean user = getCurrentUser();
		if (user == null) {
			// 百度定位是异步返回
			locationClient = new LocationClient(this);
			// Registers this activity so that onReceiveLocation receives the asynchronous fix.
			locationClient.registerLocationListener(this);
			locationClient.start();
		} else {
			// A logged-in user skips location and is looked up by id only.
			this.requestDefaultAddress(null, user.getId());
		}

		initAreaData();

		scheduleStartup();

		// 同步购物车数据
		if (getCurrentUser() != null) {
			// The cart count is synced only for a logged-in user.
			ShoppingCarNew.getInstance().syncItemsCount(getCurrentUser().getId(), null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Back is disabled so the launch screen cannot be left before startup finishes.
		this.setBackEnabled(false);
		setContentView(R.layout.guide);
		getTitleBar().setVisibility(View.GONE);

		// 删除残留的更新文件
		FileUtil.deleteFile(new File(FileUtil.getDownloadDir(),
				"StoreApp.apk"));

		fetchServicePath();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Stopping after the first fix means only one location-based address request is sent.
		locationClient.stop();

		// 基于定位信息请求客户的默认配送地址
		this.requestDefaultAddress(location, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected boolean isTitleBarVisible() {
		return false;
	}

}
