/*
 * Treats null, "" and whitespace-only text such as "  " as empty.
 */
package com.garmera.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
