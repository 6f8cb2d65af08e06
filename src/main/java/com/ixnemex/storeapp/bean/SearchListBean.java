/*
 * Represents one row of a search list: display text, an id, and whether the row comes from local
 * history.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class SearchListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String displayText;
	private boolean localHistory = false;

	public SearchListBean() {
	}

	/**
	 * Calls the no-argument constructor first, then sets the text and the flag; id stays 0 until
	 * setId is called.
	 */
	public SearchListBean(String displayText, boolean isLocalHistory) {
		this();
		this.displayText = displayText;
		this.localHistory = isLocalHistory;
	}

	public String getDisplayText() {
		return displayText;
	}

	public long getId() {
		return id;
	}

	public boolean isLocalHistory() {
		return localHistory;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLocalHistory(boolean localHistory) {
		this.localHistory = localHistory;
	}

}
