/*
 * Reads and writes SecKillAlarmEntity rows keyed by an int id: find one, list all, save-or-update
 * one and delete one, all through a DbUtils handle from AppDatabase. Errors are absorbed, so
 * findById and getAll return null on failure and the write methods return false.
 */
package com.ixnemex.storeapp.db.dao.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.db.dao.IndexedEntityDao;
import com.ixnemex.storeapp.db.entity.SecKillAlarmEntity;

import java.util.List;

public class RecordDaoImpl implements IndexedEntityDao {
	private DbUtils dbUtils;
	
	public RecordDaoImpl(Context context) {
		dbUtils = AppDatabase.getInstance(context).getDbUtils();
	}
	
	@Override
	public SecKillAlarmEntity findById(int id) {
		SecKillAlarmEntity result = null;
		
		try {
			result = dbUtils.findById(SecKillAlarmEntity.class, id);
		} catch (DbException e) {
		}
		
		return result;
	}
	
	@Override
	public boolean deleteById(int id) {
		boolean success = false;
		
		try {
			dbUtils.deleteById(SecKillAlarmEntity.class, id);
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}
	
	@Override
	public List<SecKillAlarmEntity> getAll() {
		List<SecKillAlarmEntity> result = null;
		
		try {
			result = dbUtils.findAll(SecKillAlarmEntity.class);
		} catch (DbException e) {
		}
		
		return result;
	}
	
	@Override
	public boolean save(SecKillAlarmEntity entity) {
		boolean success = false;
		
		try {
			dbUtils.saveOrUpdate(entity);
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}
}
