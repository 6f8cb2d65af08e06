/*
 * Collects the edited profile fields into a UserInfoUpdateBean and passes it to activity.commit.
 * Email and mobile are copied from the stored info and the current user, not read from inputs.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

import com.ab.util.AbStrUtil;
import com.ixnemex.storeapp.bean.userinfo.UserInfoUpdateBean;

/**
 * @Des 提交修改
 */
class ModifyInfoSubmitListener implements View.OnClickListener {
	final UserModifyInfoActivity activity;

	ModifyInfoSubmitListener(UserModifyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String nickName = activity.nickNameEdit.getText().toString().trim();// 用户输入的昵称
		// An empty nickname is refused only when the stored one is non-empty; if both are empty,
		// the empty value is submitted.
		if (AbStrUtil.isEmpty(nickName) && !AbStrUtil.isEmpty(activity.userInfo.getNickName())) {
			activity.nickNameEdit.setHint("昵称不允许为空");
		} else {
			String sex = activity.sexText.getText().toString().trim();
			sex = AbStrUtil.isEmpty(sex) ? "保密" : sex;
			// 男 gives 1 and 女 gives 2; anything else, including an empty field read as 保密, gives
			// 0.
			int gender = sex.equals("男") ? 1 : 0;
			gender = sex.equals("女") ? 2 : gender;
			String phone = activity.phoneEdit.getText().toString().trim();
			String birthday = activity.birthdayText.getText().toString().trim();
			UserInfoUpdateBean bean = new UserInfoUpdateBean();
			bean.setUserId(activity.getCurrentUser().getId());
			bean.setNickName(nickName);
			bean.setGender(gender);
			bean.setPhone(phone);
			bean.setBirthday(birthday);
			bean.setEmail(activity.userInfo.getEmail());// 未修改邮箱,传原来的邮箱
			bean.setMobile(activity.getCurrentUser().getMobile());// 手机号码
			activity.commit(bean);
		}
	}
}
