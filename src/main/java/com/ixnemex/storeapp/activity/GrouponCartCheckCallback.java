/*
 * Acts on the server's answer for the groupon's product. A result of "true" in any letter case
 * hands the groupon to buyGroupon. Anything else inserts one unit of the product into the cart at
 * the groupon price and shows a progress dialog until GrouponCartInsertCallback answers. A
 * transport failure only shows a retry toast.
 */
package com.ixnemex.storeapp.activity;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertProductBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class GrouponCartCheckCallback implements SoapCallback {

    final GrouponBuyClickListener parent;

    GrouponCartCheckCallback(GrouponBuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ZLException e, String methodName) {
        // The cart is left unchanged on this path.
        parent.activity.showToast("加入购物车失败请重试");

    }

    @Override
    public void onSuccess(SoapResult result, String methodName) {
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        // Only a lower-cased "true" counts, so a multi-rule product goes to buyGroupon for selection.
        String cartResult = wsdlBean.getResult().toLowerCase(Locale.CHINA);
        if (cartResult.equals("true")) {
            parent.activity.buyGroupon(parent.activity.groupon);
        } else {

            List<InsertBean> insertBeans = new ArrayList<>();
            InsertBean ins = new InsertBean();
            // Package id 0 and count 1 describe a single product on its own, with id and price
            // taken from the groupon.
            ins.setPackageId((long) 0);
            ins.setShoppingCount(1);
            // GrouponBuyClickListener checked for a current user before sending the request that
            // led here.
            ins.setUserId(parent.activity.getCurrentUser().getId());
            ArrayList<InsertProductBean> products = new ArrayList<>();
            InsertProductBean product = new InsertProductBean();
            product.setId(parent.activity.groupon.getProductId());
            product.setPrice(parent.activity.groupon.getPrice());
            products.add(product);
            ins.setProducts(products);
            insertBeans.add(ins);
            ShoppingCarNew.getInstance().insert(insertBeans, new GrouponCartInsertCallback(this));
            // The dialog opens after insert is called, and GrouponCartInsertCallback closes it.
            parent.activity.showProgressDialog("获取数据中...");
        }
    }
}
