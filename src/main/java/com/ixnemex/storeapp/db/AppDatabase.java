/*
 * Holds one process-wide DbUtils handle opened on the ixnemex.db database at version 1. The handle
 * is created on the first getInstance call and handed out through getDbUtils.
 */
package com.ixnemex.storeapp.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;

/**
 * Lazy singleton wrapping the xUtils DbUtils for "ixnemex.db", schema version 1.
 */
public class AppDatabase {

    private DbUtils dbUtils = null;
    private static AppDatabase instance = null;
    private static DbUpgradeListener upgradeListener = new NoOpUpgradeListener();
    private AppDatabase(Context context) {
        dbUtils = DbUtils.create(context, "ixnemex.db", 1, upgradeListener );
        dbUtils.configAllowTransaction(true);
        dbUtils.configDebug(false);
    }

    public static AppDatabase getInstance(Context context) {
        // Only the first call's context opens the database; contexts passed in later calls are
        // ignored.
        if (instance == null) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    public DbUtils getDbUtils() {
        return dbUtils;
    }
}
