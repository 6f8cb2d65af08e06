/*
 * Holds CityEntity rows through a DbUtils handle from AppDatabase. It looks up one city by id,
 * lists all cities whose proviceId matches a given id, inserts in bulk and deletes every row. A
 * DbException inside any method becomes null for the lookups and false for the writes.
 */
package com.ixnemex.storeapp.db.dao.impl.region;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.db.dao.product.SummaryDao;
import com.ixnemex.storeapp.db.entity.region.CityEntity;

import java.util.List;

public class CityDaoImpl implements SummaryDao {
	private DbUtils dbUtils;
	
	public CityDaoImpl(Context context) {
		dbUtils = AppDatabase.getInstance(context).getDbUtils();
	}
	
	@Override
	public CityEntity getItemById(int id) {
		CityEntity result = null;
		
		try {
			result = dbUtils.findById(CityEntity.class, id);
		} catch (DbException e) {
		}
		return result;
	}

	@Override
	public List<CityEntity> getItemsById(int id) {
		List<CityEntity> result = null;
		
		try {
			Selector selector = Selector.from(CityEntity.class);
			selector.where(WhereBuilder.b("proviceId", "=", id));
			result = dbUtils.findAll(selector);
		} catch (DbException e) {
		}
		
		return result;
	}

	@Override
	public boolean clear() {
		boolean success = false;
		
		try {
			dbUtils.deleteAll(CityEntity.class);
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}

	@Override
	public boolean saveItems(List<CityEntity> list) {
		boolean success = false;
		
		try {
			// Uses saveAll, a plain insert, rather than the save-or-update call other DAOs use, so
			// rows are inserted rather than matched against existing ids.
			dbUtils.saveAll(list);
			
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}

}
