package com.alnelin.common.managements.user;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

/**
 * 本地用户数据库
 */
public class UserStore {
    private static final UserStore INSTANCE = new UserStore();
    private LiteOrm database;

    public static UserStore getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (database == null) {
            database = LiteOrm.newSingleInstance(context.getApplicationContext(), "users.db");
        }
    }

    public LiteOrm getDatabase() {
        return database;
    }
}
