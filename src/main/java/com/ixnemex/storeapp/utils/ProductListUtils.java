/*
 * Serializes the list with JsonUtil so it can travel as a plain string extra and be parsed back on
 * the receiving screen.
 */
package com.ixnemex.storeapp.utils;

import com.ixnemex.storeapp.bean.myorder.MyOrderDetailProductBean;

import java.util.List;

/**
 * Order items as the ProductListActivity reads them from its "PRODUCTS" extra.
 */
public class ProductListUtils {

	/** The items as the JSON list ProductListActivity parses. */
	public static String toIntentExtra(List<MyOrderDetailProductBean> products) {
		return JsonUtil.toJson(products);
	}
}
