/*
 * Pairs a user id with a new avatar URL. Both are set and read directly, and the URL stays null
 * until setAvatarUrl is called.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 用户切换头像信息
 * 
 */
public class UserUpdateAvatarBean implements Serializable {


	private static final long serialVersionUID = 1L;
	
	private String AvatarUrl;
	private int Id;
	public String getAvatarUrl() {
		return AvatarUrl;
	}
	public int getId() {
		return Id;
	}
	public void setAvatarUrl(String avatarUrl) {
		AvatarUrl = avatarUrl;
	}
	public void setId(int id) {
		Id = id;
	}
	
	
	


	
	
}
