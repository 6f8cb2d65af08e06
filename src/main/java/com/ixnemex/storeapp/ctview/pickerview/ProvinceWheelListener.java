/*
 * Fills the city wheel when the province wheel moves. First the city wheel gets an empty list.
 * Then the province's cities are read from the local table by province id, turned into beans that
 * record the province id and name, and applied through updateCityList.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import com.ab.view.wheel.AbWheelView;
import com.ixnemex.storeapp.activity.adapter.AreaWheelAdapter;
import com.ixnemex.storeapp.bean.areas.ADCityBean;
import com.ixnemex.storeapp.bean.areas.ADProvinceBean;
import com.ixnemex.storeapp.ctview.WheelChangeListener;
import com.ixnemex.storeapp.db.dao.impl.region.CityDaoImpl;
import com.ixnemex.storeapp.db.entity.region.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Province滚轮的监听器<br>
 * 这个监听器其实就是在选中一个省份时显示下属哪些城市
 */
class ProvinceWheelListener implements WheelChangeListener {

	final AddressSelectWindow window;

	ProvinceWheelListener(AddressSelectWindow window) {
		this.window = window;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onWheelChanged(AbWheelView view, int oldIndex, int newIndex) {
		AreaWheelAdapter<ADProvinceBean> adapter = (AreaWheelAdapter<ADProvinceBean>) view.getAdapter();
		ADProvinceBean currentProvince = adapter.getItemAt(newIndex);
		if (currentProvince != null) {
			List<ADCityBean> beans = new ArrayList<ADCityBean>();
			// This first call clears the city wheel before the query runs. The same list object is
			// then filled, and the second call applies it with a new adapter.
			window.updateCityList(currentProvince.getId(), beans);

			List<CityEntity> citys = new CityDaoImpl(window.activity).getItemsById(currentProvince.getId());
			for (CityEntity item : citys) {
				ADCityBean target = new ADCityBean();
				target.setId(item.getCityId());
				target.setName(item.getCityName());
				target.setProvinceId(currentProvince.getId() + "");
				target.setProvince(currentProvince.getName());
				beans.add(target);
			}
			window.updateCityList(currentProvince.getId(), beans);
		}

	}
}
