/*
 * Holds ProvinceEntity rows through a DbUtils handle from AppDatabase: one by id, every row
 * unfiltered, bulk insert and removal of every row. DbException is swallowed in each method, so
 * lookups fail as null and writes as false.
 */
package com.ixnemex.storeapp.db.dao.impl.region;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.db.dao.product.ExtraDao;
import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;

import java.util.List;

public class ProvinceDaoImpl implements ExtraDao {
	private DbUtils dbUtils;
	
	public ProvinceDaoImpl(Context context) {
		dbUtils = AppDatabase.getInstance(context).getDbUtils();
	}
	
	@Override
	public ProvinceEntity findSummary(int id) {
		ProvinceEntity result = null;
		
		try {
			result = dbUtils.findById(ProvinceEntity.class, id);
		} catch (DbException e) {
		}
		
		return result;
	}

	@Override
	public boolean saveAll(List<ProvinceEntity> list) {
		boolean success = false;
		
		try {
			// Inserts each entity rather than saving or updating it, so rows are not matched
			// against existing ids.
			dbUtils.saveAll(list);
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}

	@Override
	public boolean clear() {
		boolean success = false;
		
		try {
			dbUtils.deleteAll(ProvinceEntity.class);
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}

	@Override
	public List<ProvinceEntity> getAll() {
		List<ProvinceEntity> list = null;
		try {
			list = dbUtils.findAll(ProvinceEntity.class);
		} catch (DbException e) {
		}
		return list;
	}

}
