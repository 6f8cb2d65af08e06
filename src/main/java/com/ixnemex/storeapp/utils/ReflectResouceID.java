/*
 * Looks up a public static integer field by name on the given class, returning -1 when lookup or
 * conversion fails.
 */
package com.ixnemex.storeapp.utils;

public class ReflectResouceID {

	public static int getResourceId(Class<?> clz, String fieldName) {

		int reflectID = -1;
		try {
			reflectID = (Integer)clz.getField(fieldName).get(null);
		} catch (Exception e) {
			LogUtil2.logWarn("ReflectResouceID", "not find " + clz.getName() + " " + fieldName);
		}

		return reflectID;
	}

}
