/*
 * Holds one version-update record as a plain serializable bean. Each private field has a getter
 * and setter that read or write it directly, with no validation or conversion, so whatever a
 * caller stores is returned unchanged.
 */
package com.ixnemex.storeapp.bean.update;

import java.io.Serializable;
import java.util.List;

/**
 * 版本更新
 * 
 */
public class UpdateBean implements Serializable {


	/**
	 * Fixed at 1 so instances serialized before a compatible field change still deserialize.
	 * Changing it makes deserialization of earlier serialized forms fail.
	 */
	private static final long serialVersionUID = 1L;
	
	private String CompanyName;     //公司名称
	private String Description;     //描述
	/**
	 * Starts at 1 rather than the int default 0, so a bean never passed to setForceUpdate reports
	 * 1.
	 */
	private int ForceUpdate = 1;    //强制更新
	private int Id;
	private int InternalVersion ;    //内部版本号
	private String MD5;             //MD5值
	private List<String> Pictures;  //所有的网址
	private double Size;            //大小
	private String UpdateTime;      //更新时间
	private String Version;         //版本名称
	private String uRL;             //更新地址
	
	public String getCompanyName() {
		return CompanyName;
	}
	public String getDescription() {
		return Description;
	}
	public int getForceUpdate() {
		return ForceUpdate;
	}
	public int getId() {
		return Id;
	}
	public int getInternalVersion() {
		return InternalVersion;
	}
	public String getMD5() {
		return MD5;
	}
	public List<String> getPictures() {
		return Pictures;
	}
	public double getSize() {
		return Size;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public String getVersion() {
		return Version;
	}
	public String getuRL() {
		return uRL;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setForceUpdate(int forceUpdate) {
		ForceUpdate = forceUpdate;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setInternalVersion(int internalVersion) {
		InternalVersion = internalVersion;
	}
	public void setMD5(String mD5) {
		MD5 = mD5;
	}
	/**
	 * Keeps the caller's list reference, and getPictures hands back that same list, so changes
	 * made through either side show in the bean. It is null until set.
	 */
	public void setPictures(List<String> pictures) {
		Pictures = pictures;
	}
	public void setSize(double size) {
		Size = size;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public void setuRL(String uRL) {
		this.uRL = uRL;
	}

	
	
}
