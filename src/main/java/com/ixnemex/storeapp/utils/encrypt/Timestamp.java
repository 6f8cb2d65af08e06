/*
 * Keeps the milliseconds given at construction unchanged; PasswordEncryptor reads them as its
 * validate code.
 */
package com.ixnemex.storeapp.utils.encrypt;

/**
 * The moment a password is sent at; its value is the validate code that goes with the password.
 */
public class Timestamp {

	private final long value;

	public Timestamp(long millis) {
		this.value = millis;
	}

	public long getValue() {
		return value;
	}
}
