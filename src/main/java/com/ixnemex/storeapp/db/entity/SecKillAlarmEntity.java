/*
 * Stored seckill reminder, one row per secId, which AlarmService reads at start-up and deletes
 * once its reminder time has passed. The same entity also arrives as JSON in AlarmService's start
 * and stop intents. AlarmService parses beginTime, subtracts the current time and timeSlightly to
 * get the delay, and uses productId and productName in its broadcast and log.
 */
package com.ixnemex.storeapp.db.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "secKillAlarmEntity")
public class SecKillAlarmEntity {
    // 提醒id
    @Id
    @NoAutoIncrement
    @Column(column = "secId")
    private int    secId;
    // 商品id
    @Column(column = "productId")
    private long   productId;
    // 商品名字
    @Column(column = "ProductName")
    private String productName;
    @Column(column = "MarketPrice")
    private double marketPrice;
    // 现价
    @Column(column = "Price")
    private double price;
    // 缩略图
    @Column(column = "Photo")
    private String photo;
    // 开始时间
    @Column(column = "BeginTime")
    private String beginTime;
    // 结束时间
    @Column(column = "EndTime")
    private String endTime;
    // 提前时间
    @Column(column = "timeSlightly")
    private long   timeSlightly;

    /**
     * timeSlightly is in milliseconds: with a beginTime of 20:00:00 and 600000 here, AlarmService
     * aims the reminder at 19:50:00 and then fires 60 s earlier, at 19:49:00.
     */
    public long getTimeSlightly() {
        return timeSlightly;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setSecId(int secId) {
        this.secId = secId;
    }

    public void setTimeSlightly(long timeSlightly) {
        this.timeSlightly = timeSlightly;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * secId is both the primary key here and, as a string, the key of AlarmService's timer map.
     */
    public int getSecId() {
        return secId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getProductId() {
        return productId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * beginTime stays a string in storage; AlarmService turns it into a timestamp with
     * DateUtil.parseDateTime.
     */
    public String getBeginTime() {
        return beginTime;
    }

}
