/*
 * Holds one display entry with its own id, name, photo, link and state, plus the group it belongs
 * to, given by group id, name and sort position. Both sort fields are plain ints that this class
 * never compares, so any ordering by group and then by entry happens in the caller.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class OtherActiveBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String GroupId;
	private String GroupName;
	private int GroupSortId;
	private long Id;
	private String Name;
	private String Photo;
	private int SortId;
	private String State;
	private String URL;

	public String getGroupId() {
		return this.GroupId;
	}

	public String getGroupName() {
		return this.GroupName;
	}

	public int getGroupSortId() {
		return this.GroupSortId;
	}

	public long getId() {
		return this.Id;
	}

	public String getName() {
		return this.Name;
	}

	public String getPhoto() {
		return this.Photo;
	}

	public int getSortId() {
		return this.SortId;
	}

	public String getState() {
		return this.State;
	}

	public String getURL() {
		return this.URL;
	}

	public void setGroupId(String groupId) {
		this.GroupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.GroupName = groupName;
	}

	public void setGroupSortId(int groupSortId) {
		this.GroupSortId = groupSortId;
	}

	public void setId(long id) {
		this.Id = id;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public void setPhoto(String photo) {
		this.Photo = photo;
	}

	public void setSortId(int sortId) {
		this.SortId = sortId;
	}

	public void setState(String state) {
		this.State = state;
	}

	/**
	 * Field and accessors keep the all-capital name; the value is stored unchanged and is null
	 * until set.
	 */
	public void setURL(String uRL) {
		this.URL = uRL;
	}
}
