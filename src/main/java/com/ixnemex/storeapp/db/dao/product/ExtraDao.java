/*
 * Stores ProvinceEntity rows, read all at once or one by id through findSummary, saved in bulk, or
 * cleared.
 */
package com.ixnemex.storeapp.db.dao.product;

import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;

import java.util.List;

public interface ExtraDao {
	List<ProvinceEntity> getAll();
    ProvinceEntity findSummary(int id);
	boolean saveAll(List<ProvinceEntity> provinces);
	boolean clear();
}
