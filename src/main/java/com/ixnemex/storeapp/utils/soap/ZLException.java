/*
 * Exception that carries a user-facing message and the exception it wraps, kept in its own fields
 * instead of Throwable's cause and message.
 */
package com.ixnemex.storeapp.utils.soap;

import java.net.UnknownHostException;

public class ZLException extends Exception {
	private static final long serialVersionUID = 1L;
	private String message;
	private Exception superException;

	public ZLException() {
	}

	public ZLException(Exception exception, String message) {
		// An UnknownHostException always replaces the message the caller gave.
		if (exception instanceof UnknownHostException) {
			message = "您可能没有连接到网络";
		}

		this.superException = exception;
		this.message = message;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		// Returns this class's own field, so callers see the message set in the constructor or by
		// setMessage.
		return message;
	}

	public Exception getSuperException() {
		return superException;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSuperException(Exception exception) {
		this.superException = exception;
	}
}
