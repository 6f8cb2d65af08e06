/*
 * Holds review tallies by rating band and derives shares from them. getTotal sums Good, Mid and
 * Bad, and each getReal...Precent method divides one tally by that total in float arithmetic.
 * GoodPercent is a separate stored value that none of these methods read.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：EvaluationsCount
 * 类描述（作用）：评论总数实体类
 */
public class EvaluationsCountBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Bad : 0
     * Good : 18
     * GoodPercent : 1
     * Mid : 0
     */

    // 好评
    private int Good=0;
    //好评率 百分比
    private double GoodPercent;
    //中评
    private int Mid=0;
    //差评
    private int Bad=0;

    public int getBad() {
        return Bad;
    }

    public int getGood() {
        return Good;
    }

    public double getGoodPercent() {
        return GoodPercent;
    }

    public int getMid() {
        return Mid;
    }

    /**
     * Example: Good 18, Mid 0 and Bad 2 give a total of 20, so this returns 0.1. With all three
     * counts at zero, the float division yields NaN instead of throwing.
     */
    public float getRealBadPrecent() {
        return (float) ((float)Bad)/getTotal();
    }

    public float getRealGoodPrecent() {
        return (float) ((float) Good) / getTotal();
    }

    public float getRealMidPrecent() {
        return (float) ((float)Mid)/getTotal();
    }

    public int getTotal() {
        return Good + Bad + Mid;
    }

    public void setBad(int Bad) {
        this.Bad = Bad;
    }

    public void setGood(int Good) {
        this.Good = Good;
    }

    public void setGoodPercent(double GoodPercent) {
        this.GoodPercent = GoodPercent;
    }

    public void setMid(int Mid) {
        this.Mid = Mid;
    }



}
