/*
 * Callback for the address picker's confirm action. It receives the joined display string and the
 * matching stored entities, and any of the entities may be null.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import com.ixnemex.storeapp.db.entity.region.CityEntity;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;
import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;

/**
 * 地址选择的侦听器，可以返回格式化的字符串
 */
public interface AddressSelectListener {

	void onAddressSelected(String originString, CityEntity city, DistrictEntity district, ProvinceEntity province);

}
