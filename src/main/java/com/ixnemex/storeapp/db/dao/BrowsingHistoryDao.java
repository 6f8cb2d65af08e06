package com.ixnemex.storeapp.db.dao;

import com.ixnemex.storeapp.db.entity.UserBrowsingHistoryEntity;

import java.util.List;

/**
 * Browsing history keyed by product id, read back one page at a time with a given index and size.
 */
public interface BrowsingHistoryDao {
    UserBrowsingHistoryEntity findById(long productId);
    List<UserBrowsingHistoryEntity> getPage(int pageIndex, int pageSize);
    boolean save(UserBrowsingHistoryEntity entity);
    boolean update(UserBrowsingHistoryEntity entity);
    boolean clear();
}
