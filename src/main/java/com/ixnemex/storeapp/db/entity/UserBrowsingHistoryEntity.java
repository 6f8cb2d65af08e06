/*
 * Browsing-history row, one per product id, with the time the product was viewed stored as a long.
 */
package com.ixnemex.storeapp.db.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "user_browsing_history")
public class UserBrowsingHistoryEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * productId is the caller-supplied key, so a product appears at most once and browsing_date
	 * holds whatever value was last stored for it.
	 */
	@Id
	@NoAutoIncrement
	@Column(column = "productId")
	private long     productId;

	@Column(column = "browsing_date")
	private long     browsing_date;

	public long getBrowsing_date() {
		return browsing_date;
	}

	public long getProductId() {
		return productId;
	}

	public void setBrowsing_date(long browsing_date) {
		this.browsing_date = browsing_date;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	/**
	 * Prints both fields for logging.
	 */
	@Override
	public String toString() {
		return "UserBrowsingHistoryEntity [productId=" + productId + ", browsing_date=" + browsing_date + "]";
	}

}
