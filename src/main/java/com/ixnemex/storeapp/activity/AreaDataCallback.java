/*
 * Replaces the locally stored region tables with the province, city and district tree returned by
 * the server. On a successful WsdlBean reply it clears all three tables, flattens the nested beans
 * into three entity lists, and carries each parent id down so cities point to their province and
 * districts to their city. It then saves the lists. A failed call does nothing, and an
 * unsuccessful reply leaves the tables untouched.
 */
package com.ixnemex.storeapp.activity;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.areas.HttpCityBean;
import com.ixnemex.storeapp.bean.areas.HttpDistrictBean;
import com.ixnemex.storeapp.bean.areas.HttpProvicenBean;
import com.ixnemex.storeapp.db.dao.impl.region.CityDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.CountyDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.ProvinceDaoImpl;
import com.ixnemex.storeapp.db.dao.product.DetailDao;
import com.ixnemex.storeapp.db.dao.product.ExtraDao;
import com.ixnemex.storeapp.db.dao.product.SummaryDao;
import com.ixnemex.storeapp.db.entity.region.CityEntity;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;
import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.List;

class AreaDataCallback implements SoapCallback {
	final GuideActivity activity;

    AreaDataCallback(GuideActivity activity){
        this.activity = activity;
    }
	@Override
	public void onFailure(ZLException e, String message) {
	}
	@Override
	public void onSuccess(SoapResult result, String message) {
		WsdlBean wsdl = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (wsdl.isSuccessed()) {
			// Each DAO is built on the application instance rather than the activity.
			ExtraDao provinceDao = new ProvinceDaoImpl(App.getInstance());
			SummaryDao cityDao = new CityDaoImpl(App.getInstance());
			DetailDao countyDao = new CountyDaoImpl(App.getInstance());

            // the local area tables are replaced with the server's data
            provinceDao.clear();
			cityDao.clear();
			countyDao.clear();

			// Clearing happens before parsing, so if getBeans or a nested getter throws, the
			// tables stay empty until a later successful reply.
			List<HttpProvicenBean> provices = wsdl.getBeans(HttpProvicenBean.class);
			List<ProvinceEntity> provinceEntities = new ArrayList<ProvinceEntity>();
			List<CityEntity> cityEntities = new ArrayList<CityEntity>();
			List<DistrictEntity> countyEntities = new ArrayList<DistrictEntity>();
			for (HttpProvicenBean provinceBean : provices) {
				ProvinceEntity provinceEntity = new ProvinceEntity();
				provinceEntity.setProvinceId(provinceBean.getId());
				provinceEntity.setProvinceName(provinceBean.getName());
				provinceEntities.add(provinceEntity);
				
				List<HttpCityBean> cityBeans = provinceBean.getCitys();
				for (HttpCityBean cityBean : cityBeans) {
					CityEntity cityEntity = new CityEntity();
					cityEntity.setCityId(cityBean.getId());
					cityEntity.setCityName(cityBean.getName());
					// The city row takes its province id from the enclosing loop, not from the
					// city bean.
					cityEntity.setProvinceId(provinceBean.getId());
					cityEntities.add(cityEntity);
					
					List<HttpDistrictBean> countyBeans = cityBean.getDistricts();
					for (HttpDistrictBean countyBean : countyBeans) {
						DistrictEntity countyEntity = new DistrictEntity();
						// Likewise the district row takes its city id from the enclosing city
						// bean.
						countyEntity.setCityId(cityBean.getId());
						countyEntity.setDistrictId(countyBean.getId());
						countyEntity.setDistrictName(countyBean.getName());
						countyEntities.add(countyEntity);
					}
				}
			}

			// Nothing is written until the whole tree has been walked; cities go through saveItems
			// while provinces and districts use saveAll.
			provinceDao.saveAll(provinceEntities);
			cityDao.saveItems(cityEntities);
			countyDao.saveAll(countyEntities);
		}
	}
	
}
