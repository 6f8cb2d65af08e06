/*
 * Handles the full area download that syncAreas starts. On success it empties the province, city
 * and district tables and flattens the nested province-city-district beans from the reply into
 * three entity lists. It then saves them, tells the server this user is updated and reloads the
 * province wheel. A failure or an unsuccessful reply only shows an error.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.areas.HttpCityBean;
import com.ixnemex.storeapp.bean.areas.HttpDistrictBean;
import com.ixnemex.storeapp.bean.areas.HttpProvicenBean;
import com.ixnemex.storeapp.db.dao.product.DetailDao;
import com.ixnemex.storeapp.db.dao.product.ExtraDao;
import com.ixnemex.storeapp.db.dao.product.SummaryDao;
import com.ixnemex.storeapp.db.dao.impl.region.CityDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.CountyDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.ProvinceDaoImpl;
import com.ixnemex.storeapp.db.entity.region.CityEntity;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;
import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.List;

class AddressSyncCallback implements SoapCallback {

	final AddressSelectWindow window;

	AddressSyncCallback(AddressSelectWindow window) {
		this.window = window;
	}

	@Override
	public void onFailure(ZLException e, String methodName) {
		window.statusText.setText("同步数据失败，请重试");
	}

	@Override
	public void onSuccess(SoapResult result, String param) {
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (bean.isSuccessed()) {
			// All three tables are cleared before anything is saved, so no row from an earlier
			// sync survives beside the new data.
			ExtraDao provinceDao = new ProvinceDaoImpl(window.activity);
			SummaryDao cityDao = new CityDaoImpl(window.activity);
			DetailDao districtDao = new CountyDaoImpl(window.activity);

			// 清空全部数据
			provinceDao.clear();
			cityDao.clear();
			districtDao.clear();

			// 提出所有的区域数据，存入数据库
			List<HttpProvicenBean> typeBeans = bean.getBeans(HttpProvicenBean.class);
			List<ProvinceEntity> provinces = new ArrayList<ProvinceEntity>();
			List<CityEntity> cities = new ArrayList<CityEntity>();
			List<DistrictEntity> districts = new ArrayList<DistrictEntity>();

			// Each city row takes the province id of its enclosing bean, and each district row
			// takes the id of its enclosing city. The wheel listeners' lookups by parent id depend
			// on this.
			for (HttpProvicenBean p : typeBeans) {
				// 提取出所有省份
				ProvinceEntity province = new ProvinceEntity();
				province.setProvinceId(p.getId());
				province.setProvinceName(p.getName());
				provinces.add(province);

				for (HttpCityBean city : p.getCitys()) {
					// 提取出下属的所有城市
					CityEntity citye = new CityEntity();
					citye.setCityId(city.getId());
					citye.setCityName(city.getName());
					citye.setProvinceId(p.getId());
					cities.add(citye);

					// 提取所有的区县
					for (HttpDistrictBean district : city.getDistricts()) {
						DistrictEntity districte = new DistrictEntity();
						districte.setCityId(city.getId());
						districte.setDistrictId(district.getId());
						districte.setDistrictName(district.getName());
						districts.add(districte);
					}
				}
			}

			// After saving, markAddressUpdated receives param, the user id string that syncAreas
			// attached. loadLocalAddresses then reads the new rows. If the reply held no
			// provinces, it finds empty tables and, for a logged-in user, calls syncAreas again.
			provinceDao.saveAll(provinces);
			cityDao.saveItems(cities);
			districtDao.saveAll(districts);

			// 标记用户数据已经更新
			window.markAddressUpdated(param);
			// 重新加载地址数据
			window.loadLocalAddresses();

			window.statusText.setText("");

		} else {
			window.statusText.setText("同步数据失败，请重试");
		}
	}

}
