/*
 * Holds a flat table of named integers, one public static int per name, whose values rise strictly
 * from the top of the class to the bottom, starting at 2131165184 and ending at 2131166689.
 * Nothing in the class computes or checks them; each field is read by name through the class. None
 * is final, so no value is a compile-time constant: every read loads the field's current value at
 * run time, and an assignment from any code changes it for all readers at once.
 */
package app.res.ids;

/**
 * Being abstract, the class cannot be instantiated directly, so all access goes through its static
 * fields. Because the fields are not final, none of them can serve as a case label in a switch,
 * which needs a constant expression, so matching a value against them has to use plain ==
 * comparisons.
 */
public abstract class DimenIds {

    /**
     * The eight underscore-prefixed fields hold the consecutive values 2131165184 through
     * 2131165191. They are separate fields from the similarly spelled ones further down. For
     * example, _actionbar_item_margin is 2131165185 while actionbar_item_margin is 2131165296, so
     * adding or dropping the underscore silently selects a different value.
     */
    public static int _action_unread_margin = 2131165184;
    public static int _actionbar_item_margin = 2131165185;
    public static int _actionbar_title2_margin = 2131165186;
    public static int _button_on_map_count_container_margin = 2131165187;
    public static int _button_on_map_count_margin = 2131165188;
    public static int _help_question_error_margin_top = 2131165189;
    public static int _order_comment_margin = 2131165190;
    public static int _order_comment_margin_small = 2131165191;
    /**
     * The sequence jumps here from 2131165191 to 2131165273, so the 81 values between them match
     * no field in this class. The account_confirm fields that follow run without a gap from
     * 2131165273 to 2131165283, eleven values for eleven names.
     */
    public static int account_confirm_comment_text = 2131165273;
    /**
     * The height and width of the same image are two independent fields, 2131165274 and
     * 2131165275. Nothing in the class ties them together, so changing one leaves the other as it
     * is.
     */
    public static int account_confirm_image_height = 2131165274;
    public static int account_confirm_image_width = 2131165275;
    public static int account_confirm_padding = 2131165276;
    public static int account_confirm_padding_left_right = 2131165277;
    public static int account_confirm_stuff_size = 2131165278;
    public static int account_confirm_text_text = 2131165279;
    public static int account_confirm_timer_text = 2131165280;
    public static int account_confirm_title2_padding = 2131165281;
    public static int account_confirm_title2_text = 2131165282;
    public static int account_confirm_title_text = 2131165283;
    public static int account_refill_icon_margin = 2131165284;
    public static int action_unread_pad_left = 2131165285;
    public static int action_unread_pading = 2131165286;
    public static int actionbar_actions_padding_right = 2131165287;
    /**
     * actionbar_height, actionbar_height_normal and actionbar_height_small are three distinct
     * values, 2131165288 to 2131165290. Which one applies is decided by whoever reads them, not
     * here.
     */
    public static int actionbar_height = 2131165288;
    public static int actionbar_height_normal = 2131165289;
    public static int actionbar_height_small = 2131165290;
    public static int actionbar_home_margin = 2131165291;
    public static int actionbar_home_margin_left = 2131165292;
    public static int actionbar_home_margin_right = 2131165293;
    public static int actionbar_home_width = 2131165294;
    public static int actionbar_icon_margin_right = 2131165295;
    public static int actionbar_item_margin = 2131165296;
    public static int actionbar_item_margin_half = 2131165297;
    public static int actionbar_item_width = 2131165298;
    public static int actionbar_item_width_main = 2131165299;
    public static int actionbar_progress_size = 2131165300;
    public static int actionbar_text = 2131165301;
    public static int actionbar_text2 = 2131165302;
    public static int actionbar_text_alt = 2131165303;
    public static int actionbar_text_alt2 = 2131165304;
    public static int actionbar_title_margin_right = 2131165305;
    public static int activity_horizontal_margin = 2131165306;
    public static int activity_vertical_margin = 2131165307;
    public static int ad_item_image = 2131165308;
    public static int ad_list_image = 2131165309;
    public static int ad_viewPager_drag_to_close = 2131165310;
    public static int ad_viewPager_margin = 2131165311;
    public static int add_car_button_inset = 2131165312;
    public static int add_price_border = 2131165313;
    public static int add_price_change_padding_left_right = 2131165314;
    public static int add_price_change_padding_top_bottom = 2131165315;
    public static int add_price_comment_below_margin = 2131165316;
    public static int add_price_comment_fit_below_margin = 2131165317;
    public static int add_price_list_width = 2131165318;
    public static int add_price_padding = 2131165319;
    public static int add_price_selector_round_radius = 2131165320;
    public static int alert_dialog_button_bar_horizontal_padding = 2131165321;
    public static int alert_dialog_button_min_height = 2131165322;
    public static int alert_dialog_button_min_width = 2131165323;
    public static int alert_dialog_button_text = 2131165324;
    public static int alert_dialog_icon_margin = 2131165325;
    /**
     * One value, 2131165326, is skipped between alert_dialog_icon_margin and
     * areas_preference_padding_left, and no field here holds it.
     */
    public static int areas_preference_padding_left = 2131165327;
    public static int areas_preference_padding_right = 2131165328;
    public static int autocomplete_padding = 2131165329;
    public static int balance_bottom_padding = 2131165330;
    public static int balance_history_small = 2131165331;
    public static int balance_history_text = 2131165332;
    public static int balance_margin = 2131165333;
    public static int balance_margin_vertical = 2131165334;
    /**
     * banner_max_height and banner_min_height are just two stored values, 2131165335 and
     * 2131165336. The class keeps no bound relation between them.
     */
    public static int banner_max_height = 2131165335;
    public static int banner_min_height = 2131165336;
    public static int bg_order_border = 2131165337;
    public static int bg_order_radius = 2131165338;
    public static int bonus_program_margin = 2131165339;
    public static int btn_checkbox_scale = 2131165340;
    public static int busy_free_padding = 2131165341;
    public static int busy_free_padding_right = 2131165342;
    public static int button_elevation_material = 2131165343;
    public static int button_fit_padding = 2131165344;
    public static int button_height = 2131165345;
    public static int button_height2 = 2131165346;
    public static int button_height_small = 2131165347;
    public static int button_inset_horizontal_material = 2131165348;
    public static int button_inset_vertical_material = 2131165349;
    public static int button_on_map_corners = 2131165350;
    public static int button_on_map_height = 2131165351;
    public static int button_on_map_inner_height = 2131165352;
    public static int button_on_map_inner_width = 2131165353;
    public static int button_on_map_padding_bottom = 2131165354;
    public static int button_on_map_padding_left_right = 2131165355;
    public static int button_on_map_width = 2131165356;
    public static int button_padding = 2131165357;
    public static int button_padding_half = 2131165358;
    public static int button_padding_horizontal_material = 2131165359;
    public static int button_padding_vertical_material = 2131165360;
    public static int button_pressed_z_material = 2131165361;
    public static int button_text = 2131165362;
    public static int button_text1_5 = 2131165363;
    public static int button_text2 = 2131165364;
    public static int button_text_small = 2131165365;
    /**
     * Three values, 2131165366 to 2131165368, are skipped before the chat fields. The in and out
     * groups then take eight consecutive values, 2131165369 to 2131165376, with four padding sides
     * each.
     */
    public static int chat_in_padding_bottom = 2131165369;
    public static int chat_in_padding_left = 2131165370;
    public static int chat_in_padding_right = 2131165371;
    public static int chat_in_padding_top = 2131165372;
    public static int chat_out_padding_bottom = 2131165373;
    public static int chat_out_padding_left = 2131165374;
    public static int chat_out_padding_right = 2131165375;
    public static int chat_out_padding_top = 2131165376;
    /**
     * 2131165377 is skipped before compass_view_size. After it, seven more values, 2131165379 to
     * 2131165385, are skipped before compound_button_height.
     */
    public static int compass_view_size = 2131165378;
    public static int compound_button_height = 2131165386;
    public static int control_corner_material = 2131165387;
    public static int control_inset_material = 2131165388;
    public static int control_padding_material = 2131165389;
    public static int date_width = 2131165390;
    public static int date_with_time_width = 2131165391;
    /**
     * Three values, 2131165392 to 2131165394, are skipped before delete_size.
     */
    public static int delete_size = 2131165395;
    public static int delete_width = 2131165396;
    public static int description_width = 2131165397;
    /**
     * A gap of 48 values, 2131165398 to 2131165445, separates description_width from the
     * desired_address fields.
     */
    public static int desired_address_button_margin = 2131165446;
    public static int desired_address_item_max_height = 2131165447;
    public static int desired_address_item_max_width = 2131165448;
    public static int desired_address_max_width_button = 2131165449;
    public static int desired_address_padding_vertical = 2131165450;
    public static int desired_address_vertical_margin = 2131165451;
    public static int dialog_button_inset_horizontal_material = 2131165452;
    public static int dialog_description_width = 2131165453;
    public static int dialog_edit_text = 2131165454;
    public static int dialog_min_width_major = 2131165455;
    public static int dialog_min_width_major_wide = 2131165456;
    public static int dialog_min_width_minor = 2131165457;
    public static int dialog_min_width_minor_wide = 2131165458;
    public static int dialog_order_min_width = 2131165459;
    public static int dialog_padding_material = 2131165460;
    public static int dialog_phone_text = 2131165461;
    public static int dialog_review_stars_margin = 2131165462;
    /**
     * 2131165463 and 2131165464 are skipped before documents_note_height.
     */
    public static int documents_note_height = 2131165465;
    public static int dog_icon_height = 2131165466;
    public static int dog_icon_width = 2131165467;
    public static int dropdown_padding_left = 2131165468;
    public static int dropdown_padding_right = 2131165469;
    public static int edit_order_margin = 2131165470;
    public static int edit_order_padding_left = 2131165471;
    public static int edit_order_padding_right = 2131165472;
    public static int elevation_for_instruction = 2131165473;
    public static int fab_map_bottom = 2131165474;
    public static int fab_map_left_right = 2131165475;
    /**
     * Five values, 2131165476 to 2131165480, are skipped before the gps fields.
     */
    public static int gps_margin_horizontal = 2131165481;
    public static int gps_margin_vertical = 2131165482;
    public static int hasten_min_width = 2131165483;
    public static int hasten_text_min_width = 2131165484;
    public static int hasten_text_padding = 2131165485;
    /**
     * Seven values, 2131165486 to 2131165492, are skipped before horizontal_button_margin.
     */
    public static int horizontal_button_margin = 2131165493;
    public static int horizontal_line_thickness = 2131165494;
    public static int horizontal_margin = 2131165495;
    public static int icon_card_height = 2131165496;
    public static int icon_card_padding_bottom = 2131165497;
    public static int icon_card_padding_top = 2131165498;
    public static int icon_card_width = 2131165499;
    public static int icon_close_padding_for_instruction_panel = 2131165500;
    public static int icon_close_size_for_instruction_panel = 2131165501;
    public static int icon_forward_padding_for_instruction_panel = 2131165502;
    public static int icon_profile_item = 2131165503;
    public static int icon_profile_margin_right = 2131165504;
    public static int icon_sberbank_size = 2131165505;
    public static int icon_sbp_size = 2131165506;
    /**
     * This field holds 2131165507, continuing the same rising sequence as its neighbours. The
     * class gives weight-named fields, such as this one and order_right_weight, no different type
     * or treatment from any other field.
     */
    public static int input_car_comment_container_weight = 2131165507;
    public static int input_car_tab_horisontal_padding = 2131165508;
    public static int input_car_tab_max_width = 2131165509;
    public static int instruction_view_size = 2131165510;
    public static int item_max_width = 2131165511;
    /**
     * Three values, 2131165512 to 2131165514, are skipped before key_height.
     */
    public static int key_height = 2131165515;
    public static int keyboard_padding = 2131165516;
    public static int lesson_left_right = 2131165517;
    public static int lesson_slide_bottom = 2131165518;
    public static int list_divider = 2131165519;
    public static int list_item_height = 2131165520;
    public static int list_item_height_2 = 2131165521;
    public static int list_item_height_large = 2131165522;
    public static int list_item_height_small = 2131165523;
    public static int list_item_height_small2 = 2131165524;
    public static int list_item_height_tiny = 2131165525;
    public static int list_item_padding_right = 2131165526;
    public static int list_selector_round_radius = 2131165527;
    public static int lock_orders_documents_inner_padding_horizontal = 2131165528;
    public static int lock_orders_documents_inner_padding_vertical = 2131165529;
    public static int lock_orders_documents_large_padding_horizontal = 2131165530;
    public static int lock_orders_documents_large_padding_vertical = 2131165531;
    public static int lock_orders_documents_margin = 2131165532;
    public static int lock_orders_documents_padding_horizontal = 2131165533;
    public static int lock_orders_documents_padding_vertical = 2131165534;
    public static int login_forward_pivotX = 2131165535;
    public static int login_forward_pivotY = 2131165536;
    public static int login_forward_scale = 2131165537;
    public static int login_margin = 2131165538;
    /**
     * This is the largest jump in the table, from 2131165538 to 2131166243, which leaves 704
     * values between login_margin and map_actions_padding with no field here.
     */
    public static int map_actions_padding = 2131166243;
    public static int map_actions_padding_bottom = 2131166244;
    public static int map_min_draw_height = 2131166245;
    /**
     * 38 values, 2131166246 to 2131166283, are skipped before markup_icon, and another 38,
     * 2131166285 to 2131166322, before max_text_size.
     */
    public static int markup_icon = 2131166284;
    public static int max_text_size = 2131166323;
    public static int max_text_size_balance = 2131166324;
    public static int menu = 2131166325;
    public static int menu_button_margin = 2131166326;
    public static int menu_item_condensed_small_padding_right = 2131166327;
    public static int menu_item_height = 2131166328;
    public static int menu_left_padding = 2131166329;
    public static int menu_padding = 2131166330;
    public static int menu_priority2_min_width = 2131166331;
    public static int menu_refill_balance = 2131166332;
    public static int menu_refill_balance_2 = 2131166333;
    public static int menu_vip2_margin = 2131166334;
    public static int message_padding_large = 2131166335;
    public static int message_padding_small = 2131166336;
    /**
     * 200 values, 2131166337 to 2131166536, are skipped between message_padding_small and
     * my_location.
     */
    public static int my_location = 2131166537;
    public static int my_location_arrow = 2131166538;
    public static int my_mode_padding_horizontal = 2131166539;
    public static int my_mode_padding_vertical = 2131166540;
    public static int new_area_width = 2131166541;
    public static int new_message_margin_top_bottom = 2131166542;
    /**
     * no_gps and no_gps_half are separate values, 2131166543 and 2131166544. The second is its own
     * field and is not computed from the first.
     */
    public static int no_gps = 2131166543;
    public static int no_gps_half = 2131166544;
    public static int no_gps_margin = 2131166545;
    public static int no_gps_note_text = 2131166546;
    public static int no_gps_padding = 2131166547;
    public static int not_wide = 2131166548;
    public static int note_padding = 2131166549;
    public static int note_padding_large = 2131166550;
    public static int note_padding_left_right = 2131166551;
    /**
     * 15 values, 2131166552 to 2131166566, are skipped before only_preorders_hint_height.
     */
    public static int only_preorders_hint_height = 2131166567;
    /**
     * From here through orders_tabs_max_text_size, the order fields take unbroken consecutive
     * values from 2131166568 to 2131166605, 38 values for 38 names.
     */
    public static int order0_top_offset = 2131166568;
    public static int order_actions_margin = 2131166569;
    public static int order_actions_mid_margin = 2131166570;
    public static int order_actions_padding = 2131166571;
    public static int order_actions_padding_right_bottom = 2131166572;
    public static int order_actions_padding_top_bottom = 2131166573;
    public static int order_actions_vertical_margin = 2131166574;
    public static int order_datetime_bottom = 2131166575;
    public static int order_datetime_top = 2131166576;
    public static int order_good_price_padding = 2131166577;
    public static int order_item_only_vip_height = 2131166578;
    public static int order_item_only_vip_rect_height = 2131166579;
    public static int order_item_padding_bottom = 2131166580;
    public static int order_item_padding_left_right = 2131166581;
    public static int order_item_padding_top = 2131166582;
    public static int order_margins = 2131166583;
    public static int order_number_padding = 2131166584;
    public static int order_number_padding_full = 2131166585;
    public static int order_number_padding_main = 2131166586;
    public static int order_number_width = 2131166587;
    public static int order_number_width_full = 2131166588;
    public static int order_number_width_main = 2131166589;
    public static int order_padding = 2131166590;
    public static int order_padding_right = 2131166591;
    public static int order_percent_percent_text = 2131166592;
    public static int order_percent_text = 2131166593;
    public static int order_price_wheel_text = 2131166594;
    public static int order_right_weight = 2131166595;
    public static int order_simple_navigate_weight = 2131166596;
    public static int order_simple_navigate_weight_sum = 2131166597;
    public static int order_timer = 2131166598;
    public static int order_timer_divider_width = 2131166599;
    public static int order_top = 2131166600;
    public static int order_wheel_amount_padding = 2131166601;
    public static int order_wheel_height = 2131166602;
    public static int order_wheel_shadow_height = 2131166603;
    public static int orders_tabs_height = 2131166604;
    public static int orders_tabs_max_text_size = 2131166605;
    public static int pacifier_icon = 2131166606;
    public static int padding_right = 2131166607;
    public static int padding_right2 = 2131166608;
    public static int passenger_review_image_size = 2131166609;
    public static int passenger_review_star_min_width = 2131166610;
    public static int passenger_review_stars_padding = 2131166611;
    public static int passengers_icon_height = 2131166612;
    public static int passengers_icon_width = 2131166613;
    public static int percent_elevation = 2131166614;
    public static int phone_button_width = 2131166615;
    public static int phone_padding_vertical = 2131166616;
    public static int phone_width = 2131166617;
    public static int price_overlay_text = 2131166618;
    public static int priority1_padding_left_right = 2131166619;
    public static int priority1_padding_top_bottom = 2131166620;
    public static int priority1_text = 2131166621;
    public static int priority2_border = 2131166622;
    public static int priority2_border_radius = 2131166623;
    public static int priority2_padding_top_bottom = 2131166624;
    public static int priority2_text = 2131166625;
    public static int progress_bar_height = 2131166626;
    public static int progress_bar_stats_corners = 2131166627;
    public static int progress_bar_stats_corners_tail = 2131166628;
    public static int progress_bar_stats_height = 2131166629;
    public static int rating = 2131166630;
    public static int rating2 = 2131166631;
    public static int receipt_final = 2131166632;
    public static int recover_password_button_width = 2131166633;
    public static int reg_num_width = 2131166634;
    public static int register_dialog_checkbox_margin_start = 2131166635;
    public static int register_dialog_checkbox_padding_top = 2131166636;
    public static int register_field_padding = 2131166637;
    public static int register_field_padding0 = 2131166638;
    public static int register_field_padding2 = 2131166639;
    public static int request_height = 2131166640;
    public static int request_text = 2131166641;
    public static int resolved_address_height = 2131166642;
    public static int resolved_address_text = 2131166643;
    public static int resolved_address_width = 2131166644;
    public static int review_textview_horisontal_padding = 2131166645;
    public static int sb_text = 2131166646;
    public static int sbp_phone_width = 2131166647;
    public static int scroll_bar_min_size = 2131166648;
    public static int select_dialog_drawable_padding = 2131166649;
    public static int select_dialog_padding_start = 2131166650;
    public static int send_message_width = 2131166651;
    /**
     * 2131166652 is skipped between send_message_width and small_field_padding.
     */
    public static int small_field_padding = 2131166653;
    public static int small_field_padding0 = 2131166654;
    public static int speed_limit_width = 2131166655;
    public static int stats_border = 2131166656;
    public static int stats_corners = 2131166657;
    public static int stats_progress_tail = 2131166658;
    public static int stats_title_border = 2131166659;
    /**
     * 2131166660 is skipped before terminal_icon.
     */
    public static int terminal_icon = 2131166661;
    public static int text_add_price_change = 2131166662;
    public static int text_add_price_change_currency = 2131166663;
    public static int text_large = 2131166664;
    public static int text_large2 = 2131166665;
    public static int text_medium = 2131166666;
    public static int text_order_option = 2131166667;
    public static int text_phone = 2131166668;
    public static int text_size_bottom_padding = 2131166669;
    public static int text_small = 2131166670;
    public static int text_small2 = 2131166671;
    public static int text_tiny = 2131166672;
    public static int time_width = 2131166673;
    public static int timer_label_text = 2131166674;
    public static int to_login_margin = 2131166675;
    /**
     * Eight values, 2131166676 to 2131166683, are skipped before vertical_margin.
     */
    public static int vertical_margin = 2131166684;
    public static int vip_margin = 2131166685;
    /**
     * vip_preview_max_height and vip_preview_min_height are stored as two adjacent values,
     * 2131166686 and 2131166687, with nothing here relating one to the other.
     */
    public static int vip_preview_max_height = 2131166686;
    public static int vip_preview_min_height = 2131166687;
    public static int zoom_setting_height = 2131166688;
    /**
     * zoom_setting_min holds the largest value in the table, 2131166689. Keeping the strictly
     * rising order means any new field must take a value that no existing field uses, placed in
     * line with that order.
     */
    public static int zoom_setting_min = 2131166689;
}
