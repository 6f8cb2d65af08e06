/*
 * Stores DistrictEntity rows, read as a list by city id or singly by their own id, saved in bulk,
 * or cleared.
 */
package com.ixnemex.storeapp.db.dao.product;

import com.ixnemex.storeapp.db.entity.region.DistrictEntity;

import java.util.List;

public interface DetailDao {
	List<DistrictEntity> getListById(int cityId);
    DistrictEntity getById(int id);
    boolean saveAll(List<DistrictEntity> items);
    boolean clear();
}
