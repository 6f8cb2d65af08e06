/*
 * Stores UserBean rows: getCurrentUser returns a single UserBean, getAll returns every stored one,
 * and clear removes them.
 */
package com.ixnemex.storeapp.db.dao;

import com.ixnemex.storeapp.db.entity.UserBean;

import java.util.List;

public interface UserDao {
    UserBean getCurrentUser();
    boolean saveUser(UserBean userBean);
    List<UserBean> getAll();
    boolean clear();
}
