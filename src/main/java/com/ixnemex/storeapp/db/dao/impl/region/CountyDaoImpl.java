/*
 * Holds DistrictEntity rows through a DbUtils handle from AppDatabase. It looks up one district by
 * id, lists all districts whose cityId matches a given id, inserts in bulk and removes every row.
 * Each method catches DbException itself, leaving null from the readers and false from the
 * writers.
 */
package com.ixnemex.storeapp.db.dao.impl.region;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.db.dao.product.DetailDao;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;

import java.util.List;

public class CountyDaoImpl implements DetailDao {
	private DbUtils dbUtils;
	
	public CountyDaoImpl(Context context) {
		dbUtils = AppDatabase.getInstance(context).getDbUtils();
	}
	
	@Override
	public DistrictEntity getById(int id) {
		DistrictEntity result = null;
		
		try {
			result = dbUtils.findById(DistrictEntity.class, id);					
		} catch (DbException e) {
		}
		
		return result;
	}

	@Override
	public List<DistrictEntity> getListById(int id) {
		List<DistrictEntity> result = null;
		
		try {
			Selector selector = Selector.from(DistrictEntity.class);
			selector.where(WhereBuilder.b("cityId", "=", id));
			result = dbUtils.findAll(selector);
		} catch (DbException e) {
		}
		
		return result;
	}

	@Override
	public boolean clear() {
		boolean success = false;
		try {
			dbUtils.deleteAll(DistrictEntity.class);
			success = true;
		} catch (DbException e) {
		}
		return success;
	}

	@Override
	public boolean saveAll(List<DistrictEntity> list) {
		boolean success = false;
		
		try {
			// A plain insert for every entity, unlike the save-or-update path used by other DAOs;
			// true only when the whole call finished without a DbException.
			dbUtils.saveAll(list);
			
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}

}
