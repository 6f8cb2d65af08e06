// Stand-in for the AndBase class AbStrUtil (not served by any registry): only the members this
// app calls. Lengths are counted in display units: a character outside ASCII (such as a Chinese
// character) counts as 2, any other as 1.
package com.ab.util;

public class AbStrUtil {

    private AbStrUtil() {
    }

    /** True for null, "" and text made only of whitespace. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Length in units; null counts as 0. "abc" is 3, "保密" is 4. */
    public static int strLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += unitsOf(str.charAt(i));
        }
        return length;
    }

    /**
     * The longest leading part of str whose length in units is at most length; for example
     * cutString("北京市朝阳区", 6) is "北京市". Null gives null.
     */
    public static String cutString(String str, int length) {
        if (str == null) {
            return null;
        }
        int used = 0;
        int end = 0;
        while (end < str.length()) {
            int units = unitsOf(str.charAt(end));
            if (used + units > length) {
                break;
            }
            used += units;
            end++;
        }
        return str.substring(0, end);
    }

    private static int unitsOf(char c) {
        return c > 0x7F ? 2 : 1;
    }
}
