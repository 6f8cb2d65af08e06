/*
 * Gives each screen or item layout name a fixed int identifier that Android layout lookups use to
 * find that layout. The class holds only constants, with no methods, no shared mutable state and
 * no required call order. The values start at 2130903040 and rise by exactly one per field in the
 * listed name order, ending at 2130903207. That makes 168 distinct identifiers.
 */
package com.ixnemex.storeapp;

/**
 * Readers use R$layout.name directly. Each field is a static final int with a constant
 * initializer, so Java treats it as a compile-time constant. The value is copied into every class
 * that reads it, so changing a number here leaves already-built readers holding the old number
 * until they are recompiled. Being constants, these fields can also serve as switch case labels.
 */
public final class R$layout {
    /**
     * Lowest value in the class. Every later field equals this plus its position, for example
     * ac_address_edit at position 1 is 2130903041 and user_history_item at position 167 is
     * 2130903207.
     */
    public static final int about_us_window = 2130903040;
    public static final int ac_address_edit = 2130903041;
    public static final int ac_address_manager = 2130903042;
    public static final int ac_base = 2130903043;
    public static final int ac_bill_select = 2130903044;
    public static final int ac_bleance = 2130903045;
    public static final int ac_catagory2 = 2130903046;
    public static final int ac_check = 2130903047;
    public static final int ac_check_product_list = 2130903048;
    public static final int ac_confirm_refundment = 2130903049;
    public static final int ac_coupons = 2130903050;
    public static final int ac_feed_back = 2130903051;
    public static final int ac_filter = 2130903052;
    public static final int ac_first_guide = 2130903053;
    public static final int ac_goods_attr_sel = 2130903054;
    public static final int ac_goods_list = 2130903055;
    public static final int ac_groupon_detail = 2130903056;
    public static final int ac_groupon_list = 2130903057;
    public static final int ac_guide = 2130903058;
    public static final int ac_image = 2130903059;
    public static final int ac_invidate_phone = 2130903060;
    public static final int ac_jsd_imagetouch = 2130903061;
    public static final int ac_login = 2130903062;
    public static final int ac_main = 2130903063;
    public static final int ac_mannu_input = 2130903064;
    public static final int ac_mod_pwd = 2130903065;
    public static final int ac_my_favorites = 2130903066;
    public static final int ac_my_message = 2130903067;
    public static final int ac_myorder = 2130903068;
    public static final int ac_myorder_detail = 2130903069;
    public static final int ac_myorder_track = 2130903070;
    public static final int ac_order_create_result = 2130903071;
    public static final int ac_position_select = 2130903072;
    public static final int ac_product_detail = 2130903073;
    public static final int ac_product_page = 2130903074;
    public static final int ac_refundment_product_list = 2130903075;
    public static final int ac_refundmentl = 2130903076;
    public static final int ac_reg = 2130903077;
    public static final int ac_reset_pwd = 2130903078;
    public static final int ac_scores = 2130903079;
    public static final int ac_search = 2130903080;
    public static final int ac_sec = 2130903081;
    /**
     * ac_shopping_car (2130903082) and ac_shopping_carnew (2130903083) are separate identifiers,
     * so choosing the wrong one silently loads the other layout without any compile error.
     */
    public static final int ac_shopping_car = 2130903082;
    public static final int ac_shopping_carnew = 2130903083;
    public static final int ac_user_address_compay = 2130903084;
    public static final int ac_user_eval_productlist = 2130903085;
    public static final int ac_user_history = 2130903086;
    public static final int ac_user_modify_info = 2130903087;
    public static final int ac_usertopuprecharge = 2130903088;
    public static final int ac_webview = 2130903089;
    public static final int ac_write_eval = 2130903090;
    public static final int ac_write_new_pwd = 2130903091;
    public static final int ac_zbar_finder = 2130903092;
    public static final int address_company_item = 2130903093;
    public static final int address_emptyview_layout = 2130903094;
    public static final int address_manager_item = 2130903095;
    public static final int adm_item = 2130903096;
    public static final int alarm_notify_layout = 2130903097;
    /**
     * alipay and alipay_title hold neighbouring but different values, 2130903098 and 2130903099.
     */
    public static final int alipay = 2130903098;
    public static final int alipay_title = 2130903099;
    public static final int apkupdate_dialog = 2130903100;
    public static final int attr_select_list_item = 2130903101;
    public static final int attrselect_layout = 2130903102;
    public static final int bleance_list_item = 2130903103;
    public static final int capture = 2130903104;
    public static final int catagory2_child_item = 2130903105;
    public static final int catagory2_group_item = 2130903106;
    public static final int check_product_list_item = 2130903107;
    public static final int choose_one = 2130903108;
    public static final int choose_three = 2130903109;
    public static final int coupons_list_item = 2130903110;
    public static final int coupons_title_layout = 2130903111;
    /**
     * data_load_progress_dialog (2130903112) and dialog_data_load_progress (2130903116) are two
     * distinct identifiers despite using the same words. Swapping them still compiles but refers
     * to a different layout.
     */
    public static final int data_load_progress_dialog = 2130903112;
    public static final int delivery_date_spinner_item = 2130903113;
    public static final int dialog_alert = 2130903114;
    public static final int dialog_code_submit = 2130903115;
    public static final int dialog_data_load_progress = 2130903116;
    public static final int dialog_jsd = 2130903117;
    public static final int dialog_jsd_order_goods_layout = 2130903118;
    public static final int dialog_message = 2130903119;
    public static final int dialog_surnorno = 2130903120;
    public static final int download_notify_layout = 2130903121;
    /**
     * Each of the emptyview layouts has its own value. This plain one is 2130903122,
     * address_emptyview_layout is 2130903094, myorder_emptyview_layout is 2130903163 and
     * user_history_emptyview_layout is 2130903206.
     */
    public static final int emptyview_layout = 2130903122;
    public static final int evalution_list_item = 2130903123;
    public static final int ex_layout_item = 2130903124;
    public static final int ex_layout_package_content = 2130903125;
    public static final int favorites_item = 2130903126;
    public static final int filter_item = 2130903127;
    public static final int filter_value_item = 2130903128;
    public static final int first_guide_view = 2130903129;
    /**
     * The nine floor_layout fields hold the consecutive values 2130903130 through 2130903138, with
     * 1f lowest and 9f highest.
     */
    public static final int floor_layout_1f = 2130903130;
    public static final int floor_layout_2f = 2130903131;
    public static final int floor_layout_3f = 2130903132;
    public static final int floor_layout_4f = 2130903133;
    public static final int floor_layout_5f = 2130903134;
    public static final int floor_layout_6f = 2130903135;
    public static final int floor_layout_7f = 2130903136;
    public static final int floor_layout_8f =  2130903137;
    public static final int floor_layout_9f =  2130903138;
    public static final int goods_grid_item = 2130903139;
    public static final int goods_list_item = 2130903140;
    public static final int groupon_category_item_layout = 2130903141;
    public static final int groupon_category_window = 2130903142;
    public static final int groupon_list_item = 2130903143;
    public static final int guess_youlike_item = 2130903144;
    public static final int guess_youlike_page_layout = 2130903145;
    public static final int index_grid_item = 2130903146;
    public static final int left2_right1 = 2130903147;
    public static final int left2_right2 = 2130903148;
    public static final int ma_catage_item = 2130903149;
    public static final int ma_catage_layout = 2130903150;
    public static final int ma_catagechild_item2 = 2130903151;
    public static final int ma_main_downlayout = 2130903152;
    public static final int ma_main_layout = 2130903153;
    public static final int ma_main_uplayout = 2130903154;
    public static final int ma_mime_layout = 2130903155;
    public static final int ma_shoppingcar_login_layout = 2130903156;
    public static final int ma_shoppingcar_unlogin_layout = 2130903157;
    /**
     * The field name main also appears in R$menu with the value 2131492864. Which class the caller
     * names decides which identifier it gets.
     */
    public static final int main = 2130903158;
    public static final int mainseckill_list_item = 2130903159;
    public static final int maintab_tabitem = 2130903160;
    public static final int my_favorites_emptyview_layout = 2130903161;
    public static final int mymessage_list_item = 2130903162;
    public static final int myorder_emptyview_layout = 2130903163;
    public static final int myorder_list_item = 2130903164;
    public static final int myorder_list_layout = 2130903165;
    public static final int myorder_paychoose = 2130903166;
    public static final int myorder_product_image_item = 2130903167;
    public static final int myorder_track_list_item = 2130903168;
    public static final int navigation_window = 2130903169;
    /**
     * new_shopping_car_item (2130903170), shopping_car_item (2130903198) and shopping_carnew_item
     * (2130903199) are three separate identifiers.
     */
    public static final int new_shopping_car_item = 2130903170;
    public static final int order_create_result_item = 2130903171;
    public static final int package_product_item = 2130903172;
    public static final int preferential_left2_right1 = 2130903173;
    public static final int preferential_left2_right2 = 2130903174;
    public static final int preferential_left3_right3 = 2130903175;
    public static final int product_base_layout = 2130903176;
    public static final int product_evaluation_layout = 2130903177;
    public static final int product_html_layout = 2130903178;
    public static final int product_page_gift_item = 2130903179;
    public static final int productdeail_img_item = 2130903180;
    /**
     * The horizontal and vertical headers are adjacent values, 2130903181 and 2130903182.
     */
    public static final int pull_to_refresh_header_horizontal = 2130903181;
    public static final int pull_to_refresh_header_vertical = 2130903182;
    public static final int refundment_product_list_item = 2130903183;
    public static final int reg_phone_layout = 2130903184;
    public static final int reg_tabitem = 2130903185;
    public static final int reset_pwd_spinner_item = 2130903186;
    public static final int sale_promotion_coupons_desc_item = 2130903187;
    public static final int sale_promotion_gifts_desc_item = 2130903188;
    public static final int sale_promotion_seckill_desc_item = 2130903189;
    public static final int sale_promotion_text_desc_item = 2130903190;
    public static final int salespromotion_left2_right1 = 2130903191;
    public static final int scores_list_item = 2130903192;
    public static final int search_clear_history_item = 2130903193;
    public static final int search_history_item = 2130903194;
    public static final int sec_emptyview_layout = 2130903195;
    public static final int sec_list_item = 2130903196;
    public static final int sec_list_layout = 2130903197;
    public static final int shopping_car_item = 2130903198;
    public static final int shopping_carnew_item = 2130903199;
    public static final int shopping_carnew_layout = 2130903200;
    public static final int shopping_carnew_prodcut_item = 2130903201;
    public static final int shoppingcar_emptyview_layout = 2130903202;
    public static final int test = 2130903203;
    public static final int user_eval_productlist_item = 2130903204;
    public static final int user_evalution_emptyview_layout = 2130903205;
    public static final int user_history_emptyview_layout = 2130903206;
    /**
     * Highest value here. Any int outside 2130903040 to 2130903207 is not one of these layout
     * identifiers.
     */
    public static final int user_history_item = 2130903207;
}
