/*
 * Click handler that starts a SOAP request for company info by district. It shows a progress
 * dialog, which ServicePhoneCallback dismisses when the reply or failure arrives.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.Map;

class FetchServicePhoneListener implements View.OnClickListener {
    final MineFragment fragment;

    FetchServicePhoneListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    public void onClick(View paramView) {
        Map<String, Object> params = new HashMap<>();
        // Falls back to district 0 when no company address is stored. The getter is called twice,
        // once for the null check.
        int distrctId = App.getInstance().getCompanyAddress() != null ? App.getInstance().getCompanyAddress().getDistrictId() : 0;

        fragment.baseActivity.showProgressDialog("请稍等...");
        params.put("districtId", distrctId);

        // The callback gets this listener so it can reach the fragment's activity for dialogs and
        // toasts.
        SoapLauncher.launch("GetCompanyInfoByDistrictId", new SoapRequestTask(
                new ServicePhoneCallback(this)), params);
    }
}
