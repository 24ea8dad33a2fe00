/*
 * Gives every caller the xUtils manager for one fixed configuration: version 1 of "yun.db", with
 * transactions allowed.
 */
package com.lorvira.yun.utils;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The app's one local database (search histories, reminders).
 */
public class DbUtil {

    private static final DbManager.DaoConfig CONFIG = new DbManager.DaoConfig()
            .setDbName("yun.db")
            .setDbVersion(1)
            .setAllowTransaction(true);

    public static DbManager getDbManager() {
        return x.getDb(CONFIG);
    }
}
