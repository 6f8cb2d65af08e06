/*
 * Bottom popup with three linked wheels for province, city and district, fed from the local region
 * tables and refreshed from the server when needed. show() loads the stored provinces, or, for a
 * logged-in user not yet synced, asks the server whether the areas changed. AddressFetchCallback
 * then calls syncAreas or loadLocalAddresses, and AddressSyncCallback rewrites the tables, calls
 * markAddressUpdated and reloads. A province change fills the cities through ProvinceWheelListener
 * and updateCityList, and a city change fills the districts through CityWheelListener and
 * updateDistrictList. The package-private fields are the state these helpers share.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.AreaWheelAdapter;
import com.ixnemex.storeapp.bean.areas.ADCityBean;
import com.ixnemex.storeapp.bean.areas.ADDistrictBean;
import com.ixnemex.storeapp.bean.areas.ADProvinceBean;
import com.ixnemex.storeapp.ctview.ADWhileView;
import com.ixnemex.storeapp.db.dao.impl.region.ProvinceDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.KeyboardUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.storage.LoadingDialogHelper;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择地址的窗口,这是一个联动三级列表.
 */
public class AddressSelectWindow extends PopupWindow {

	private LayoutInflater inflater;
	private View contentView;

	/**
	 * Used by the helper listeners and callbacks to build DAOs, find the current user and reach
	 * the root layout. Only the two-argument constructor sets it.
	 */
	BaseActivity activity;

	TextView statusText;
	private Button cancelButton;
	private Button confirmButton;

	// 地址选择器的省份滚轮
	ADWhileView provinceWheel;
	// 地址选择器的城市滚轮
	ADWhileView cityWheel;
	// 地址选择器的区县滚轮
	ADWhileView districtWheel;

	AddressSelectListener listener;

	/**
	 * Leaves activity, listener and every view unset, so show() and the loaders cannot be used on
	 * an instance made this way.
	 */
	public AddressSelectWindow() {
		super();
	}

	public AddressSelectWindow(BaseActivity activity, AddressSelectListener listener) {
		super(activity);
		this.activity = activity;
		this.listener = listener;
		// The content view is inflated and its views bound before setContentView, so the buttons
		// and wheels already have their listeners when the popup first shows.
		contentView = createContentView(activity);
		bindViews(contentView);
		setContentView(contentView);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AddressPickWindowAnim);
	}

	@SuppressLint("InflateParams")
	private View createContentView(BaseActivity context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(R.layout.address_select_window, null);
	}

	private void bindViews(View root) {
		// 状态栏
		statusText = (TextView) root.findViewById(R.id.address_select_status);

		// 取消按钮、确定按钮
		cancelButton = (Button) root.findViewById(R.id.date_picker_cancel);
		cancelButton.setOnClickListener(new AddressDismissListener(this));
		confirmButton = (Button) root.findViewById(R.id.date_picker_confirm);
		confirmButton.setOnClickListener(new AddressConfirmListener(this));

		// 滚轮
		provinceWheel = (ADWhileView) root.findViewById(R.id.address_select_province_wheel);
		provinceWheel.setaDWhileViewChange(new ProvinceWheelListener(this));
		cityWheel = (ADWhileView) root.findViewById(R.id.address_select_city_wheel);
		cityWheel.setaDWhileViewChange(new CityWheelListener(this));
		districtWheel = (ADWhileView) root.findViewById(R.id.address_select_district_wheel);
	}

	/**
	 * 向服务器查询该用户的地址是否需要同步
	 */
	private void syncAddresses(UserBean user) {
		statusText.setText("获取数据中...");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", user.getId());
		// The user's JSON travels as the request's extra argument and comes back as param in
		// AddressFetchCallback.
		SoapRequestTask request = new SoapRequestTask(new AddressFetchCallback(this), JsonUtil.toJson(user));
		SoapLauncher.launch("AddressSyncFlag", request, map);
	}

	/**
	 * 数据更新完成后将该用户标记为已更新
	 */
	void markAddressUpdated(String userId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		SoapRequestTask request = new SoapRequestTask();
		SoapLauncher.launch("AddressUpdateFlag", request, map);
	}

	/**
	 * 从本地数据库加载地址内容,本地没有数据时从服务器同步
	 */
	final void loadLocalAddresses() {
		ProvinceDaoImpl provinceDao = new ProvinceDaoImpl(activity);
		List<ProvinceEntity> stores = provinceDao.getAll();
		// With no stored provinces, a logged-in user triggers a full sync. Without a user nothing
		// is loaded and the wheels stay as they were.
		if (stores == null || stores.isEmpty()) {
			UserBean user = activity.getCurrentUser();
			if (user != null) {
				syncAreas(user);
			}
		} else {
			List<ADProvinceBean> beans = new ArrayList<ADProvinceBean>();
			for (ProvinceEntity item : stores) {
				ADProvinceBean target = new ADProvinceBean();
				target.setId(item.getProvinceId());
				target.setName(item.getProvinceName());
				beans.add(target);
			}
			AreaWheelAdapter<ADProvinceBean> adapter = new AreaWheelAdapter<ADProvinceBean>(beans);
			provinceWheel.setAdapter(adapter);
		}

	}

	final void updateCityList(int provinceId, List<ADCityBean> beans) {
		// The list is applied only if the province wheel still shows provinceId, so a list for a
		// province the user has moved past is dropped. The province wheel must have a current item
		// here.
		if (provinceId == provinceWheel.getCurrentItemData(ADProvinceBean.class).getId()) {
			AreaWheelAdapter<ADCityBean> adapter = new AreaWheelAdapter<ADCityBean>(beans);
			// The selection is reset to the first city before the new adapter goes in, so no index
			// from the previous province carries over.
			cityWheel.setCurrentItem(0);
			cityWheel.setAdapter(adapter);
		}
	}

	/**
	 * 根据选择的城市更新滚轮内容
	 */
	void updateDistrictList(List<ADDistrictBean> beans) {
		AreaWheelAdapter<ADDistrictBean> adapter = new AreaWheelAdapter<ADDistrictBean>(beans);
		districtWheel.setCurrentItem(0);
		districtWheel.setAdapter(adapter);
	}

	/**
	 * 加载区域信息
	 */
	final void syncAreas(UserBean user) {
		statusText.setText("正在同步数据...");
		SoapRequestTask request = new SoapRequestTask(new AddressSyncCallback(this), user.getId() + "");
		SoapLauncher.launch("AddressAreas", request, null);
	}

	/**
	 * 显示地址选择:
	 * 尚未同步过且用户已登录时,向服务器查询是否需要同步,并标记为已同步;
	 * 其余情况从本地加载数据.
	 */
	public void show() {
		KeyboardUtil.hideKeyboard(activity);
		showAtLocation(activity.getRootLayout(), Gravity.BOTTOM, 0, 0);
		if (new LoadingDialogHelper(activity).isAddressSynced()) {
			loadLocalAddresses();
		} else {
			UserBean user = activity.getCurrentUser();
			if (user == null) {
				loadLocalAddresses();
			} else {
				syncAddresses(user);
				// The flag is set as soon as the check is launched, not when it succeeds, so a
				// failed check is not repeated on later opens.
				new LoadingDialogHelper(activity).setAddressSynced(true);
			}
		}
	}

}
