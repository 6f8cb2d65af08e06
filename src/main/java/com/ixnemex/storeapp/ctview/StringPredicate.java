/*
 * Single test that says whether a given string meets some condition.
 */
package com.ixnemex.storeapp.ctview;

public interface StringPredicate {
	boolean matches(String t);
}
