/*
 * Holds eleven style and theme identifiers, 2131427328 through 2131427338, for Android calls that
 * take a style resource.
 */
package com.ixnemex.storeapp;

public final class R$style {
    public static final int AlertDialog = 2131427328;
    public static final int AppBaseTheme = 2131427329;
    public static final int AppTheme = 2131427330;
    public static final int DialogProgress = 2131427331;
    public static final int MyDialog = 2131427332;
    public static final int NobackDialog = 2131427333;
    public static final int apkupdateDilaog = 2131427334;
    public static final int dataLoadDialog = 2131427335;
    public static final int jsdDialog = 2131427336;
    public static final int navigationAnimation = 2131427337;
    public static final int popupAnimation = 2131427338;
}
