/*
 * Describes each custom view's XML attributes as an int[] of attribute identifiers plus index
 * constants into that array. Android's obtainStyledAttributes takes such an array and returns a
 * TypedArray whose slot i holds the value for element i, and code then reads a value with the
 * matching index constant. The app attribute identifiers run without gaps from 2130771968 to
 * 2130772053, 86 in all, and each one appears in exactly one array. HorizontalListView and
 * RoundedImageView also include framework attributes from android.R.attr, whose index constants
 * carry an android_ prefix. Index constants are listed by name rather than by position, so their
 * values jump around.
 */
package com.ixnemex.storeapp;

public final class R$styleable {
    /**
     * One element, so the TypedArray has a single slot and CheckView_text is 0.
     */
    public static final int[] CheckView = {
            2130771968
    };
    public static final int CheckView_text = 0;
    /**
     * dot_select_image is index 2 and dot_noselect_image is index 3, the reverse of their listed
     * order. Reading index 2 gets the attribute 2130771971.
     */
    public static final int[] DotView = {
            2130771969,
            2130771970,
            2130771971,
            2130771972
    };
    public static final int DotView_dot_height = 0;
    public static final int DotView_dot_margin_right = 1;
    public static final int DotView_dot_noselect_image = 3;
    public static final int DotView_dot_select_image = 2;
    /**
     * ev_height is at index 0. ev_percent at index 3 maps to 2130771976.
     */
    public static final int[] EvaluationView = {
            2130771973,
            2130771974,
            2130771975,
            2130771976,
            2130771977
    };
    public static final int EvaluationView_ev_end_image = 1;
    public static final int EvaluationView_ev_end_image_margin_left = 4;
    public static final int EvaluationView_ev_fill_color = 2;
    public static final int EvaluationView_ev_height = 0;
    public static final int EvaluationView_ev_percent = 3;
    /**
     * The index constants here are in reverse of array position for several names. For example,
     * ex_title_height is 4 and maps to 2130771982, the last element.
     */
    public static final int[] ExLayout = {
            2130771978,
            2130771979,
            2130771980,
            2130771981,
            2130771982
    };
    public static final int ExLayout_ex_title_drawable = 0;
    public static final int ExLayout_ex_title_height = 4;
    public static final int ExLayout_ex_title_text = 3;
    public static final int ExLayout_ex_title_textcolor = 2;
    public static final int ExLayout_ex_title_textsize = 1;
    /**
     * The three framework attributes sit at indexes 0 to 2 and the app attribute 2130771983 sits
     * at index 3. So dividerWidth is 3 and android_divider is 1.
     */
    public static final int[] HorizontalListView = {
            android.R.attr.fadingEdgeLength,
            android.R.attr.divider,
            android.R.attr.requiresFadingEdge,
            2130771983
    };
    public static final int HorizontalListView_android_divider = 1;
    public static final int HorizontalListView_android_fadingEdgeLength = 0;
    public static final int HorizontalListView_android_requiresFadingEdge = 2;
    public static final int HorizontalListView_dividerWidth = 3;
    /**
     * display_ico is at index 0. The width and height pairs for the button and the image take
     * indexes 1 to 4.
     */
    public static final int[] IcoButton = {
            2130771984,
            2130771985,
            2130771986,
            2130771987,
            2130771988
    };
    public static final int IcoButton_display_ico = 0;
    public static final int IcoButton_ico_button_height = 2;
    public static final int IcoButton_ico_button_width = 1;
    public static final int IcoButton_ico_image_height = 4;
    public static final int IcoButton_ico_image_width = 3;
    /**
     * left_drawable is at index 0, followed by ico_left, ico_right, ico_top and ico_bottom at 1 to
     * 4. For example, ico_bottom reads 2130771993.
     */
    public static final int[] IcoLeftButton = {
            2130771989,
            2130771990,
            2130771991,
            2130771992,
            2130771993
    };
    public static final int IcoLeftButton_ico_bottom = 4;
    public static final int IcoLeftButton_ico_left = 1;
    public static final int IcoLeftButton_ico_right = 2;
    public static final int IcoLeftButton_ico_top = 3;
    public static final int IcoLeftButton_left_drawable = 0;
    /**
     * Here the index order matches the name order, 0 to 3, covering 2130771994 through 2130771997.
     */
    public static final int[] PriceView = {
            2130771994,
            2130771995,
            2130771996,
            2130771997
    };
    public static final int PriceView_price_image = 0;
    public static final int PriceView_price_text = 1;
    public static final int PriceView_price_text_color = 2;
    public static final int PriceView_price_text_size = 3;
    /**
     * Nineteen attributes, 2130771998 to 2130772016. The nineteen index constants use each value 0
     * to 18 exactly once. For example, ptrMode is 4 and reads element 2130772002, and
     * ptrDrawableBottom is 18 and reads the last element.
     */
    public static final int[] PullToRefresh = {
            2130771998,
            2130771999,
            2130772000,
            2130772001,
            2130772002,
            2130772003,
            2130772004,
            2130772005,
            2130772006,
            2130772007,
            2130772008,
            2130772009,
            2130772010,
            2130772011,
            2130772012,
            2130772013,
            2130772014,
            2130772015,
            2130772016
    };
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * rev_height at 0 maps to 2130772017 and pre_color at 4 maps to 2130772021.
     */
    public static final int[] REvalutionView = {
            2130772017,
            2130772018,
            2130772019,
            2130772020,
            2130772021
    };
    public static final int REvalutionView_back_color = 3;
    public static final int REvalutionView_pre_color = 4;
    public static final int REvalutionView_rev_height = 0;
    public static final int REvalutionView_rev_precent = 2;
    public static final int REvalutionView_rev_width = 1;
    /**
     * A single slot, so roundWidth is index 0.
     */
    public static final int[] RoundAngleImageView = {
            2130772022
    };
    public static final int RoundAngleImageView_roundWidth = 0;
    /**
     * Seven elements. The framework scaleType sits at index 0 and the app attributes 2130772023 to
     * 2130772028 follow at 1 to 6. So corner_radius is 1 and oval is 6.
     */
    public static final int[] RoundedImageView = {
            android.R.attr.scaleType,
            2130772023,
            2130772024,
            2130772025,
            2130772026,
            2130772027,
            2130772028
    };
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_mutate_background = 4;
    public static final int RoundedImageView_oval = 6;
    public static final int RoundedImageView_round_background = 5;
    /**
     * total_score at 0 maps to 2130772029. enbalbeclick at 4 maps to 2130772033.
     */
    public static final int[] ScoreSelectView = {
            2130772029,
            2130772030,
            2130772031,
            2130772032,
            2130772033
    };
    public static final int ScoreSelectView_enbalbeclick = 4;
    public static final int ScoreSelectView_star_height = 1;
    public static final int ScoreSelectView_star_margin_right = 3;
    public static final int ScoreSelectView_star_width = 2;
    public static final int ScoreSelectView_total_score = 0;
    /**
     * Two slots. selected_drawable is 0 and un_selected_drawable is 1.
     */
    public static final int[] SortPriceImageView = {
            2130772034,
            2130772035
    };
    public static final int SortPriceImageView_selected_drawable = 0;
    public static final int SortPriceImageView_un_selected_drawable = 1;
    /**
     * A single slot, so selectbg is index 0.
     */
    public static final int[] StateChangeTextView = {
            2130772036
    };
    public static final int StateChangeTextView_selectbg = 0;
    /**
     * Twelve attributes, 2130772037 to 2130772048, with indexes 0 to 11 each used once. For
     * example, swipeMode is 7 and reads 2130772044.
     */
    public static final int[] SwipeListView = {
            2130772037,
            2130772038,
            2130772039,
            2130772040,
            2130772041,
            2130772042,
            2130772043,
            2130772044,
            2130772045,
            2130772046,
            2130772047,
            2130772048
    };
    public static final int SwipeListView_swipeActionLeft = 8;
    public static final int SwipeListView_swipeActionRight = 9;
    public static final int SwipeListView_swipeAnimationTime = 1;
    public static final int SwipeListView_swipeBackView = 6;
    public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
    public static final int SwipeListView_swipeDrawableChecked = 10;
    public static final int SwipeListView_swipeDrawableUnchecked = 11;
    public static final int SwipeListView_swipeFrontView = 5;
    public static final int SwipeListView_swipeMode = 7;
    public static final int SwipeListView_swipeOffsetLeft = 2;
    public static final int SwipeListView_swipeOffsetRight = 3;
    public static final int SwipeListView_swipeOpenOnLongPress = 0;
    /**
     * time_bg at index 0 maps to 2130772049 and time_textsize at 3 maps to 2130772052. This array
     * holds the highest app attribute identifier, 2130772053, at index 4.
     */
    public static final int[] TimeDownView = {
            2130772049,
            2130772050,
            2130772051,
            2130772052,
            2130772053
    };
    public static final int TimeDownView_time_bg = 0;
    public static final int TimeDownView_time_gravity = 2;
    public static final int TimeDownView_time_textcolor = 1;
    public static final int TimeDownView_time_textsize = 3;
    public static final int TimeDownView_time_textview_min_width = 4;
}
