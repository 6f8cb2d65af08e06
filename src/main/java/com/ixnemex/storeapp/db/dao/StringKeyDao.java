/*
 * Stores ShoppingCarSelectedEntity rows addressed by a cart key string, saved singly or as a list,
 * and removed singly or all together.
 */
package com.ixnemex.storeapp.db.dao;

import com.ixnemex.storeapp.db.entity.ShoppingCarSelectedEntity;

import java.util.List;

public interface StringKeyDao {
    ShoppingCarSelectedEntity findByKey(String cartKey);
    boolean deleteAll();
    boolean deleteByKey(String cartKey);
    boolean save(ShoppingCarSelectedEntity entity);
    boolean saveAll(List<ShoppingCarSelectedEntity> entities);
}
