/*
 * Upgrade listener given to the database when it opens; onUpgrade ignores both versions and
 * changes nothing.
 */
package com.ixnemex.storeapp.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;

final class NoOpUpgradeListener implements DbUpgradeListener {

	@Override
	public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
	}

}
