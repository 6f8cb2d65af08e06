/*
 * Holds the seckill goods split into two lists, already started and not yet started, together with
 * the server time string and its offset from the device clock. Only the server time setter has
 * logic. It parses the string through DateUtil and stores server time minus local time in
 * milliseconds, measured against the device clock at the moment of the call. No setter exists for
 * the offset, so it changes only through setServerTime.
 */
package com.ixnemex.storeapp.bean.seckill;

import com.ixnemex.storeapp.utils.DateUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 首页秒杀展示 （包括已开始和未开始的）
 * 
 */
public class SecKillBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private List<SecKillGoodsBean> begined;
	private List<SecKillGoodsBean> unBegined;
	/**
	 * 当前服务器时间
	 */
	private String ServerTime;
	/**
	 * 服务器时间与本地时间的差值，单位毫秒
	 */
	private long timeSlightly;

	

	public List<SecKillGoodsBean> getBegined() {
		return begined;
	}

	public String getServerTime() {
		return ServerTime;
	}

	public long getTimeSlightly() {
		return timeSlightly;
	}

	public List<SecKillGoodsBean> getUnBegined() {
		return unBegined;
	}

	public void setBegined(List<SecKillGoodsBean> begined) {
		this.begined = begined;
	}

	public void setServerTime(String serverTime) {
		// Positive when the server clock is ahead. For example, a server time that parses to 1500
		// ms past System.currentTimeMillis() gives 1500. The offset is computed before ServerTime
		// is assigned, so if the parse throws, neither field changes.
		timeSlightly = DateUtil.parseDateTime(serverTime)
				- System.currentTimeMillis();
		ServerTime = serverTime;
	}

	public void setUnBegined(List<SecKillGoodsBean> unBegined) {
		this.unBegined = unBegined;
	}

	@Override
	public String toString() {
		return "SecKillBean [begined=" + begined + ", unBegined=" + unBegined
				+ ", ServerTime=" + ServerTime + ", timeSlightly="
				+ timeSlightly + "]";
	}

	

}
