/*
 * Formats millisecond timestamps with several fixed patterns and parses date strings by trying
 * formats in turn. parseDateTime is the entry point: it tries ISO with milliseconds, then falls to
 * ISO without milliseconds, then slash-separated without milliseconds, then slash-separated with
 * milliseconds, and finally returns 0. Every method builds a new SimpleDateFormat in Locale.CHINA
 * with the device's default time zone, so no formatter state is shared between calls. A return of
 * 0 cannot be told apart from the epoch itself, and a null input throws NullPointerException at
 * trim.
 */
package com.ixnemex.storeapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 解析日期时间 <yyyy-MM-dd'T'HH:mm:ss.SSS>, 失败时依次尝试其他格式
	 */
	public static long parseDateTime(String dateTime) {
		// Because parse reads only as much of the string as the pattern needs, input matching this
		// pattern never reaches the fallbacks.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.CHINA);
		long timestamp = 0;
		try {
			Date date = format.parse(dateTime.trim());
			timestamp = date.getTime();
		} catch (ParseException e) {
			// Fallback chain: ISO without millis, then slash formats, ending in 0.
			timestamp = parseIsoDateTime(dateTime);
		}

		return timestamp;
	}

	/**
	 * 格式化时间日期
	 * 
	 * @return <yyyy-MM-dd HH:mm:ss>
	 */
	public static String formatDateTime(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date date = new Date();
		date.setTime(timestamp);
		return format.format(date);
	}

	/**
	 * 解析时间日期 <yyyy/MM/dd HH:mm:ss.SSS>, 失败时返回0
	 */
	private static long parseSlashDateTimeMillis(String dateTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.CHINA);
		long timestamp = 0;
		try {
			Date date = format.parse(dateTime.trim());
			timestamp = date.getTime();
		} catch (ParseException e) {

		}

		// Last link of the parsing chain; 0 means no format matched.
		return timestamp;
	}

	/**
	 * 格式化日期
	 * 
	 * @return <yyyy-MM-dd>
	 */
	public static String formatDate(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date date = new Date();
		date.setTime(timestamp);
		return format.format(date);
	}

	/**
	 * 解析时间日期 <yyyy/MM/dd HH:mm:ss>
	 */
	private static long parseSlashDateTime(String dateTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
		long timestamp = 0;
		try {
			Date date = format.parse(dateTime.trim());
			timestamp = date.getTime();
		} catch (ParseException e) {
			// A slash string with trailing ".SSS" still matches the shorter pattern above because
			// parse ignores extra characters, so this fallback is hit only for other failures.
			timestamp = parseSlashDateTimeMillis(dateTime);
		}

		return timestamp;
	}

	/**
	 * 
	 * 格式化时间日期
	 * 
	 * @return <MM-dd HH:mm:ss>
	 */
	public static String formatShortDateTime(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
		Date date = new Date();
		date.setTime(timestamp);
		return format.format(date);
	}

	/**
	 * Iso时间日期格式 <yyyy-MM-dd'T'HH:mm:ss>
	 */
	private static long parseIsoDateTime(String dateTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
		long timestamp = 0;
		try {
			Date date = format.parse(dateTime.trim());
			timestamp = date.getTime();
		} catch (ParseException e) {
			timestamp = parseSlashDateTime(dateTime);
		}

		return timestamp;
	}

	/**
	 * The pattern uses underscores and dashes only, so the result can be used in file names such
	 * as crash logs.
	 */
	public static String formatFileTimestamp(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
		Date date = new Date();
		date.setTime(timestamp);
		return format.format(date);
	}
}
