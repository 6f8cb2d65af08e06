/*
 * Adds no fields of its own; everything comes from ADBaseBean.
 */
package com.ixnemex.storeapp.bean.areas;

import java.io.Serializable;

public class ADProvinceBean extends ADBaseBean implements Serializable{
	/**
	 * 收获地址中查询到省的时候就创建省的实体类
	 */
	private static final long serialVersionUID = 1L;

}
