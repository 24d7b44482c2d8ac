package com.alnelin.common.managements.user;

public interface UserChangedListener {
    /**
     * @param nowUser 当前登录的用户, 退出登录时为 null
     * @param preUser 之前的用户
     */
    void onUserChanged(IUser nowUser, IUser preUser);
}
