/*
 * Stores CityEntity rows, read as a list by province id or singly by id, saved in bulk, or
 * cleared.
 */
package com.ixnemex.storeapp.db.dao.product;

import com.ixnemex.storeapp.db.entity.region.CityEntity;

import java.util.List;

public interface SummaryDao {
    List<CityEntity> getItemsById(int provinceId);
    CityEntity getItemById(int id);
    boolean saveItems(List<CityEntity> cities);
    boolean clear();
}
