/*
 * Process-wide singleton map from screen keys, given as the string constants below, to Integer
 * values. The map starts empty, and the instance is created lazily on first getInstance call
 * without synchronization.
 */
package com.ixnemex.storeapp.utils;

import java.util.HashMap;

public class GuideLayer extends HashMap<String, Integer> {
	private static final long		serialVersionUID							= 1L;
	private static GuideLayer		instance									= null;

	/**
	 * Each key's value is the same text as its constant name.
	 */
	public static final String		MainActivity_MAMainPageFra					= "MainActivity_MAMainPageFra";
	public static final String		MainActivity_MAMinePageFra					= "MainActivity_MAMinePageFra";
	public static final String		GoodsListActivity							= "GoodsListActivity";
	public static final String		ProductDetailActivity_ProductBasePageFra	= "ProductDetailActivity_ProductBasePageFra";

	private GuideLayer() {

	}

	public static GuideLayer getInstance() {
		if (instance == null) {
			instance = new GuideLayer();

		}

		return instance;
	}

}
