/*
 * Handles the done button. It builds a BillSelectBean for the current user from the checked title
 * and content options, serializes it to JSON, returns it to the caller with result code 1073 and
 * closes the activity.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.ab.util.AbStrUtil;
import com.ixnemex.storeapp.bean.BillSelectBean;
import com.ixnemex.storeapp.utils.JsonUtil;

class BillSelectClickListener implements View.OnClickListener {

    final BillSelectActivity activity;

    BillSelectClickListener(BillSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 结果
        Intent data = new Intent();
        BillSelectBean selectBean = new BillSelectBean(activity.getCurrentUser().getId());
        // When personal is checked, the check's own label text becomes the title.
        if (activity.personalCheck.isChecked()) {
            selectBean.setTitle(activity.personalCheck.getText());
        }
        if (activity.companyCheck.isChecked()) {
            String inputTitle = activity.titleEdit.getText().toString().trim();
            // An empty company title shows a toast and leaves the screen open with no result set.
            if (AbStrUtil.isEmpty(inputTitle)) {
                activity.showToast("发票抬头不能为空");
                return;
            }
            selectBean.setTitle(inputTitle);
        }

        // The checks are tested in order, so if several were checked the last one wins; for
        // example, detail and other both checked gives 3.
        if (activity.detailCheck.isChecked()) {
            selectBean.setInvoiceContent(0);
        }
        if (activity.categoryCheck.isChecked()) {
            selectBean.setInvoiceContent(1);
        }
        if (activity.productCheck.isChecked()) {
            selectBean.setInvoiceContent(2);
        }
        if (activity.otherCheck.isChecked()) {
            selectBean.setInvoiceContent(3);
        }

        data.putExtra("BILLSELECTBEAN", JsonUtil.toJson(selectBean));
        // 设置返回码和返回信息
        activity.setResult(1073, data);
        // 关闭Activity
        activity.finish();
    }

}
