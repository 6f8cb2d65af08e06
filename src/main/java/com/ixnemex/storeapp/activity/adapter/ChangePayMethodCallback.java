/*
 * Applies the server's answer to a pay-method change to the adapter's list. On success it records
 * the new method on the order. It then either drops the row (ARRIVED with removeOnChange) or,
 * without removeOnChange, moves the order to status 1, and redraws the list.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderBean;
import com.ixnemex.storeapp.common.PayMethod;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class ChangePayMethodCallback implements SoapCallback {
    final MyOrderBean order;
    final int payMethod;
    final int position;
    final MyOrderAdapter adapter;

    ChangePayMethodCallback(MyOrderAdapter adapter, MyOrderBean order, int payMethod, int position) {
        this.adapter = adapter;
        this.order = order;
        this.payMethod = payMethod;
        this.position = position;
    }

    @Override
    public void onFailure(ZLException _exception, String _methodName) {
        adapter.activity.showToast(_exception.getMessage());
    }

    @Override
    public void onSuccess(SoapResult _result, String methodName) {
        WsdlBean wsdlBean = JsonUtil.fromJson(_result.getValue().toString(), WsdlBean.class);
        if (wsdlBean.isSuccessed()) {
            adapter.activity.showToast("更改成功!");
            order.setPaymentMethodId(payMethod);
            // Looks the row up again, since other replies may have removed rows meanwhile.
            int current = adapter.orders.indexOf(order);
            if (current >= 0) {
                adapter.orders.set(current, order);
            }

            // Example: with removeOnChange true, switching to ARRIVED removes the row, while
            // switching to ALIPAY leaves it with only the new method recorded.
            if (payMethod == PayMethod.ARRIVED.getId() && adapter.removeOnChange && current >= 0) {
                adapter.orders.remove(current);
            }

            // The row stays, and its status and status name change together, so the thumbnail and
            // button rules follow the new status on the next bind.
            if (!adapter.removeOnChange) {
                order.setOrderStatus(1);
                order.setStatusName("待审核");
                if (current >= 0) {
                    adapter.orders.set(current, order);
                }
            }

            adapter.notifyDataSetChanged();
        } else {
            adapter.activity.showToast(wsdlBean.getMessage());
        }
    }
}
