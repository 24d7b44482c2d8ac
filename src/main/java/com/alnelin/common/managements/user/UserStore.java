/*
 * Opens the LiteOrm database "users.db" on init and hands it out; getDatabase returns null before
 * the first init.
 */
package com.alnelin.common.managements.user;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

/**
 * 本地用户数据库
 */
public class UserStore {
    private static final UserStore INSTANCE = new UserStore();
    private LiteOrm database;
    private Context appContext;

    public static UserStore getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // 应用重新创建时重新打开
        if (database == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            database = LiteOrm.newSingleInstance(appContext, "users.db");
        }
    }

    public LiteOrm getDatabase() {
        return database;
    }
}
