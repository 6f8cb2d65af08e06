/*
 * Records one score entry for a user (id, user id, points, description and time), each with a
 * direct getter and setter.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 用户积分等信息
 * 
 */
public class UserScoresBean implements Serializable {


	private static final long serialVersionUID = 1L;
	
	private String CreateTime; //创建时间
	private String Description; //描述
	/**
	 * Id is a long while UserId is an int, so the entry id has a wider range than the user id.
	 */
	private long Id;            //id
	/**
	 * An int with no sign check, so setScore stores negative values as given.
	 */
	private int Score;          //分数
	private int UserId;         //userID
	
	public String getCreateTime() {
		return CreateTime;
	}
	public String getDescription() {
		return Description;
	}
	public long getId() {
		return Id;
	}
	public int getScore() {
		return Score;
	}
	public int getUserId() {
		return UserId;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setId(long id) {
		Id = id;
	}
	public void setScore(int score) {
		Score = score;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}

	
}
