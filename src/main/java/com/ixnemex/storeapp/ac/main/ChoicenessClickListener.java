/*
 * Opens the featured page in WebViewActivity with the fixed title. It builds the URL from the
 * index bean's choiceness URL plus the district id of the stored company address.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.activity.WebViewActivity;
import com.ixnemex.storeapp.bean.AppIndexAllBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;

class ChoicenessClickListener implements View.OnClickListener {

    final MainFragment fragment;
    final AppIndexAllBean bean;

    ChoicenessClickListener(MainFragment mainFragment, AppIndexAllBean appIndexAllBean) {
        fragment = mainFragment;
        bean = appIndexAllBean;
    }

    @Override
    public void onClick(View v) {
        AddressCompanyEntity entity = App.getInstance().getCompanyAddress();
        // With no company address stored, the tap does nothing.
        if (entity != null) {
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("ACTIVE_NAME_TAG", "精选");
            // The district id is added as the only query parameter, e.g. base URL U and district
            // 12 give U?districtId=12.
            intent.putExtra("ACTIVE_URL_TAG", bean.getChoiceness().getUrl() + "?districtId=" + entity.getDistrictId());
            fragment.startActivity(intent);
        }
    }
}
