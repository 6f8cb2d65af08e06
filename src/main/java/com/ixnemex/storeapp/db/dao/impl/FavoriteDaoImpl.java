/*
 * Stores ShoppingCarSelectedEntity rows keyed by a string id through a DbUtils handle from
 * AppDatabase. It offers lookup, single and bulk save-or-update, delete by key and delete of every
 * row. Each method swallows DbException and reports failure as null or false instead.
 */
package com.ixnemex.storeapp.db.dao.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.db.dao.StringKeyDao;
import com.ixnemex.storeapp.db.entity.ShoppingCarSelectedEntity;

import java.util.List;

public class FavoriteDaoImpl implements StringKeyDao {
	private DbUtils dbUtils;
	
	public FavoriteDaoImpl(Context context) {
		dbUtils = AppDatabase.getInstance(context).getDbUtils();
	}
	
	@Override
	public ShoppingCarSelectedEntity findByKey(String key) {
		ShoppingCarSelectedEntity result = null;
		
		try {
			result = dbUtils.findById(ShoppingCarSelectedEntity.class, key);
		} catch (DbException e) {
		}
		
		return result;
	}
	
	@Override
	public boolean deleteAll() {
		boolean success = false;
		
		try {
			dbUtils.deleteAll(ShoppingCarSelectedEntity.class);
			success = true;
		} catch (DbException e) {
		}
		return success;
	}
	
	@Override
	public boolean save(ShoppingCarSelectedEntity entity) {
		boolean success = false;
		
		try {
			dbUtils.saveOrUpdate(entity);
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}
	
	@Override
	public boolean saveAll(List<ShoppingCarSelectedEntity> list) {
		boolean success = false;
		
		try {
			dbUtils.saveOrUpdateAll(list);
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}
	
	@Override
	public boolean deleteByKey(String key) {
		boolean success = false;
		
		try {
			dbUtils.deleteById(ShoppingCarSelectedEntity.class, key);
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}
}
