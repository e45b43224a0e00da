/*
 * Joins strings in order, skipping null fragments; a null or empty argument list yields an empty
 * string.
 */
package com.solnorix.admin.commons.text;

public class StringConcat {

	public static String concat(String ... fragments) {
		if (fragments == null || fragments.length == 0) {
			return "";
		} else {
			StringBuffer sb = new StringBuffer(fragments.length);
			for (String str: fragments) {
				if (str != null) {
					sb.append(str);
				}
			}
			return sb.toString();
		}
	}

}
