/*
 * Reports whether the device model name, lowercased, begins with "mi".
 */
package com.ixnemex.storeapp.utils;

import android.os.Build;

import java.util.Locale;

public class MiuiUtil {
    public static boolean isMiui() {
        String model = Build.MODEL;
        return model.toLowerCase(Locale.CHINA).startsWith("mi");
    }
}
