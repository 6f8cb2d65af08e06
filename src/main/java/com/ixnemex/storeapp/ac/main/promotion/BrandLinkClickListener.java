/*
 * Opens the brand-list link from the brand bar's action view in WebViewActivity under the fixed
 * title. The district id of the stored company address is added as the only query parameter, and
 * without an address the tap is ignored.
 */
package com.ixnemex.storeapp.ac.main.promotion;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.WebViewActivity;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;

class BrandLinkClickListener implements View.OnClickListener {

    final BrandView brandView;
    final BaseActivity activity;
    final String url;

    BrandLinkClickListener(BrandView brandView, BaseActivity activity, String url) {
        this.brandView = brandView;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // view the brand list.
        AddressCompanyEntity companyEntity = App.getInstance().getCompanyAddress();
        if (companyEntity != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("ACTIVE_NAME_TAG", "品牌汇");
            // The link gets the district id appended directly, e.g. link L with district 3 becomes
            // L?districtId=3.
            intent.putExtra("ACTIVE_URL_TAG",
                    url + "?districtId=" + companyEntity.getDistrictId());
            activity.startActivity(intent);
        }
    }
}
