/*
 * Pairs a keyword with a list of strings; getSearchPromotion returns the stored list itself, null
 * until set, so edits made through it change this bean.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;
import java.util.List;

public class SearchPormotionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String KeyWord;
	private List<String> SearchPromotion;

	public String getKeyWord() {
		return this.KeyWord;
	}

	public List<String> getSearchPromotion() {
		return this.SearchPromotion;
	}

	public void setKeyWord(String keyWord) {
		this.KeyWord = keyWord;
	}

	public void setSearchPromotion(List<String> searchPromotion) {
		this.SearchPromotion = searchPromotion;
	}
}
