/*
 * Holds one record with the same twelve instance fields and accessors as BrandBean, so if both are
 * meant to carry the same data, a field change in one needs the same change in the other.
 */
package com.ixnemex.storeapp.bean.favourableanbrand;

import java.io.Serializable;

public class FavourableBean implements Serializable{

	/**
	 * 优惠商品的实体类
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Numeric fields read 0 and string fields null until their setters run; nothing here checks or
	 * converts the values passed in.
	 */
	private int Id;
	private String URL;
	private String Name;
	private int GroupSortId;
	private String GroupName;
	private String GroupId;
	private int Type;
	private boolean State;
	private String CompanyId;
	/**
	 * State and IsDispaly default to false, so an object never given them reports both as false
	 * through isState and isIsDispaly.
	 */
	private String Photo;
	private int SortId;
	private boolean IsDispaly;
	public String getCompanyId() {
		return CompanyId;
	}
	public String getGroupId() {
		return GroupId;
	}
	public String getGroupName() {
		return GroupName;
	}
	public int getGroupSortId() {
		return GroupSortId;
	}
	public int getId() {
		return Id;
	}
	public String getName() {
		return Name;
	}
	public String getPhoto() {
		return Photo;
	}
	public int getSortId() {
		return SortId;
	}
	public int getType() {
		return Type;
	}
	public String getURL() {
		return URL;
	}
	public boolean isIsDispaly() {
		return IsDispaly;
	}
	public boolean isState() {
		return State;
	}
	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}
	public void setGroupId(String groupId) {
		GroupId = groupId;
	}
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}
	public void setGroupSortId(int groupSortId) {
		GroupSortId = groupSortId;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setIsDispaly(boolean isDispaly) {
		IsDispaly = isDispaly;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setSortId(int sortId) {
		SortId = sortId;
	}
	public void setState(boolean state) {
		State = state;
	}
	public void setType(int type) {
		Type = type;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
}
