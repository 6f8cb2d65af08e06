/*
 * Starts the buy-again flow for one order row. A click asks for confirmation through the adapter's
 * shared dialog. On confirm, rebuyOrder sends the order number and district to the server, and
 * BuyAgainCallback handles the reply.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.myorder.MyOrderBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.Map;

class BuyAgainClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;
    private int position;
    MyOrderBean order;
    MyOrderViewHolder viewHolder;

    /**
     * 再次购买
     */
    public BuyAgainClickListener(MyOrderAdapter _adapter, MyOrderBean _order, MyOrderViewHolder _viewHolder, int _position) {
        adapter = _adapter;
        order = _order;
        position = _position;
        viewHolder = _viewHolder;
    }

    /**
     * Does nothing, with no message, when no company address is stored; otherwise the progress
     * dialog opened here stays up until BuyAgainCallback dismisses it.
     */
    final void rebuyOrder(String orderNumber) {
        AddressCompanyEntity companyEntity = App.getInstance().getCompanyAddress();
        if (companyEntity != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("orderNumber", orderNumber);
            params.put("districtId", companyEntity.getDistrictId());
            SoapLauncher.launch("AgainCreateShoppingCart", new SoapRequestTask(new BuyAgainCallback(this)), params);
            adapter.activity.showProgressDialog("正在执行操作...");
        }
    }

    @Override
    public void onClick(View v) {
        // All rows share one dialog, so the callback is set just before showing it and the last
        // row clicked owns the confirm button.
        adapter.dialogHelper.setCallback(new BuyAgainDialogListener(this));
        adapter.dialogHelper.showMessages("提示", "您确定要再次购买该订单的商品么？");
    }
}
