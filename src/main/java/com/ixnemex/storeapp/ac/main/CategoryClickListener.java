/*
 * Handles taps on the main fragment's category entry by opening GrouponListActivity with the
 * host's cached categories. When that cache is empty, it first fetches the categories over SOAP.
 * CategoryLoadCallback then stores the fetched list back on the host, so later taps skip the
 * request.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.GrouponListActivity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

class CategoryClickListener implements View.OnClickListener {

    /**
     * Fragment whose category cache and activity this listener reads; CategoryLoadCallback reaches
     * the same fragment through this field.
     */
    final MainFragment host;

    CategoryClickListener(MainFragment mainFragment) {
        host = mainFragment;
    }

    @Override
    public void onClick(View v) {
        // 加载分类信息
        if (host.grouponCategories == null || host.grouponCategories.isEmpty()) {
            host.activity.showProgressDialog("获取分类信息...");
            SoapLauncher.launch(
                    "GrouponCategoryGetAll",
                    new SoapRequestTask(new CategoryLoadCallback(CategoryClickListener.this)),
                    null
            );
        } else {
            Intent intent = new Intent(host.activity, GrouponListActivity.class);
            // Categories pass to the next activity as one JSON string under this extra key, the
            // same key CategoryLoadCallback uses.
            intent.putExtra("CATEGORYS_LIST_STR", JsonUtil.toJson(host.grouponCategories));
            host.startActivity(intent);
        }
    }

}
