/*
 * Gives each string resource name the int identifier that Android text lookups use to fetch its
 * value. There are 26 constants, running from 2131361792 to 2131361817 and rising by one in name
 * order. All of them are compile-time constants, so readers keep the number they were compiled
 * with.
 */
package com.ixnemex.storeapp;

public final class R$string {
    public static final int action_settings = 2131361792;
    public static final int app_name = 2131361793;
    public static final int cancel = 2131361794;
    public static final int cancel_install_alipay = 2131361795;
    public static final int cancel_install_msp = 2131361796;
    public static final int confirm_title = 2131361797;
    public static final int content_description_icon = 2131361798;
    public static final int download = 2131361799;
    public static final int download_fail = 2131361800;
    public static final int ensure = 2131361801;
    public static final int hello_world = 2131361802;
    public static final int install_alipay = 2131361803;
    public static final int install_msp = 2131361804;
    public static final int processing = 2131361805;
    /**
     * The six pull_to_refresh labels are consecutive, 2131361806 to 2131361811. The three
     * from_bottom variants come first.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131361806;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361807;
    public static final int pull_to_refresh_from_bottom_release_label = 2131361808;
    public static final int pull_to_refresh_pull_label = 2131361809;
    public static final int pull_to_refresh_refreshing_label = 2131361810;
    public static final int pull_to_refresh_release_label = 2131361811;
    public static final int redo = 2131361812;
    public static final int refresh = 2131361813;
    public static final int tip_email = 2131361814;
    public static final int tip_mobile = 2131361815;
    public static final int tip_sex = 2131361816;
    public static final int tip_weitianxie = 2131361817;
}
