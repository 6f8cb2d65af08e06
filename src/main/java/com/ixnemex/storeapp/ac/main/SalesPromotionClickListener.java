/*
 * Opens the sales promotion page in WebViewActivity for the current district.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.activity.WebViewActivity;
import com.ixnemex.storeapp.bean.AppIndexAllBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;

class SalesPromotionClickListener implements View.OnClickListener {

	final MainFragment fragment;

	/**
	 * Index data captured when the promotion images were bound. A later refresh creates a new
	 * listener with the new data.
	 */
	final AppIndexAllBean indexBean;

	SalesPromotionClickListener(MainFragment fragment, AppIndexAllBean indexBean) {
		this.fragment = fragment;
		this.indexBean = indexBean;
	}

	@Override
	public void onClick(View v) {
		AddressCompanyEntity address = App.getInstance().getCompanyAddress();
		// Nothing happens without an address. The district id is appended with '?', so the
		// promotion URL is expected to carry no query yet.
		if (address != null) {
			Intent intent = new Intent(fragment.getActivity(),
					WebViewActivity.class);
			// 设置活动名字
			intent.putExtra("ACTIVE_NAME_TAG", "促销");
			// 设置活动URL
			intent.putExtra("ACTIVE_URL_TAG",
					indexBean.getSalesPromotion().getUrl() + "?districtId="
							+ address.getDistrictId());
			// 活动URL跳转
			fragment.startActivity(intent);
		}
	}

}
