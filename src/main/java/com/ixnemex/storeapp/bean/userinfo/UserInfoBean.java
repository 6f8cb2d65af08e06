/*
 * Holds a user's profile and pending counts as one message. Apart from getSex, every member reads
 * or writes a single field.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 用户信息返回的消息实体
 * 
 */
public class UserInfoBean implements Serializable {


	private static final long serialVersionUID = 1L;

	private String Birthday;  //生日
	private String Email;     //邮箱
	/**
	 * A numeric code that getSex reads; it is 0 when never set.
	 */
	private int Gender;       //性别
	private int Id;           //id
	private String Mobile;    //手机号码
	private String NickName;  //用户昵称
	private String Phone;     //电话号码
	private int UnDelivery;     //等待发货
	private int UnRejected;     //等待评论
	private int Unpay;      //需要支付
	private int UserNoEvaluationCount;     //待评价的数量
	private int UserNoReadMessageCount;    //未读消息的数量
	/**
	 * Stored as given. Nothing here derives it from UserNoEvaluationCount or
	 * UserNoReadMessageCount, so the three counts can disagree.
	 */
	private int UserNoReadTotalCount;    //未读的总数量
	
	public String getBirthday() {
		return Birthday;
	}
	public String getEmail() {
		return Email;
	}
	public int getGender() {
		return Gender;
	}
	public int getId() {
		return Id;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getNickName() {
		return NickName;
	}
	public String getPhone() {
		return Phone;
	}
	/**
	 * Maps Gender to a display label. 1 gives "男" and 2 gives "女"; any other value, such as the
	 * default 0 or a 3, falls to the default branch and gives "保密". There is no backing field or
	 * setter, so change the result through setGender.
	 */
	public String getSex() {
		String sex;
		switch (Gender) {
		case 1:
			sex = "男";
			break;
        case 2:
        	sex = "女";
			break;
		default:
			sex = "保密";
			break;
		}
		return sex;
	}
	public int getUnDelivery() {
		return UnDelivery;
	}
	public int getUnRejected() {
		return UnRejected;
	}
	public int getUnpay() {
		return Unpay;
	}
	public int getUserNoEvaluationCount() {
		return UserNoEvaluationCount;
	}
	public int getUserNoReadMessageCount() {
		return UserNoReadMessageCount;
	}
	
	public int getUserNoReadTotalCount() {
		return UserNoReadTotalCount;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public void setGender(int gender) {
		Gender = gender;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public void setUnDelivery(int unDelivery) {
		UnDelivery = unDelivery;
	}
	public void setUnRejected(int unRejected) {
		UnRejected = unRejected;
	}
	public void setUnpay(int unpay) {
		Unpay = unpay;
	}
	public void setUserNoEvaluationCount(int userNoEvaluationCount) {
		UserNoEvaluationCount = userNoEvaluationCount;
	}
	public void setUserNoReadMessageCount(int userNoReadMessageCount) {
		UserNoReadMessageCount = userNoReadMessageCount;
	}
	
	public void setUserNoReadTotalCount(int userNoReadTotalCount) {
		UserNoReadTotalCount = userNoReadTotalCount;
	}
	
	
	
}
