/*
 * Pairs a list of browsing-history entities with the ListLoadMethod value that goes with them, as
 * one serializable message.
 */
package com.ixnemex.storeapp.bean.userinfo;

import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.db.entity.UserBrowsingHistoryEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户历史浏览发过来的消息
 * 
 */
public class UserHistoryRequstMsgBean implements Serializable {


	private static final long serialVersionUID = 1L;

	/**
	 * Stored by reference, not copied. Both fields are null until set.
	 */
	private List<UserBrowsingHistoryEntity> entities;
	private ListLoadMethod loadMethod; // 加载的方法
	
	
	
	public List<UserBrowsingHistoryEntity> getEntities() {
		return entities;
	}
	public ListLoadMethod getLoadMethod() {
		return loadMethod;
	}
	public void setEntities(
			List<UserBrowsingHistoryEntity> entities) {
		this.entities = entities;
	}
	public void setLoadMethod(ListLoadMethod loadMethod) {
		this.loadMethod = loadMethod;
	}

	
	
}
