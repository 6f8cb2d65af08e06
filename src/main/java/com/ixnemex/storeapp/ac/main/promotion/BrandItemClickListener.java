/*
 * Opens a brand's group when its image is tapped. It builds a URL carrying the brand id, an
 * isForAD=false flag and the company district id, and passes it to UrlActionHandler.showGroup with
 * the activity. When no company address is stored, the tap does nothing.
 */
package com.ixnemex.storeapp.ac.main.promotion;

import android.net.Uri;
import android.view.View;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.favourableanbrand.BrandBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.handler.UrlActionHandler;

class BrandItemClickListener implements View.OnClickListener {

    final BrandView brandView;
    private BaseActivity activity;
    private String name;
    private String url;
    private BrandBean brand;

    public BrandItemClickListener(BrandView brandView, BaseActivity activity, BrandBean brandBean) {
        this.brandView = brandView;
        this.activity = activity;
        this.name = brandBean.getName();
        this.url = brandBean.getURL();
        this.brand = brandBean;
    }

    @Override
    public void onClick(View v) {
        AddressCompanyEntity companyEntity = App.getInstance().getCompanyAddress();
        if (companyEntity != null) {
            // For brand id 5 and district 12, the query becomes
            // groupid=5&isForAD=false&districtId=12.
            String groupUrl = "http://www.xxx.cc?groupid=" + brand.getId() + "&isForAD=" + "false"
                    + "&districtId=" + companyEntity.getDistrictId();
            UrlActionHandler actionHandler = new UrlActionHandler(activity);
            Uri uri = Uri.parse(groupUrl);
            actionHandler.showGroup(uri);
        }
    }
}
