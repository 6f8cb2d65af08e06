/*
 * Handles the reply to an avatar upload on the profile edit screen. On success it saves the
 * returned avatar bean locally, then calls updateUserInfo with a UserInfoUpdateBean parsed from
 * the url argument, and both buttons stay disabled with the progress dialog open on that path. A
 * transport failure or an unsuccessful reply re-enables both buttons, closes the dialog and shows
 * a retry toast.
 */
package com.ixnemex.storeapp.activity.main.mine;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserInfoUpdateBean;
import com.ixnemex.storeapp.bean.userinfo.UserUpdateAvatarBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class ModifyInfoCallback2 implements SoapCallback {
	final UserModifyInfoActivity activity;

	ModifyInfoCallback2(UserModifyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ZLException e, String url) {
		activity.submitButton.setEnabled(true);
		activity.saveButton.setEnabled(true);
		activity.dismissProgressDialog();
		activity.showToast("提交修改失败,请重试");
	}

	@Override
	public void onSuccess(SoapResult result, String url) {
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			UserUpdateAvatarBean bean = wsdlBean.getBean(UserUpdateAvatarBean.class);// 修改头像后返回的地址
			/** ** 更新本地用户信息 **** */
			activity.saveAvatarToDb(bean);
			// 头像修改后个人信息修改
			final UserInfoUpdateBean userInfo = JsonUtil.fromJson(url, UserInfoUpdateBean.class);
			activity.updateUserInfo(userInfo);
		} else {
			activity.submitButton.setEnabled(true);
			activity.saveButton.setEnabled(true);
			activity.dismissProgressDialog();
			activity.showToast("提交修改失败,请重试");
		}
	}
}
