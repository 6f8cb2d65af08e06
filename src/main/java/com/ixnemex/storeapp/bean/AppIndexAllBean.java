/*
 * Groups every section of the home page into one Serializable object. That covers ad entries,
 * brand list and URL, favourable entries, floors, modules, seckill entries, a groupon photo, and
 * three WebBean sections. It only stores and returns what it is given, with no defaults or
 * copying.
 */
package com.ixnemex.storeapp.bean;

import com.ixnemex.storeapp.bean.ad.AdmBean;
import com.ixnemex.storeapp.bean.appindex.FloorBean;
import com.ixnemex.storeapp.bean.favourableanbrand.BrandBean;
import com.ixnemex.storeapp.bean.favourableanbrand.FavourableBean;
import com.ixnemex.storeapp.bean.seckill.SecKillIndexBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页所有栏目BEAN
 */
public class AppIndexAllBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Each list field is null until set. Getters hand back the stored list itself, so callers must
	 * null-check, and any change they make to a returned list changes this bean.
	 */
	private List<AdmBean> AD;
	private List<BrandBean> BrandList;
	/**
	 * BrandUrl and GrouponPhoto are single strings that sit beside the lists.
	 */
	private String BrandUrl;
	/**
	 * Choiceness, Purchase and SalesPromotion share the WebBean type, and each is a single entry
	 * rather than a list.
	 */
	private WebBean Choiceness;
	private List<FavourableBean> Favourable;
	private List<FloorBean> Floor;
	private String GrouponPhoto;
	private List<OtherActiveBean> Module;
	private WebBean Purchase;
	private WebBean SalesPromotion;
	private List<SecKillIndexBean> SecKill;

	public List<AdmBean> getAD() {
		return AD;
	}

	public List<BrandBean> getBrandList() {
		return BrandList;
	}

	public String getBrandUrl() {
		return BrandUrl;
	}

	public WebBean getChoiceness() {
		return Choiceness;
	}

	public List<FavourableBean> getFavourable() {
		return Favourable;
	}

	public List<FloorBean> getFloor() {
		return Floor;
	}

	public String getGrouponPhoto() {
		return GrouponPhoto;
	}

	public List<OtherActiveBean> getModule() {
		return Module;
	}

	public WebBean getPurchase() {
		return Purchase;
	}

	public WebBean getSalesPromotion() {
		return SalesPromotion;
	}

	public List<SecKillIndexBean> getSecKill() {
		return SecKill;
	}

	public void setAD(List<AdmBean> aD) {
		AD = aD;
	}

	public void setBrandList(List<BrandBean> brandList) {
		BrandList = brandList;
	}

	public void setBrandUrl(String brandUrl) {
		BrandUrl = brandUrl;
	}

	public void setChoiceness(WebBean choiceness) {
		Choiceness = choiceness;
	}

	public void setFavourable(List<FavourableBean> favourable) {
		Favourable = favourable;
	}

	public void setFloor(List<FloorBean> floor) {
		Floor = floor;
	}

	public void setGrouponPhoto(String grouponPhoto) {
		GrouponPhoto = grouponPhoto;
	}

	public void setModule(List<OtherActiveBean> module) {
		Module = module;
	}

	public void setPurchase(WebBean purchase) {
		Purchase = purchase;
	}

	public void setSalesPromotion(WebBean salesPromotion) {
		SalesPromotion = salesPromotion;
	}

	public void setSecKill(List<SecKillIndexBean> secKill) {
		SecKill = secKill;
	}

}
