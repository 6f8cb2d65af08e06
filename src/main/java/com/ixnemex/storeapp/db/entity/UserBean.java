/*
 * Stored user account, one row per loginId, holding the numeric id, type, profile strings, a
 * password string and the auto-login and enable flags. It is Serializable with a fixed version id,
 * so serialized copies stay readable as long as the fields are unchanged.
 */
package com.ixnemex.storeapp.db.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="UserBean")
public class UserBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * loginId, not the numeric id below, is the primary key, so two rows may share an id but never
	 * a loginId.
	 */
	@Id
	@NoAutoIncrement
	@Column(column="loginId")
	private String  loginId;
	@Column(column="id")
	private int id;
	@Column(column="type")
	private int type;
	/**
	 * The three profile strings start as empty strings, so a new instance returns "" rather than
	 * null unless a setter is given null.
	 */
	@Column(column="NickName")
	private String  NickName = "";
	@Column(column="Mobile")
	private String  Mobile = "";
	@Column(column="Avatar")
	private String  Avatar = "";
	/**
	 * Stored exactly as passed to setMd5PwdStr; nothing in this class hashes it.
	 */
	@Column(column="md5PwdStr")
	private String md5PwdStr;
	/**
	 * 是否自动登录
	 */
	@Column(column="autoLogin")
	private boolean autoLogin;
	
	/**
	 * Both flags are false on a new instance.
	 */
	@Column(column="enable")
	private boolean enable;

	public String getAvatar() {
		return Avatar;
	}

	public int getId() {
		return id;
	}

	public String getLoginId() {
		return loginId;
	}

	public String getMd5PwdStr() {
		return md5PwdStr;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getNickName() {
		return NickName;
	}

	public int getType() {
		return type;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setMd5PwdStr(String md5PwdStr) {
		this.md5PwdStr = md5PwdStr;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setType(int type) {
		this.type = type;
	}
}
