/*
 * The constructor fixes both inputs: the md5 password is hashed only when the password is not
 * already md5, and the validate code is the timestamp's value. getEncryptedPassword derives the
 * result from these two on every call. The md5 password must be 32 hex characters, because the
 * loop reads 16 two-character pairs.
 */
package com.ixnemex.storeapp.utils.encrypt;

import com.ixnemex.storeapp.utils.Md5Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hides a password for sending. The md5 password is the upper-case hex MD5 of the plain one (or
 * the given value when it is already that). The encrypted password is the upper-case hex of the
 * md5 password's 16 bytes XOR the MD5 of the validate code's decimal text, so the server, knowing
 * the validate code, recovers the md5 password and compares it with the one it keeps.
 */
public class PasswordEncryptor {

	private final String md5Password;
	private final long validateCode;

	public PasswordEncryptor(String password, Timestamp timestamp, boolean alreadyMd5) {
		this.md5Password = alreadyMd5 ? password : Md5Util.md5String(password);
		this.validateCode = timestamp.getValue();
	}

	public String getMd5Password() {
		return md5Password;
	}

	public long getValidateCode() {
		return validateCode;
	}

	public String getEncryptedPassword() {
		try {
			// The key is the MD5 of the code's decimal text, e.g. code 12345 is hashed as the
			// characters "12345".
			byte[] key = MessageDigest.getInstance("MD5").digest(String.valueOf(validateCode).getBytes("UTF-8"));
			byte[] encrypted = new byte[16];
			for (int i = 0; i < 16; i++) {
				// Each hex pair becomes one byte, upper or lower case alike; e.g. "A3" is 163, and
				// 163 XOR key byte 0x0F gives 0xAC.
				encrypted[i] = (byte) (Integer.parseInt(md5Password.substring(2 * i, 2 * i + 2), 16) ^ key[i]);
			}
			return Md5Util.bytesToHex(encrypted).toUpperCase();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			// Every Java platform must provide MD5 and UTF-8, so these checked exceptions are
			// rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
