package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * Serializable bean whose capitalised field names match the keys it is read from and written to,
 * so renaming a field changes which key it binds to.
 */
public class DeliveryManBean implements Serializable {

	/**
	 * Bumping this breaks reading of instances serialized with the old value.
	 */
	private static final long serialVersionUID = 1L;
	private String CompanyId;
	private String CompanyName;
	private String Companys;
	/**
	 * Held as plain text, and part of the serialized form along with Password.
	 */
	private String ConfirmPassword;
	private String CreateTime;
	private String Email;
	private String Gender;
	private String HeadUrl;
	/**
	 * The only numeric field here; it defaults to 0 when the source omits it.
	 */
	private int Id;
	/**
	 * Flags such as IsAdmin and IsDelete are kept as strings, so callers compare text values
	 * rather than booleans.
	 */
	private String IsAdmin;
	private String IsDelete;
	private String Mobile;
	private String Password;
	private String Phone;
	private String RealName;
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

	public void setCompanyId(String paramString) {
		this.CompanyId = paramString;
	}

	public void setCompanyName(String paramString) {
		this.CompanyName = paramString;
	}

	public void setCompanys(String paramString) {
		this.Companys = paramString;
	}

	public void setConfirmPassword(String paramString) {
		this.ConfirmPassword = paramString;
	}

	public void setCreateTime(String paramString) {
		this.CreateTime = paramString;
	}

	public void setEmail(String paramString) {
		this.Email = paramString;
	}

	public void setGender(String paramString) {
		this.Gender = paramString;
	}

	public void setHeadUrl(String paramString) {
		this.HeadUrl = paramString;
	}

	public void setId(int paramInt) {
		this.Id = paramInt;
	}

	public void setIsAdmin(String paramString) {
		this.IsAdmin = paramString;
	}

	public void setIsDelete(String paramString) {
		this.IsDelete = paramString;
	}

	public void setMobile(String paramString) {
		this.Mobile = paramString;
	}

	public void setPassword(String paramString) {
		this.Password = paramString;
	}

	public void setPhone(String paramString) {
		this.Phone = paramString;
	}

	public void setRealName(String paramString) {
		this.RealName = paramString;
	}

	public void setRoleIdsString(String paramString) {
		this.RoleIdsString = paramString;
	}

	public void setRoleNamesString(String paramString) {
		this.RoleNamesString = paramString;
	}

	public void setRolesId(String paramString) {
		this.RolesId = paramString;
	}

	public void setRolesName(String paramString) {
		this.RolesName = paramString;
	}

	public void setStatus(String paramString) {
		this.Status = paramString;
	}

	public void setUpdateTime(String paramString) {
		this.UpdateTime = paramString;
	}

	public void setUserName(String paramString) {
		this.UserName = paramString;
	}

	public void setWarehouseId(String paramString) {
		this.WarehouseId = paramString;
	}

	public void setWarehouseName(String paramString) {
		this.WarehouseName = paramString;
	}

	public void setWarehouses(String paramString) {
		this.Warehouses = paramString;
	}
}
