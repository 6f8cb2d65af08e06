package com.ixnemex.storeapp.db.dao;

import com.ixnemex.storeapp.db.entity.UserBrowsingHistoryEntity;

import java.util.List;

/**
 * Browsing history keyed by product id, read back newest first, the rows from start up to (not
 * including) end at a time.
 */
public interface BrowsingHistoryDao {
    UserBrowsingHistoryEntity findById(long productId);
    List<UserBrowsingHistoryEntity> getPage(int start, int end);
    boolean save(UserBrowsingHistoryEntity entity);
    boolean update(UserBrowsingHistoryEntity entity);
    boolean clear();
}
