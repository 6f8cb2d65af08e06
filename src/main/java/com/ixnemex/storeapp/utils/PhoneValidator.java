package com.ixnemex.storeapp.utils;

import java.util.regex.Pattern;

/**
 * Checks mobile numbers: 11 digits starting with 1.
 */
public class PhoneValidator {

	private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

	public static boolean isValid(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}
}
