package com.ixnemex.storeapp.utils;

import java.util.regex.Pattern;

/**
 * Checks the contact details typed into forms: a mainland mobile number (11 digits starting with
 * 1) and an e-mail address.
 */
public class Validator {

	/**
	 * 13812345678 matches; 12812345678 fails on the second digit, and any length other than 11
	 * fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isMobile(String text) {
		return text != null && MOBILE.matcher(text).matches();
	}

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}
}
