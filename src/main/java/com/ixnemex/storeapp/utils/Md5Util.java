/*
 * Computes MD5 digests of files and strings as uppercase hex. Both methods share one static
 * MessageDigest and reset it before use; if MD5 were unavailable it stays null and both return
 * null through the caught exception.
 */
package com.ixnemex.storeapp.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Md5Util {

	private static MessageDigest	digest	= null;

	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e1) {
		}
	}

	/**
	 * 获取文件MD5码
	 */
	public static String md5File(File file) {
		String value = null;
		FileInputStream in = null;
		try {
			digest.reset();
			in = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			// Reads in 1024-byte chunks so the file is never loaded whole.
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
			value = bytesToHex(digest.digest()).toUpperCase(Locale.CHINA);
		} catch (Exception e) {
			value = null;
		}

		return value;

	}

	/**
	 * 获取字符串MD5码
	 */
	public static String md5String(String content) {
		String value = null;
		try {
			digest.reset();
			// getBytes() uses the platform default charset, so the digest depends on it for
			// non-ASCII text.
			digest.update(content.getBytes());
			value = bytesToHex(digest.digest()).toUpperCase(Locale.CHINA);
		} catch (Exception e) {
			value = null;
		}

		return value;

	}

	/**
	 * 位 转换为16进制数文本表示
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		String result = null;
		if (bytes != null && bytes.length > 0) {
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xFF removes sign extension; example byte 0x0A gives "a", padded to
				// "0a", uppercased by callers to "0A".
				String temp = Integer.toHexString(0xFF & bytes[i]);
				if (temp.length() < 2) {
					sb.append(0);
				}
				sb.append(temp);
			}

			// An empty or null array yields null, not "".
			result = sb.toString();
		}

		return result;

	}

}
