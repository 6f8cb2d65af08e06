/*
 * Carries the editable profile of one user, keyed by UserId, for an update request. Strings left
 * unset stay null, and Gender defaults to 0 until set.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * The profile fields sent with UserInfoUpdate. Gender: 0 保密, 1 男, 2 女.
 */
public class UserInfoUpdateBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int UserId;
	private String NickName;
	/**
	 * The gender picker's positions match these codes: 保密, 男 and 女 are indexes 0, 1 and 2.
	 */
	private int Gender;
	private String Phone;
	/**
	 * Birthday is free text; no format is enforced here.
	 */
	private String Birthday;
	private String Email;
	/**
	 * Mobile and Phone are separate fields and are set independently.
	 */
	private String Mobile;

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public int getGender() {
		return Gender;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}
}
