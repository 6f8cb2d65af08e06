/*
 * Map screen for marking a position. When the intent carries an addressInsertBean JSON, the map
 * opens centred on its lat/lng; otherwise it uses default map options. The MapView is built in
 * code, added to a container and zoomed to level 18. A location client is set up here but not
 * started; the locate button's listener and LocationReceiver receive this activity and work
 * through its package-private fields. The confirm button sits in the title bar, and the map's
 * lifecycle is forwarded from onPause, onResume and onDestroy.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ab.util.AbViewUtil;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfigeration;
import com.baidu.mapapi.model.LatLng;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.AddressInsertBean;
import com.ixnemex.storeapp.utils.JsonUtil;

/**
 * 位置标注。
 * 
 * 如果已经设定了地址的位置，该组件会显示该地址所在的位置。
 * 
 */
public class PositionSelectActivity extends BaseActivity {

	private LinearLayout mapContainer;
	private Button confirmButton;

	MapView mapView;
	BaiduMap baiduMap;

	AddressInsertBean addressBean; // 地址修改才会有值。

	LocationClient locationClient;
	/**
	 * Package-private like mapView, baiduMap and locateButton, so the listener classes that
	 * receive this activity can read and change it.
	 */
	boolean isLocating = false;
	Button locateButton;

	private void initViews() {
		confirmButton = new Button(this);
		confirmButton.setMinWidth(AbViewUtil.dip2px(this, 48));
		confirmButton.setBackgroundResource(R.drawable.actionbar_text_button);
		confirmButton.setText("确定");
		confirmButton.setTextSize(14);
		confirmButton.setTextColor(Color.WHITE);
		getTitleRightLayout().addView(confirmButton);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		mapContainer = (LinearLayout) findViewById(R.id.positionselect_container);

		locateButton = (Button) findViewById(R.id.positionselect_locate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_positionselect);
		getTitleText().setText("标注位置");

		// 初始化视图
		this.initViews();

		// 如果已经设定了地址，则直接显示指定的地址位置。
		Intent intent = getIntent();
		if (intent.hasExtra("addressInsertBean")) {
			addressBean = JsonUtil.fromJson(intent.getExtras().getString(
					"addressInsertBean"), AddressInsertBean.class);
			// Builds the map's centre from the stored address coordinates, so the map opens on the
			// saved spot.
			LatLng cenpt = new LatLng(addressBean.getLat(),
					addressBean.getLng());

			// 定义地图状态
			MapStatus mMapStatus = new MapStatus.Builder().target(cenpt)
					.build();
			// 定义MapViewOptions属性
			BaiduMapOptions mapOptions = new BaiduMapOptions()
					.mapStatus(mMapStatus);
			// 定义MapView
			mapView = new MapView(this, mapOptions);
		} else {
			BaiduMapOptions mapOptions = new BaiduMapOptions();
			// 定义MapView
			mapView = new MapView(this, mapOptions);
		}
		// The MapView is created in code rather than in the layout, so it has to be added to the
		// container by hand.
		mapContainer.addView(mapView);

		// 缩放级别18
		baiduMap = mapView.getMap();
		MapStatusUpdate msuZoom = MapStatusUpdateFactory.zoomTo(18);
		baiduMap.setMapStatus(msuZoom);

		// 定位模式
		baiduMap.setMyLocationConfigeration(new MyLocationConfigeration(
				MyLocationConfigeration.LocationMode.NORMAL, false, null));

		// 定位客户端
		locationClient = new LocationClient(this);
		locateButton.setSelected(false);
		locateButton.setOnClickListener(new LocateClickListener(this));
		locationClient.registerLocationListener(new LocationReceiver(this));

		LocationClientOption option = new LocationClientOption();
		// bd09ll coordinates match the Baidu map. A 1000 ms scan span means fixes repeat every
		// second while the client runs.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// Only coordinates are needed, so no address lookup is requested.
		option.setIsNeedAddress(false);
		locationClient.setLocOption(option);
	}

	@Override
	protected void onDestroy() {
		// The client is stopped only if the locate flow actually started it.
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
		baiduMap.setMyLocationEnabled(false);

		// The map is destroyed before super.onDestroy, and the field is nulled afterwards.
		mapView.onDestroy();
		mapView = null;

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
}
