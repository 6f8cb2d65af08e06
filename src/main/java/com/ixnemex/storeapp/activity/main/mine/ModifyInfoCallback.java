/*
 * Handles the SOAP reply to a user-info update from the modify-info screen. The submit and save
 * buttons are re-enabled and the progress dialog is closed in both paths. When the server reports
 * success, the str argument is parsed into a UserInfoUpdateBean to store the nickname,
 * MainActivity is started with an update action, and this screen finishes. Any other outcome
 * leaves the user on the form with a retry toast.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserInfoUpdateBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class ModifyInfoCallback implements SoapCallback {
   final UserModifyInfoActivity activity;

   ModifyInfoCallback(UserModifyInfoActivity userModifyInfoActivity) {
      this.activity = userModifyInfoActivity;
   }

   @Override
   public void onFailure(ZLException toster, String str) {
      this.activity.submitButton.setEnabled(true);
      this.activity.saveButton.setEnabled(true);
      this.activity.dismissProgressDialog();
      this.activity.showToast("提交修改失败,请重试");
   }

   @Override
   public void onSuccess(SoapResult sr, String str) {
      this.activity.dismissProgressDialog();
      this.activity.submitButton.setEnabled(true);
      this.activity.saveButton.setEnabled(true);
      WsdlBean bean = (WsdlBean)JsonUtil.fromJson(sr.getValue().toString(), WsdlBean.class);
      if(bean.isSuccessed()) {
         // The update bean comes from str rather than from the reply, so the stored nickname is
         // whatever that string carries.
         UserInfoUpdateBean jsonstr = (UserInfoUpdateBean)JsonUtil.fromJson(str, UserInfoUpdateBean.class);
         this.activity.saveNickNameToDb(jsonstr);
         Intent intent = new Intent(this.activity, MainActivity.class);
         // The action and the UPDATE_USERBEAN extra are the signal MainActivity receives for this
         // update, and TO_FRAGMENT names the 我的 tab to show.
         intent.setAction("com.ixnemex.storeapp.ac.main.updateuserinfo");
         intent.putExtra("UPDATE_USERBEAN", "UPDATE_USERBEAN");
         intent.putExtra("TO_FRAGMENT", MainFragment.我的.toString());
         this.activity.startActivity(intent);
         this.activity.finish();
      } else {
         this.activity.showToast("提交修改失败,请重试");
      }
   }
}
