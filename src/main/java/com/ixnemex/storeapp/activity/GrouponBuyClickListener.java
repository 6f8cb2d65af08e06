/*
 * Starts buying a groupon from the detail screen. A logged-out user is sent to login, and with no
 * groupon loaded the tap is ignored. Otherwise the product id goes to
 * ProductsIsProductHaveMultRules, and GrouponCartCheckCallback handles the reply.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.Map;

class GrouponBuyClickListener implements View.OnClickListener {

    final GrouponDetailActivity activity;

    GrouponBuyClickListener(GrouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getCurrentUser() == null) {
            Intent login = new Intent(activity, LoginActivity.class);
            activity.startActivity(login);
        } else if (activity.groupon == null) {
            // 没有团购信息时不处理
        } else {

            Map<String, Object> params = new HashMap<>();
            params.put("productId", activity.groupon.getProductId());
            // No progress dialog opens here; GrouponCartCheckCallback shows one only once it
            // starts the insert.
            SoapLauncher.launch("ProductsIsProductHaveMultRules", new SoapRequestTask(new GrouponCartCheckCallback(this)), params);
        }
    }
}
