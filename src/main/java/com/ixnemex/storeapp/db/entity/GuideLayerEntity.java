/*
 * Database row, one per guide name, recording whether that guide has been used and which image
 * resource id goes with it. The class is also Serializable, so an instance can be passed between
 * components whole.
 */
package com.ixnemex.storeapp.db.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="GuideLayerEntity")
public class GuideLayerEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The guide name is the primary key and is supplied by the caller rather than generated, so
	 * each name has at most one row.
	 */
	@Id
	@NoAutoIncrement
	@Column(column="guideName")
	private String  guideName;
	
	/**
	 * Defaults to false on a new instance until setUsed is called.
	 */
	@Column(column="used")
	private boolean used;
	
	@Column(column="guideImageResId")
	private int  guideImageResId;

	public int getGuideImageResId() {
		return guideImageResId;
	}

	public String getGuideName() {
		return guideName;
	}

	public boolean isUsed() {
		return used;
	}

	public void setGuideImageResId(int guideImageResId) {
		this.guideImageResId = guideImageResId;
	}

	public void setGuideName(String guideName) {
		this.guideName = guideName;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

}
