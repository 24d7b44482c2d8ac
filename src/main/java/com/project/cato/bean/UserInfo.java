package com.project.cato.bean;

import com.alnelin.loginandresgiter.SimpleUser;
import com.litesuits.orm.db.annotation.Table;

/**
 * The logged-in user of this app: the login form model and the row kept by UserLoginManager.
 * LiteOrm does not inherit @Table, so the entity names its table here.
 */
@Table("tab_user")
public class UserInfo extends SimpleUser {

    public UserInfo() {
    }
}
