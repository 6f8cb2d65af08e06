/*
 * Fills the district wheel when the city wheel moves. The newly selected city's districts are read
 * from the local table by city id and turned into display beans that carry the city's id and name.
 * The beans are passed to AddressSelectWindow.updateDistrictList.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import com.ab.view.wheel.AbWheelView;
import com.ixnemex.storeapp.activity.adapter.AreaWheelAdapter;
import com.ixnemex.storeapp.bean.areas.ADCityBean;
import com.ixnemex.storeapp.bean.areas.ADDistrictBean;
import com.ixnemex.storeapp.ctview.WheelChangeListener;
import com.ixnemex.storeapp.db.dao.impl.region.CountyDaoImpl;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;

import java.util.ArrayList;
import java.util.List;

class CityWheelListener implements WheelChangeListener {

	final AddressSelectWindow window;

	CityWheelListener(AddressSelectWindow window) {
		this.window = window;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onWheelChanged(AbWheelView view, int oldIndex, int newIndex) {
		AreaWheelAdapter<ADCityBean> adapter = (AreaWheelAdapter<ADCityBean>) view.getAdapter();
		ADCityBean bean = adapter.getItemAt(newIndex);

		// When there is no item at the new index, an empty list is passed. This clears the
		// district wheel instead of leaving another city's districts on it.
		if (bean != null) {
			// 查询该城市下的全部区县
			List<ADDistrictBean> districts = new ArrayList<ADDistrictBean>();

			// 从数据库中加载区县列表
			List<DistrictEntity> savedBeans = new CountyDaoImpl(window.activity).getListById(bean.getId());
			for (DistrictEntity item : savedBeans) {
				ADDistrictBean district = new ADDistrictBean();
				district.setId(item.getDistrictId());
				district.setName(item.getDistrictName());
				district.setCityId(bean.getLongId());
				district.setCity(bean.getName());
				districts.add(district);
			}

			window.updateDistrictList(districts);
		} else {
			window.updateDistrictList(new ArrayList<ADDistrictBean>());
		}
	}
}
