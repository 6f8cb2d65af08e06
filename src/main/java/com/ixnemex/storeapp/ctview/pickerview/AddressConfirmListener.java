/*
 * Handles the confirm button of the address picker. It reads the selected item of each of the
 * three wheels and joins their names into a display string. It then looks up the matching stored
 * province, city and district entities, reports everything to the window's listener and closes the
 * window.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixnemex.storeapp.bean.areas.ADCityBean;
import com.ixnemex.storeapp.bean.areas.ADDistrictBean;
import com.ixnemex.storeapp.bean.areas.ADProvinceBean;
import com.ixnemex.storeapp.db.dao.product.DetailDao;
import com.ixnemex.storeapp.db.dao.product.ExtraDao;
import com.ixnemex.storeapp.db.dao.product.SummaryDao;
import com.ixnemex.storeapp.db.dao.impl.region.CityDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.CountyDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.ProvinceDaoImpl;

class AddressConfirmListener implements OnClickListener {

	final AddressSelectWindow window;

	AddressConfirmListener(AddressSelectWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		// A space follows the province and the city names. For province P, city C and district D
		// the result is "P C D". With no district selected it is "P C " with a trailing space, and
		// with nothing selected it is empty.
		StringBuilder builder = new StringBuilder();
		ADProvinceBean province = window.provinceWheel.getCurrentItemData(ADProvinceBean.class);
		if (province != null) {
			builder.append(province.getName() + " ");
		}

		ADCityBean city = window.cityWheel.getCurrentItemData(ADCityBean.class);
		if (city != null) {
			builder.append(city.getName() + " ");
		}

		ADDistrictBean district = window.districtWheel.getCurrentItemData(ADDistrictBean.class);
		if (district != null) {
			builder.append(district.getName());
		}
		
		DetailDao countyDao = new CountyDaoImpl(window.activity);
		SummaryDao cityDao = new CityDaoImpl(window.activity);
		ExtraDao provinceDao = new ProvinceDaoImpl(window.activity);

		// Each entity is looked up by id only when its wheel had a selection, otherwise null is
		// passed. The arguments follow the interface order: string, city, district, province.
		window.listener.onAddressSelected(builder.toString(), 
				city != null ? cityDao.getItemById(city.getId()) : null, 
				district != null ? countyDao.getById(district.getId()) : null, 
				province != null ? provinceDao.findSummary(province.getId()) : null);
		
		window.dismiss();
	}
}
