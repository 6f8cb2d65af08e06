/*
 * Carries one review entry: its id, the author's user id, the creation time as an unparsed string,
 * the message, a tag, two int score fields and a nested EvaluationUserBean with the author's
 * display data. It has no logic, and callers read it through the getters once it is filled. It is
 * Serializable and so is the nested user bean, so the entry can be passed whole.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：Evaluation
 * 类描述（作用）：评论列表
 */
public class EvaluationBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * CreateTime : 2015-10-05T15:37:34.103
     * Id : 126
     * Message : productsGetEvaluationsproductsGetEvaluationsproductsGetEvaluationsproductsGetEvaluations
     * Score : 0
     * ScoreType : 0
     * Tag : 很不错
     * User : {"LevelId":0,"LevelLogo":"","UserName":""}
     * UserID : 100052
     */

    private String CreateTime;
    /**
     * Id and UserID are long, so ids beyond the int range still fit.
     */
    private long Id;
    private String Message;
    private int Score;
    private int ScoreType;
    private String Tag;
    /**
     * LevelId : 0
     * LevelLogo :
     * UserName :
     */

    private EvaluationUserBean User;
    /**
     * UserID and User are set separately, so nothing here keeps the id and the nested user data in
     * agreement.
     */
    private long UserID;

    public String getCreateTime() {
        return CreateTime;
    }

    public long getId() {
        return Id;
    }

    public String getMessage() {
        return Message;
    }

    public int getScore() {
        return Score;
    }

    public int getScoreType() {
        return ScoreType;
    }

    public String getTag() {
        return Tag;
    }

    public EvaluationUserBean getUser() {
        return User;
    }

    public long getUserID() {
        return UserID;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public void setScoreType(int ScoreType) {
        this.ScoreType = ScoreType;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setUser(EvaluationUserBean User) {
        this.User = User;
    }

    public void setUserID(long UserID) {
        this.UserID = UserID;
    }

}
