/*
 * Holds the review author's display data nested inside EvaluationBean: an int level id, a level
 * logo string and a user name. It is plain state with accessors, and it must stay Serializable
 * because EvaluationBean holds it as a serialized field.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：EvaluationUser
 * 类描述（作用）：评论列表用户信息实体类
 */
public class EvaluationUserBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * LevelId : 0
     * LevelLogo :
     * UserName :
     */

    private int LevelId;
    private String LevelLogo;
    private String UserName;

    public int getLevelId() {
        return LevelId;
    }

    public String getLevelLogo() {
        return LevelLogo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setLevelId(int LevelId) {
        this.LevelId = LevelId;
    }

    public void setLevelLogo(String LevelLogo) {
        this.LevelLogo = LevelLogo;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
