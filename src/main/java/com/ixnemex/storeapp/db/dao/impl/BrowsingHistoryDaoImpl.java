/*
 * Persists UserBrowsingHistoryEntity rows through a DbUtils handle taken from AppDatabase when the
 * DAO is built, and reads them back by id or as pages sorted on browsing_date. Every method
 * catches DbException itself, so writes report failure as false, findById as null and getPage as
 * an empty list, and callers never see the exception.
 */
package com.ixnemex.storeapp.db.dao.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.db.dao.BrowsingHistoryDao;
import com.ixnemex.storeapp.db.entity.UserBrowsingHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BrowsingHistoryDaoImpl implements BrowsingHistoryDao {
	/**
	 * Obtained once in the constructor and used by every method; the DAO keeps no other state.
	 */
	private DbUtils dbUtils;
	
	public BrowsingHistoryDaoImpl(Context context) {
		dbUtils = AppDatabase.getInstance(context).getDbUtils();
	}

	@Override
	public boolean save(UserBrowsingHistoryEntity entity) {
		boolean success = false;
		try {
			dbUtils.saveOrUpdate(entity);
			success = true;
		} catch (DbException e) {
		}
		return success;
	}

	@Override
	public UserBrowsingHistoryEntity findById(long id) {
		UserBrowsingHistoryEntity result = null;
		
		try {
			result = dbUtils.findById(UserBrowsingHistoryEntity.class, id);
		} catch (DbException e) {
		}
		
		return result;
	}
	
	@Override
	public List<UserBrowsingHistoryEntity> getPage(int start, int end) {
		List<UserBrowsingHistoryEntity> result;
		
		try {
			// Rows from offset "start" up to (exclusive) "end"
			Selector selector = Selector.from(UserBrowsingHistoryEntity.class);
			// The true flag asks for descending order, so the most recent browsing_date comes
			// first and offsets count from there.
			selector.orderBy("browsing_date", true);
			// For example, start 10 and end 30 give limit 20 and offset 10, which returns rows
			// 10 through 29.
			selector.limit(end - start);
			selector.offset(start);
			
			result = dbUtils.findAll(selector);
		} catch (DbException e) {
			// Unlike findById, a failed page query yields an empty list rather than null, so
			// callers can iterate the result without a null check.
			result = new ArrayList<UserBrowsingHistoryEntity>();
		}
		
		return result;
	}

	@Override
	public boolean clear() {
		boolean success = false;
		try {
			dbUtils.deleteAll(UserBrowsingHistoryEntity.class);
			success = true;
		} catch (DbException e) {
		}
		return success;
	}

	@Override
	public boolean update(UserBrowsingHistoryEntity entity) {
		boolean success = false;
		try {
			// Writes every mapped column of the entity back to the table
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
