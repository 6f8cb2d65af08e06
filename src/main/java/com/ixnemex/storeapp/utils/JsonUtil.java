/*
 * Thin static wrappers over fastjson for converting between JSON text and Java beans or typed
 * lists.
 */
package com.ixnemex.storeapp.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtil {
	/**
	 * 从Json转化java bean
	 */
	public static <T> T fromJson(String json, Class<T> clz) {

		T obj = JSON.parseObject(json, clz);

		return obj;
	}

	public static String toJson(Object obj) {

		return JSON.toJSONString(obj);
	}

	public static <T> List<T> fromJsonList(String json, Class<T> clz) {

		List<T> results = JSON.parseArray(json, clz);

		return results;
	}

}
