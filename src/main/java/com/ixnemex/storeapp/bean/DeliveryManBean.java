/*
 * Holds one account record as plain mutable fields, each with a getter and a setter. No method
 * reads another field, converts a value or checks input, so whatever a setter receives is exactly
 * what the matching getter returns. Apart from the int Id, every field is a String, including
 * flags, times and role lists, and each stays null until set. The class is Serializable, so an
 * instance can be written and read back through Java object serialization.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class DeliveryManBean implements Serializable {

	/**
	 * Pinned at 1 so serialized instances stay readable after changes that Java serialization
	 * treats as compatible, such as adding a field; changing a field's type still breaks reading
	 * older data.
	 */
	private static final long serialVersionUID = 1L;
	private String CompanyId;
	private String CompanyName;
	private String Companys;
	/**
	 * Kept apart from Password; nothing in this class compares the two, so any matching check has
	 * to happen in the caller.
	 */
	private String ConfirmPassword;
	/**
	 * Stored as text with no parsing or format check, so ordering or date arithmetic needs
	 * conversion by the caller.
	 */
	private String CreateTime;
	private String Email;
	private String Gender;
	private String HeadUrl;
	/**
	 * The only numeric field: a bean whose id was never set reports 0 here rather than null.
	 */
	private int Id;
	/**
	 * Flags are Strings, not booleans, so callers compare text values, and null means never set.
	 */
	private String IsAdmin;
	private String IsDelete;
	private String Mobile;
	private String Password;
	private String Phone;
	private String RealName;
	/**
	 * Set independently of RolesId and RolesName; no code here keeps the paired role fields
	 * consistent with each other.
	 */
	private String RoleIdsString;
	private String RoleNamesString;
	private String RolesId;
	private String RolesName;
	private String Status;
	private String UpdateTime;
	private String UserName;
	private String WarehouseId;
	private String WarehouseName;
	private String Warehouses;

	public String getCompanyId() {
		return this.CompanyId;
	}

	public String getCompanyName() {
		return this.CompanyName;
	}

	public String getCompanys() {
		return this.Companys;
	}

	public String getConfirmPassword() {
		return this.ConfirmPassword;
	}

	public String getCreateTime() {
		return this.CreateTime;
	}

	public String getEmail() {
		return this.Email;
	}

	public String getGender() {
		return this.Gender;
	}

	public String getHeadUrl() {
		return this.HeadUrl;
	}

	public int getId() {
		return this.Id;
	}

	public String getIsAdmin() {
		return this.IsAdmin;
	}

	public String getIsDelete() {
		return this.IsDelete;
	}

	public String getMobile() {
		return this.Mobile;
	}

	public String getPassword() {
		return this.Password;
	}

	public String getPhone() {
		return this.Phone;
	}

	public String getRealName() {
		return this.RealName;
	}

	public String getRoleIdsString() {
		return this.RoleIdsString;
	}

	public String getRoleNamesString() {
		return this.RoleNamesString;
	}

	public String getRolesId() {
		return this.RolesId;
	}

	public String getRolesName() {
		return this.RolesName;
	}

	public String getStatus() {
		return this.Status;
	}

	public String getUpdateTime() {
		return this.UpdateTime;
	}

	public String getUserName() {
		return this.UserName;
	}

	public String getWarehouseId() {
		return this.WarehouseId;
	}

	public String getWarehouseName() {
		return this.WarehouseName;
	}

	public String getWarehouses() {
		return this.Warehouses;
	}

	public void setCompanyId(String companyId) {
		this.CompanyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.CompanyName = companyName;
	}

	public void setCompanys(String companys) {
		this.Companys = companys;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.ConfirmPassword = confirmPassword;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public void setEmail(String email) {
		this.Email = email;
	}

	public void setGender(String gender) {
		this.Gender = gender;
	}

	public void setHeadUrl(String headUrl) {
		this.HeadUrl = headUrl;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public void setIsAdmin(String isAdmin) {
		this.IsAdmin = isAdmin;
	}

	public void setIsDelete(String isDelete) {
		this.IsDelete = isDelete;
	}

	public void setMobile(String mobile) {
		this.Mobile = mobile;
	}

	public void setPassword(String password) {
		this.Password = password;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
	}

	public void setRealName(String realName) {
		this.RealName = realName;
	}

	public void setRoleIdsString(String roleIdsString) {
		this.RoleIdsString = roleIdsString;
	}

	public void setRoleNamesString(String roleNamesString) {
		this.RoleNamesString = roleNamesString;
	}

	public void setRolesId(String rolesId) {
		this.RolesId = rolesId;
	}

	public void setRolesName(String rolesName) {
		this.RolesName = rolesName;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public void setUpdateTime(String updateTime) {
		this.UpdateTime = updateTime;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public void setWarehouseId(String warehouseId) {
		this.WarehouseId = warehouseId;
	}

	public void setWarehouseName(String warehouseName) {
		this.WarehouseName = warehouseName;
	}

	public void setWarehouses(String warehouses) {
		this.Warehouses = warehouses;
	}
}
