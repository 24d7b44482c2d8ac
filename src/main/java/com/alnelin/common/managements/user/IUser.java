/*
 * A user whose integer state a manager can read and change.
 */
package com.alnelin.common.managements.user;

/**
 * 用户
 */
public interface IUser {
    /**
     * 0 表示已退出登录
     */
    int getState();

    void setState(int state);
}
