/*
 * Persists SecKillAlarmEntity rows addressed by an int id; the write methods return a boolean
 * success flag.
 */
package com.ixnemex.storeapp.db.dao;

import com.ixnemex.storeapp.db.entity.SecKillAlarmEntity;

import java.util.List;

public interface IndexedEntityDao {
    // 获取指定id的信息
    SecKillAlarmEntity findById(int id);
    // 获取保存的所有秒杀信息
    List<SecKillAlarmEntity> getAll();
    // 保存秒杀信息
    boolean save(SecKillAlarmEntity secKillAlarmEntity);
    // 删除指定id的秒杀信息
    boolean deleteById(int id);
}
