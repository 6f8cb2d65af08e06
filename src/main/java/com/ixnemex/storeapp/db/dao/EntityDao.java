/*
 * Stores SearchEntity rows, looked up by a string key; the write methods report success as a
 * boolean.
 */
package com.ixnemex.storeapp.db.dao;

import com.ixnemex.storeapp.db.entity.SearchEntity;

import java.util.List;

public interface EntityDao {
    SearchEntity findEntityByKey(String key);
    List<SearchEntity> getAll();
    boolean save(SearchEntity searchEntity);
    boolean deleteAll();
    boolean update(SearchEntity username);
}
