/*
 * Keeps GuideLayerEntity rows keyed by a string. Rows are looked up one at a time, written singly
 * or in bulk through save-or-update, and removed by a delete that empties the table. DbException
 * never leaves a method: lookups turn it into null and writes into false.
 */
package com.ixnemex.storeapp.db.dao.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.db.dao.GuideLayerDao;
import com.ixnemex.storeapp.db.entity.GuideLayerEntity;

import java.util.List;

public class GuideLayerDaoImpl implements GuideLayerDao {
	private DbUtils dbUtils;
	
	public GuideLayerDaoImpl(Context context) {
		dbUtils = AppDatabase.getInstance(context).getDbUtils();
	}
	
	@Override
	public GuideLayerEntity getByKey(String key) {
		GuideLayerEntity result = null;
		
		try {
			result = dbUtils.findById(GuideLayerEntity.class, key);
		} catch (DbException e) {
		}
		
		return result;
	}

	@Override
	public boolean deleteAll() {
		boolean success = false;
		try {
			dbUtils.deleteAll(GuideLayerEntity.class);
			success = true;
		} catch (DbException e) {
		}
		return success;
	}
	
	@Override
	public boolean save(GuideLayerEntity entity) {
		// True only when the save-or-update call finishes without a DbException.
		boolean success = false;
		try {
			dbUtils.saveOrUpdate(entity);
			
			success = true;
		} catch (DbException e) {
		}
		return success;
	}

	@Override
	public boolean saveAll(List<GuideLayerEntity> list) {
		boolean success = false;
		try {
			dbUtils.saveOrUpdateAll(list);
			
			success = true;
		} catch (DbException e) {
		}
		return success;
	}

}
