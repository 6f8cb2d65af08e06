/*
 * Keeps UserBean rows, where the enable column marks which stored users are active. saveUser first
 * switches every enabled user off, writing only that column, and then saves the given user. After
 * a successful run, the previously enabled users no longer match getCurrentUser, which needs both
 * enable and autoLogin set.
 */
package com.ixnemex.storeapp.db.dao.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.db.dao.UserDao;
import com.ixnemex.storeapp.db.entity.UserBean;

import java.util.List;

/**
 * 数据访问
 */
public class UserDaoImpl implements UserDao {
	
	private DbUtils db;
	
	public UserDaoImpl(Context context) {
		db = AppDatabase.getInstance(context).getDbUtils();
	}
	
	@Override
	public UserBean getCurrentUser() {
		UserBean result = null;
		try {
			Selector selector = Selector.from(UserBean.class).where(WhereBuilder.b("enable", "=", true));
			selector.and("autoLogin", "=", true);
			List<UserBean> userBeanList = db.findAll(selector);
			
			if ((userBeanList != null) && (userBeanList.size() >= 1)) {
				result = userBeanList.get(0);
			}
		} catch (DbException e) {
		}
		return result;
	}
	
	/**
	 * 只更新用户的 enable 字段
	 * 
	 * @param user
	 * @return
	 * boolean
	 */
	private boolean updateEnable(UserBean user) {
		// Starts as true and only a DbException flips it; the update touches the enable column
		// alone, leaving the other fields of the stored row untouched.
		boolean result = true;
		
		try {
			db.update(user, "enable");
		} catch (DbException e) {
			result = false;
		}
		
		return result;
	}

	@Override
	public boolean saveUser(UserBean user) {
		boolean success = false;
		try {
			// 将原来正在使用的用户设置为不可以用
			List<UserBean> userBeanList = getAll();
			if ((userBeanList != null) && (userBeanList.size() > 0)) {
				for (UserBean entity : userBeanList) {
					entity.setEnable(false);
					updateEnable(entity);
				}
			}
			
			// The list entries are objects loaded from the table, so the passed user keeps its own
			// enable value and is active only if the caller set it true.
			db.saveOrUpdate(user);
			success = true;
		} catch (DbException e) {
		}
		return success;
	}

	@Override
	public List<UserBean> getAll() {
		List<UserBean> list = null;
		try {
			Selector selector = Selector.from(UserBean.class).where(WhereBuilder.b("enable", "=", true));
			list = db.findAll(selector);
		} catch (DbException e) {
		}
		return list;
	}

	@Override
	public boolean clear() {
		boolean success = false;
		try {
			// Drops the whole UserBean table instead of deleting its rows.
			db.dropTable(UserBean.class);
			success = true;
		} catch (DbException e) {
		}
		return success;
	}
}
