/*
 * Wraps a list of RecommendProduct entries with a Count and a currentIndex, each set and read on
 * its own; nothing here ties Count to the size of the list.
 */
package com.ixnemex.storeapp.bean.appindex;

import java.io.Serializable;
import java.util.List;

public class RecommendProducts implements Serializable {
	/**
	 * 推荐商品
	 */
	private static final long serialVersionUID = 1L;

	private int Count;
	private List<RecommendProduct> Porudcts;
	/**
	 * Starts at 0 and changes only through setCurrentIndex.
	 */
	private int currentIndex;

	public int getCount() {
		return Count;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public List<RecommendProduct> getPorudcts() {
		return Porudcts;
	}

	public void setCount(int count) {
		Count = count;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public void setPorudcts(List<RecommendProduct> porudcts) {
		Porudcts = porudcts;
	}

}
