/*
 * Formats doubles as text: two fixed decimals with a '.' separator, or whole numbers with no
 * decimals. DecimalFormat rounds half-even by default, so 3.456 gives "3.46" and
 * formatInteger(2.5) gives "2".
 */
package com.ixnemex.storeapp.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtil {

	/**
	 * Both formatters are static and shared by all calls.
	 */
	private static DecimalFormat	decimalFormat	= new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
	private static DecimalFormat	integerFormat	= new DecimalFormat("#0");

	public static String formatDecimal(double value) {

		BigDecimal bd = new BigDecimal(value);
		bd.setScale(100, BigDecimal.ROUND_CEILING);

		return decimalFormat.format(value);
	}

	public static String formatDecimalPrecise(double value) {
		BigDecimal bd = new BigDecimal(value);
		// 小数位超过100位时抛出ArithmeticException
		bd.setScale(100, BigDecimal.ROUND_UNNECESSARY);

		return decimalFormat.format(value);
	}

	public static String formatInteger(double value) {
		return integerFormat.format(value);
	}
}
