/*
 * Handles the server's reply when a goods item in the list is added to the cart. A reply whose
 * result reads "true" in any letter case opens the product detail screen. Any other result builds
 * a one-item insert request and hands it to ShoppingCarNew, whose answer goes to
 * CartInsertResultCallback. The activity, the goods and the image are kept so the later callbacks
 * in that chain can reach them.
 */
package com.ixnemex.storeapp.activity;

import android.widget.ImageView;

import com.ixnemex.storeapp.bean.GoodsBean;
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

/**
 * 类描述:商品列表操作-添加到购物车回调<br/>
 */

class GoodsAddToCartCallback implements SoapCallback {

    final GoodsListActivity activity;
    final GoodsBean goods;
    /**
     * Source view for the fly animation; CartInsertResultCallback copies its drawable and takes
     * its size from it.
     */
    final ImageView imageView;

    GoodsAddToCartCallback(GoodsListActivity activity, GoodsBean goods, ImageView imageView) {
        this.activity = activity;
        this.goods = goods;
        this.imageView = imageView;
    }

    @Override
    public void onFailure(ZLException e, String methodName) {
        // A transport failure only closes the dialog and asks the user to retry; nothing is
        // inserted.
        activity.dismissProgressDialog();
        activity.showToast("加入购物车失败请重试");
    }

    @Override
    public void onSuccess(SoapResult result, String methodName) {

        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        // Lower-casing with Locale.CHINA makes "TRUE" and "True" match the check below as well.
        String cartResult = wsdlBean.getResult().toLowerCase(Locale.CHINA);
        if (cartResult.equals("true")) {

            // On the insert branch the dialog stays open until CartInsertResultCallback closes it.
            activity.dismissProgressDialog();
            activity.openProductDetail(goods.getId());
        } else {

            List<InsertBean> insertBeanList = new ArrayList<>();
            InsertBean ins = new InsertBean();
            // Package id 0 and a count of 1 add this single product on its own, at the goods' own
            // price.
            ins.setPackageId((long) 0);
            ins.setShoppingCount(1);
            ins.setUserId(activity.getCurrentUser().getId());
            ArrayList<InsertProductBean> products = new ArrayList<>();
            InsertProductBean product = new InsertProductBean();
            product.setId(goods.getId());
            product.setPrice(goods.getPrice());
            products.add(product);
            ins.setProducts(products);
            insertBeanList.add(ins);

            // The insert reply goes to CartInsertResultCallback, which holds this object to reach
            // the activity and the image.
            ShoppingCarNew.getInstance().insert(insertBeanList, new CartInsertResultCallback(this));
        }
    }
}
