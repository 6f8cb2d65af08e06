/*
 * Represents one node of a category tree: id, parent id, sort order, name, icon and a UI selection
 * flag. The two child levels are kept as raw fastjson arrays and are decoded into CategoryBean
 * lists only when the list getters are called. Because of that, children are rebuilt from JSON on
 * every call instead of being held as objects.
 */
package com.ixnemex.storeapp.bean;

import com.alibaba.fastjson.JSONArray;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类别Bean
 */
public class CategoryBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String Icon;
	private int Id;
	/**
	 * MinCategory and SubCategory stay as JSONArray, so the raw getters expose undecoded JSON and
	 * the list getters do the conversion.
	 */
	private JSONArray MinCategory;
	private String Name;
	private int ParentId;
	private int SortId;
	private JSONArray SubCategory;
	/**
	 * The UI selection flag lives on the bean itself, and toString prints it alongside the data
	 * fields.
	 */
	private boolean isCheck = false;

	public String getIcon() {
		return Icon;
	}

	public int getId() {
		return Id;
	}

	public JSONArray getMinCategory() {
		return MinCategory;
	}

	/**
	 * Converts each MinCategory element back to a JSON string and decodes a CategoryBean from it.
	 * A null or empty array gives an empty list, never null. Each call returns new objects, so a
	 * setCheck made on a returned child is lost on the next call.
	 */
	public List<CategoryBean> getMinCategoryList() {
		List<CategoryBean> list = new ArrayList<CategoryBean>();
		if (MinCategory != null && MinCategory.size() != 0) {
			for (Object o : MinCategory) {
				CategoryBean f = JsonUtil
						.fromJson(o.toString(), CategoryBean.class);
				list.add(f);
			}
		}
		return list;
	}

	public String getName() {
		return Name;
	}

	public int getParentId() {
		return ParentId;
	}

	public int getSortId() {
		return SortId;
	}

	public JSONArray getSubCategory() {
		return SubCategory;
	}

	/**
	 * Applies the same conversion as getMinCategoryList to SubCategory, with the same empty-list
	 * result and fresh objects on each call.
	 */
	public List<CategoryBean> getSubCategoryList() {
		List<CategoryBean> list = new ArrayList<CategoryBean>();
		if (SubCategory != null && SubCategory.size() != 0) {
			for (Object o : SubCategory) {
				CategoryBean f = JsonUtil
						.fromJson(o.toString(), CategoryBean.class);
				list.add(f);
			}
		}
		return list;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setMinCategory(JSONArray minCategory) {
		MinCategory = minCategory;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setParentId(int parentId) {
		ParentId = parentId;
	}

	public void setSortId(int sortId) {
		SortId = sortId;
	}

	public void setSubCategory(JSONArray subCategory) {
		SubCategory = subCategory;
	}

	@Override
	public String toString() {
		return "CategoryBean [Id=" + Id + ", Name=" + Name + ", ParentId="
				+ ParentId + ", SortId=" + SortId + ", Icon=" + Icon
				+ ", SubCategory=" + SubCategory + ", MinCategory="
				+ MinCategory + ", isCheck=" + isCheck + "]";
	}

}
