/*
 * Stores GuideLayerEntity rows, fetched by layer key, saved singly or as a list, or all deleted.
 */
package com.ixnemex.storeapp.db.dao;

import com.ixnemex.storeapp.db.entity.GuideLayerEntity;

import java.util.List;

public interface GuideLayerDao {
    GuideLayerEntity getByKey(String layerKey);
    boolean deleteAll();
    boolean save(GuideLayerEntity entity);
    boolean saveAll(List<GuideLayerEntity> list);
}
