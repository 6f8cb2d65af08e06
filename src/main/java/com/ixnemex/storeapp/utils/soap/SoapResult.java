/*
 * Holder for the single text value taken from a SOAP response body.
 */
package com.ixnemex.storeapp.utils.soap;

public class SoapResult {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
