/*
 * Shows and hides the groupon's HTML description inside the expandable layout of the detail
 * screen. Expanding adds the web view to the layout, scrolls to the bottom and locks the outer
 * scroll view so that the web view gets the scrolling. Collapsing removes the web view and unlocks
 * scrolling. On each expand the content comes from detailContent if it is set, or else from
 * ProductsGetDescriptionByProductId_new through GrouponDescriptionCallback.
 */
package com.ixnemex.storeapp.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnemex.storeapp.bean.productdetail.ProductsGetDescriptionByProductId;
import com.ixnemex.storeapp.ctview.ExLayout;
import com.ixnemex.storeapp.ctview.ExLayoutToggleListener;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.Map;

class GrouponDetailExpandListener implements ExLayoutToggleListener {

    final GrouponDetailActivity activity;

    GrouponDetailExpandListener(GrouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutToggled(ExLayout layout, boolean expand) {
        if (expand) {
            // The web view gets the scroll view's height minus the layout's: a 1200 px scroll view
            // with a 300 px layout gives a 900 px web view.
            int height = activity.scrollView.getHeight() - activity.expandLayout.getHeight();
            // This keeps the scroll view's parents from intercepting touches, so drags reach the
            // inner content.
            activity.scrollView.requestDisallowInterceptTouchEvent(true);
            activity.expandLayout.addContent(activity.webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);//通知该ScrollView滚到最底部
            activity.scrollView.invalidate();//强制重画
            activity.scrollView.setEnableScroll(false);
        } else {
            activity.expandLayout.removeContent(activity.webView);
            activity.scrollView.requestDisallowInterceptTouchEvent(false);
            activity.scrollView.setEnableScroll(true);
        }
        if (expand) {
            if (activity.groupon == null) {
                // 没有团购信息时不加载详情
            } else if (activity.detailContent == null || activity.detailContent.isEmpty()) {
                activity.showProgressDialog("获取商品图文详情...");

                Map<String, Object> params = new HashMap<>();
                // The description asked for is the groupon's product's.
                ProductsGetDescriptionByProductId proDescription = new ProductsGetDescriptionByProductId();
                proDescription.setProductId(activity.groupon.getProductId());
                // The request sends the product id wrapped as JSON under the "json" key.
                params.put("json", JsonUtil.toJson(proDescription));
                SoapLauncher.launch("ProductsGetDescriptionByProductId_new", new SoapRequestTask(new GrouponDescriptionCallback(this)), params);
            } else {
                // The cached content is loaded as the first load in GrouponDescriptionCallback does.
                activity.webView.loadDataWithBaseURL(null, activity.detailContent, "text/html", "UTF-8", null);
            }
        }
    }
}
