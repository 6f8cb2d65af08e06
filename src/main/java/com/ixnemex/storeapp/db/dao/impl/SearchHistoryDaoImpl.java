/*
 * Stores SearchEntity rows keyed by a string and returns all of them sorted by search_time
 * descending. It also supports save-or-update, a full-column update and removal of every row.
 * DbException is caught in each method, so failures appear as null from the readers and false from
 * the writers.
 */
package com.ixnemex.storeapp.db.dao.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.db.dao.EntityDao;
import com.ixnemex.storeapp.db.entity.SearchEntity;

import java.util.List;
import java.util.Set;

public class SearchHistoryDaoImpl implements EntityDao {
	private DbUtils dbUtils;
	
	public SearchHistoryDaoImpl(Context context) {
		dbUtils = AppDatabase.getInstance(context).getDbUtils();
	}
	
	@Override
	public SearchEntity findEntityByKey(String key) {
		SearchEntity result = null;
		
		try {
			result = dbUtils.findById(SearchEntity.class, key);
		} catch (DbException e) {
		}
		
		return result;
	}

	@Override
	public List<SearchEntity> getAll() {
		List<SearchEntity> list = null;
		
		try {
			Selector selector = Selector.from(SearchEntity.class);
			// The true flag sorts descending, so the latest search_time is first in the list.
			selector.orderBy("search_time", true);
			list = dbUtils.findAll(selector);
		} catch (DbException e) {
		}
		
		// Stays null if building or running the query throws.
		return list;
	}

	@Override
	public boolean save(SearchEntity entity) {
		boolean success = false;
		
		try {
			dbUtils.saveOrUpdate(entity);
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}

	@Override
	public boolean deleteAll() {
		boolean success = false;
		try {
			dbUtils.deleteAll(SearchEntity.class);
			success = true;
		} catch (DbException e) {
		}
		return success;
	}
	
	@Override
	public boolean update(SearchEntity entity) {
		boolean success = false;
		try {
			Set<String> allColumns = TableUtils.getColumnMap(entity.getClass()).keySet();
			String[] allColumnsArr = new String[allColumns.size()];
			allColumns.toArray(allColumnsArr);
			dbUtils.update(entity, allColumnsArr);
			
			success = true;
		} catch (DbException e) {
		}
		
		return success;
	}

}
