/*
 * Opens a favourable item's page in WebViewActivity, titled with the item's name, when its image
 * is tapped. The URL is the bean's URL followed directly by its id, then isForAD=false and the
 * district id of the stored company address. With no address stored, the tap does nothing.
 */
package com.ixnemex.storeapp.ac.main.promotion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.activity.WebViewActivity;
import com.ixnemex.storeapp.bean.favourableanbrand.FavourableBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;

class FavourableClickListener implements View.OnClickListener {
    private Context context;
    private String name;
    private String url;
    final FavourableView favourableView;
    private FavourableBean bean;

    public FavourableClickListener(FavourableView favourableView, Context context, FavourableBean bean) {
        this.favourableView = favourableView;
        this.context = context;
        this.name = bean.getName();
        this.url = bean.getURL();
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        AddressCompanyEntity companyEntity = App.getInstance().getCompanyAddress();
        if (companyEntity != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("ACTIVE_NAME_TAG", name);
            // The id is appended with no separator, e.g. a bean URL ending in ?id= with id 8 and
            // district 12 gives …?id=8&isForAD=false&districtId=12.
            intent.putExtra("ACTIVE_URL_TAG", url + bean.getId()
                    + "&isForAD=" + "false"
                    + "&districtId=" + companyEntity.getDistrictId());
            context.startActivity(intent);
        }
    }
}
