/*
 * Keeps a fixed set of named int values as public static fields of one abstract class that has no
 * methods, so other code reads them directly as ColorResources.name. The fields are not final.
 * Their values are set when the class is initialized on first use, and any code may assign a new
 * value that every later reader then sees. Many names form sets that differ only by a suffix such
 * as _dark, _light, _white, _night, _half or _opaque. In every block traced below, the numbers
 * follow the text order of the names rather than the order of declaration.
 */
package app.res.ids;

/**
 * Abstract but with no abstract methods, so it cannot be created with new yet can still be
 * extended, and it has no instance state. Because no field is final, none of them is a
 * compile-time constant. That means they cannot serve as case labels in a switch, and readers in
 * other classes fetch the current value at run time instead of a copy fixed when they were
 * compiled.
 */
public abstract class ColorResources {
	/**
	 * In this grey set the numbers follow the text order of the names, not the numeric suffix:
	 * grey is 2131099997, grey100 2131099998, grey200 2131100000, grey400 2131100003, then grey50
	 * 2131100004 before grey600 2131100005. The values 2131099999 and 2131100001 between them
	 * belong to grey100_transparent and grey200_transparent, declared far below.
	 */
	public static int grey = 2131099997;
	public static int grey50 = 2131100004;
	public static int grey100 = 2131099998;
	public static int grey200 = 2131100000;
	public static int grey300 = 2131100002;
	public static int grey400 = 2131100003;
	public static int grey600 = 2131100005;
	public static int grey700 = 2131100006;
	public static int grey800 = 2131100007;
	public static int grey900 = 2131100008;
	
	/**
	 * primary is 2131101037, primary2 2131101038, primary2_white 2131101039 and primary_white
	 * 2131101050. primary_unread (2131101048) and primary_unread_light (2131101049), declared near
	 * the orange fields, sit just below primary_white, and profile_item_summary follows it at
	 * 2131101051.
	 */
	public static int primary = 2131101037;
    public static int primary2 = 2131101038;
    public static int primary_white = 2131101050;
	public static int primary2_white = 2131101039;

	/**
	 * secondary (2131101105) and secondary_night (2131101107) are not adjacent.
	 * secondary_alpha_50, declared further down, holds 2131101106 between them, and
	 * secondary_night_alpha_50 follows at 2131101108.
	 */
	public static int secondary = 2131101105;
    public static int profile_item_summary = 2131101051;
    public static int profile_item_summary_night = 2131101052;
    public static int secondary_night = 2131101107;
	
	/**
	 * subtle is 2131101114 and subtle2 2131101115, but subtle2_white (2131101116) comes before
	 * subtle_white (2131101117) because the digit 2 sorts before the underscore;
	 * subtle_white_opaque then takes 2131101118.
	 */
	public static int subtle = 2131101114;
    public static int subtle2 = 2131101115;
	
	public static int subtle_white = 2131101117;
    public static int subtle2_white = 2131101116;
    public static int subtle_white_opaque = 2131101118;
	public static int secondary_alpha_50 = 2131101106;
    public static int secondary_night_alpha_50 = 2131101108;
	/**
	 * The text_ names declared here and in later groups fill one unbroken run from text at
	 * 2131101141 to text_white_subtle2 at 2131101184, forty-four values in name order; for example
	 * text_update is 2131101176 and text_update_white 2131101177.
	 */
	public static int text_update = 2131101176;
    public static int text_update_white = 2131101177;
	public static int text_subtle = 2131101174;
    public static int text_subtle_white = 2131101175;
    public static int text_error = 2131101147;
    public static int text_error_light = 2131101148;
    public static int text_red = 2131101165;
    public static int text_red_light = 2131101166;
    public static int text_price_overlay = 2131101158;
    public static int text_price_overlay_dark = 2131101159;
    public static int text_sbp_phone = 2131101167;

	/**
	 * The background_ set begins at background_black (2131099713), declared six lines down, and
	 * ends at background_transparent (2131099727). background_light at 2131099720 precedes
	 * background_light_0 at 2131099721, the shorter name sorting first.
	 */
	public static int background_dark_half = 2131099717;
	public static int background_black_half = 2131099714;
	public static int background_light_0 = 2131099721;
	public static int background_black_transparent = 2131099715;

	public static int background_dark = 2131099716;
	public static int background_black = 2131099713;
	public static int background_light_half = 2131099722;
	public static int background_transparent = 2131099727;
	public static int weekend_dark = 2131101191;
	public static int weekend_light = 2131101192;
	public static int background_light = 2131099720;
	public static int unread_background_dark = 2131101188;
	/**
	 * The bg_ names across this file cover 2131099729 to 2131099751 with no gap, from
	 * bg_balance_history_date_dark to bg_yellow_dark. bgray900 (2131099752) and bgray900_half
	 * (2131099753) come right after them because the underscore sorts before the letter r.
	 */
	public static int bg_deep_purple_dark = 2131099732;
	public static int bg_order_area_dark = 2131099744;
	public static int bgray900 = 2131099752;
	public static int bgray900_half = 2131099753;
	/**
	 * list_selector is 2131100082, list_selector_opaque 2131100083, list_selector_opaque_dark
	 * 2131100084 and list_selector_white 2131100085, so the opaque pair sits between the base name
	 * and its _white form.
	 */
	public static int list_selector = 2131100082;
	public static int list_selector_white = 2131100085;
	public static int list_selector_opaque = 2131100083;
    public static int list_selector_opaque_dark = 2131100084;
	public static int mint700 = 2131100920;
	public static int analytics_color_night = 2131099709;
	public static int analytics_color_transparent = 2131099710;
	/**
	 * The rating_ names take 2131101067 to 2131101084 without a gap, and every base name is
	 * followed at plus one by its _dark form: rating_bright_red is 2131101067 and
	 * rating_bright_red_dark 2131101068, through rating_text_red at 2131101083 and
	 * rating_text_red_dark at 2131101084.
	 */
	public static int rating_orange = 2131101073;
	public static int rating_orange_dark = 2131101074;
	public static int rating_green = 2131101071;
	public static int rating_green_dark = 2131101072;
	public static int rating_red = 2131101075;
	public static int rating_red_dark = 2131101076;
	public static int rating_gray = 2131101069;
	public static int rating_gray_dark = 2131101070;
	public static int rating_bright_red = 2131101067;
	public static int rating_bright_red_dark = 2131101068;
	public static int rating_text_orange = 2131101081;
	public static int rating_text_orange_dark = 2131101082;
	public static int rating_text_green = 2131101079;
	public static int rating_text_green_dark = 2131101080;
	public static int rating_text_red = 2131101083;
	public static int rating_text_red_dark = 2131101084;
	public static int rating_text_bright_red = 2131101077;
	public static int rating_text_bright_red_dark = 2131101078;
	/**
	 * order_option_material (2131101013) and its _dark form (2131101014) follow order (2131101011)
	 * and order_dark (2131101012), which are declared further down.
	 */
	public static int order_option_material = 2131101013;
	public static int order_option_material_dark = 2131101014;
	/**
	 * balance_positive at 2131099728 lies between background_transparent (2131099727) and
	 * bg_balance_history_date_dark (2131099729), since balance sorts after background and before
	 * bg.
	 */
	public static int balance_positive = 2131099728;
	public static int withdraw_phone_item_text = 2131101198;
	public static int withdraw_phone_item_text_light = 2131101199;

	/**
	 * The btn_ names across this file fill 2131099800 to 2131099845 with no gap, from
	 * btn_alert_dialog_material to btn_vip_material_dark; for example btn_material is 2131099817
	 * and btn_material_dark 2131099818.
	 */
	public static int btn_material = 2131099817;
	public static int btn_dark = 2131099806;
	public static int btn_material_dark = 2131099818;
	public static int btn_material_on_map = 2131099820;
    public static int btn_material_on_map_dark = 2131099823;

	public static int btn_request_material = 2131099836;
    public static int btn_request_dark = 2131099835;
    public static int btn_request_material_dark = 2131099837;
	public static int btn_request_red_material = 2131099840;
    public static int btn_request_red_material_dark = 2131099841;
	/**
	 * btn_material_on_map2 (2131099821) and btn_material_on_map2_dark (2131099822) sit before
	 * btn_material_on_map_dark (2131099823), because the digit 2 sorts before the underscore.
	 * btn_on_map2 and btn_on_map_border follow the same rule at 2131099826 and 2131099828.
	 */
	public static int btn_material_on_map2 = 2131099821;
    public static int btn_material_on_map2_dark = 2131099822;
	public static int btn_disabled = 2131099811;
    public static int btn_disabled_white = 2131099814;
    public static int btn_disabled_opaque = 2131099812;
    public static int btn_disabled_opaque_dark = 2131099813;
    /**
     * btn_pressed is 2131099832 and btn_pressed_dark 2131099833, so the base name comes first even
     * though the _dark form is declared above it.
     */
    public static int btn_pressed_dark = 2131099833;
    public static int btn_pressed = 2131099832;
    public static int btn_confirm_dark = 2131099803;
    public static int btn_confirm_material = 2131099804;
    public static int btn_confirm_material_dark = 2131099805;
	public static int fab_map_dark = 2131099977;
	public static int fab_map = 2131099976;
	public static int menu_highlight_dark = 2131100917;
	public static int btn_menu_green_material = 2131099824;
	/**
	 * indigo_pressed (2131100031) and indigo_pressed_night (2131100032) come directly after
	 * indigo_a700 (2131100030). teal_pressed (2131101139) and teal_pressed_night (2131101140)
	 * likewise follow teal_a700 (2131101138).
	 */
	public static int indigo_pressed = 2131100031;
	public static int teal_pressed = 2131101139;
	public static int indigo_pressed_night = 2131100032;
	public static int teal_pressed_night = 2131101140;

	public static int button_secondary_pressed_night = 2131099848;
	public static int btn_on_map = 2131099825;
    public static int btn_on_map_dark = 2131099829;

	public static int btn_on_map_border = 2131099828;
    public static int btn_on_map2 = 2131099826;
    public static int btn_on_map2_dark = 2131099827;
    public static int btn_on_map_disabled_dark = 2131099831;
    public static int btn_on_map_disabled = 2131099830;
	public static int btn_default = 2131099808;
	/**
	 * highlight is 2131100009, highlight_dark 2131100010, highlight_vip 2131100011 and
	 * highlight_vip_dark 2131100012, so each _dark form sits right after its own base name.
	 */
	public static int highlight_dark = 2131100010;
    public static int highlight = 2131100009;
    public static int highlight_vip_dark = 2131100012;
    public static int highlight_vip = 2131100011;

	/**
	 * The bonus fields run text_price_bonus (2131101152), text_price_bonus_label (2131101153),
	 * text_price_bonus_label_light (2131101154) and text_price_bonus_light (2131101155). The label
	 * pair sorts inside the bonus pair because label comes before light.
	 */
	public static int speed_limit_dark = 2131101113;
	public static int text_price_cash_light = 2131101157;
	public static int text_price_cash = 2131101156;
	public static int text_price_bonus_light = 2131101155;
	public static int text_price_bonus = 2131101152;
	public static int text_price_bonus_label_light = 2131101154;
	public static int text_price_bonus_label = 2131101153;
	public static int text_vip_dark = 2131101180;
    public static int text_vip2_dark = 2131101179;
    public static int text_vip2 = 2131101178;

	public static int text_select_highlight_light = 2131101169;
	public static int text_select_highlight = 2131101168;
	public static int text_new_order = 2131101149;
	public static int text_primary2_white = 2131101161;
	public static int text_primary2 = 2131101160;
	public static int text_orange2_white = 2131101151;
	public static int text_orange2 = 2131101150;

	public static int text = 2131101141;
	public static int text_white = 2131101181;
	public static int text_white_subtle2 = 2131101184;
	public static int text_white_selected_subtle2 = 2131101182;
	public static int text_selected_subtle2 = 2131101172;
	public static int text_alert_dialog_button_light = 2131101145;
	public static int text_alert_dialog_button = 2131101142;
	public static int text_alert_dialog_button_dim_light = 2131101144;
	public static int text_alert_dialog_button_dim = 2131101143;

	public static int btn_alert_dialog_material = 2131099800;
	public static int btn_alert_dialog_material_dark = 2131099801;
	public static int btn_dim_material = 2131099809;
	public static int btn_dim_material_dark = 2131099810;

	/**
	 * The divider_ names run from divider at 2131099968 to divider_white at 2131099973.
	 * divider_opaque_preferences and its _dark form take 2131099971 and 2131099972 and are
	 * declared much further down.
	 */
	public static int divider = 2131099968;
	public static int divider_opaque = 2131099969;
	public static int divider_opaque_dark = 2131099970;
	public static int icon_third = 2131100016;

	/**
	 * orange_50_percent (2131101006) and orange50 (2131101001), declared far below, are separate
	 * fields with separate values, so one cannot stand in for the other.
	 */
	public static int orange_50_percent = 2131101006;
    public static int orange = 2131100995;
    public static int bg_orange_dark = 2131099743;
    public static int bg_orange = 2131099740;
    public static int orange_a200 = 2131101008;
    public static int primary_unread_light = 2131101049;
    public static int primary_unread = 2131101048;
    /**
     * The actionbar_ names lie between actionbar_background (2131099675) and actionbar_title_white
     * (2131099694), directly ahead of amber (2131099695); for example actionbar_title2 is
     * 2131099689 and actionbar_title2_white 2131099690.
     */
    public static int actionbar_background_white = 2131099682;
	public static int actionbar_title_white = 2131099694;

	public static int actionbar_foreground_white = 2131099685;
	public static int actionbar_background_dark = 2131099676;
	/**
	 * The amber names fill 2131099695 to 2131099708 in text order, so amber50 (2131099700) lands
	 * between amber400 (2131099699) and amber600 (2131099701). The analytics_color_ pair follows
	 * at 2131099709 and 2131099710.
	 */
	public static int amber = 2131099695;
	public static int amber_a700 = 2131099708;
	public static int blue_a700 = 2131099770;
	public static int blue_grey = 2131099773;
	public static int blue_grey100 = 2131099774;
	public static int blue_grey200 = 2131099775;

	public static int bg_ghost_white = 2131099737;
	public static int brown = 2131099790;
	public static int btn_green_alt_material_dark = 2131099816;

	public static int cyan = 2131099884;
	public static int deep_orange = 2131099898;

	public static int deep_purple = 2131099912;
	public static int green = 2131099983;
	public static int green_a400 = 2131099995;

	public static int indigo = 2131100017;
	public static int indigo_a100 = 2131100027;

	/**
	 * legacy_bars_color (2131100033), legacy_samsung_dark_bars_color (2131100034) and
	 * legacy_samsung_dark_bars_half_color (2131100035) are consecutive, the last one declared far
	 * below.
	 */
	public static int legacy_bars_color = 2131100033;
	public static int legacy_samsung_dark_bars_color = 2131100034;
	public static int light_blue = 2131100037;
	public static int light_green = 2131100052;
	public static int light_green_a700 = 2131100065;
	public static int lime = 2131100066;
	public static int orange100 = 2131100996;
	public static int orange100_half = 2131100997;
public static int orange400 = 2131101000;
	public static int orange700 = 2131101003;
	public static int orange900 = 2131101005;

	public static int pink = 2131101022;
	public static int pink_a700 = 2131101035;



	/**
	 * In the red set the capitalised redA400 (2131101095) and redA700 (2131101096) come after
	 * red900 (2131101094) and before red_light (2131101097), because capital letters sort after
	 * digits and before the underscore; the yellowA names show the same order.
	 */
	public static int red = 2131101085;
	public static int redA400 = 2131101095;
	public static int red_light = 2131101097;
	public static int teal = 2131101125;
	public static int teal_a400 = 2131101137;
	public static int white = 2131101197;

	/**
	 * my_order_dark_half (2131100986) comes before my_order_half (2131100987), though declared
	 * after it, since dark sorts before half.
	 */
	public static int my_order = 2131100984;
	public static int my_order_dark = 2131100985;
	public static int my_order_half = 2131100987;
	public static int my_order_dark_half = 2131100986;
	public static int bg_ghost = 2131099735;
	public static int bg_ghost_opaque = 2131099736;
	public static int bg_popup = 2131099746;
	public static int bg_red_dark = 2131099747;
	public static int bg_order_area_dark_transparent = 2131099745;
	public static int bg_orange_area = 2131099741;
	public static int bg_orange_area_dark = 2131099742;
	public static int bg_new_order = 2131099738;
	public static int bg_new_order_dark = 2131099739;
	public static int bg_balance_history_date_dark = 2131099729;
	public static int order = 2131101011;
	public static int order_dark = 2131101012;
	public static int offer = 2131100991;
	public static int offer_dark = 2131100992;
	/**
	 * mode (2131100921), mode_dark, mode_inner and mode_inner_dark run to 2131100924, and the
	 * my_mode set repeats the same shape at 2131100980 to 2131100983.
	 */
	public static int mode = 2131100921;
	public static int mode_dark = 2131100922;
	public static int my_mode = 2131100980;
	public static int my_mode_dark = 2131100981;
	public static int mode_inner = 2131100923;
	public static int mode_inner_dark = 2131100924;
	public static int my_mode_inner = 2131100982;
	public static int my_mode_inner_dark = 2131100983;

	/**
	 * yellow is 2131101200 and yellow_dark 2131101214. The numbered and yellowA names declared
	 * later fill the thirteen values between them.
	 */
	public static int yellow = 2131101200;
	public static int yellow_dark = 2131101214;
	public static int green_a100 = 2131099993;
	public static int green_a200 = 2131099994;
	public static int green_a700 = 2131099996;
	public static int deep_orange_a400 = 2131099910;
	public static int light_green_a200 = 2131100063;
	public static int bg_yellow_dark = 2131099751;
	public static int bg_yellow_area = 2131099750;
	public static int price_overlay = 2131101036;
    public static int text_select_highlight_secondary_dark = 2131101171;
    public static int text_select_highlight_secondary = 2131101170;
	public static int redA700 = 2131101096;
	public static int red800 = 2131101093;

	public static int actionbar_background = 2131099675;
	public static int sbp_text_subtle = 2131101101;
	public static int text_primary_white_selected_primary = 2131101163;
	public static int text_primary_white_subtle_white = 2131101164;
	public static int indigo800 = 2131100025;
	public static int indigo900 = 2131100026;
	public static int actionbar_foreground_dark = 2131099683;
	public static int actionbar_background_half = 2131099678;
	public static int actionbar_foreground_dark_white = 2131099684;
	public static int actionbar_ripple_color = 2131099686;
	public static int actionbar_ripple_color_white = 2131099687;
	public static int actionbar_title2_white = 2131099690;
	public static int actionbar_title_alt_dark = 2131099691;
	public static int actionbar_title_inactive_white = 2131099693;
	public static int chat_highlight = 2131099858;
	public static int chat_highlight_light = 2131099859;
	public static int btn_dark_dialog = 2131099807;
	public static int blue200 = 2131099757;
	public static int divider_opaque_preferences = 2131099971;
	public static int divider_opaque_preferences_dark = 2131099972;
	public static int chat_addressed_to_light = 2131099857;
	public static int lesson_background = 2131100036;
	/**
	 * sb__text_color_error (2131101100) and sbp_text_subtle (2131101101) precede scrollbar
	 * (2131101102), scrollbar_main_menu (2131101103) and scrollbar_white (2131101104), after which
	 * secondary takes 2131101105.
	 */
	public static int scrollbar = 2131101102;
	public static int scrollbar_white = 2131101104;
	public static int passenger_review_color = 2131101015;
	public static int sb__text_color_error = 2131101100;
	public static int percent_pane_green = 2131101021;
	public static int bg_chat_status = 2131099730;
	public static int bg_chat_status_night = 2131099731;
	public static int bg_fifth_dark = 2131099733;
	public static int bg_fifth_light = 2131099734;
	public static int bg_third_light = 2131099749;
	public static int btn_red_dark = 2131099834;
	public static int good_client_dark = 2131099981;
	public static int deep_purple700 = 2131099919;
	public static int deep_purple800 = 2131099920;
	public static int deep_purple900 = 2131099921;
	public static int teal700 = 2131101132;
	public static int teal800 = 2131101133;
	public static int bg_third_dark = 2131099748;
	public static int blue_grey700 = 2131099780;
	public static int amber100 = 2131099696;
	public static int orange50 = 2131101001;
	public static int yellow600 = 2131101206;
	public static int red200 = 2131101087;
	public static int lime600 = 2131100072;
	public static int lime700 = 2131100073;
	public static int good_client = 2131099980;
	public static int btn_green_alt_material = 2131099815;

	public static int green200 = 2131099985;
	public static int green600 = 2131099989;

	public static int divider_white = 2131099973;
	public static int red50 = 2131101090;
	public static int amber50 = 2131099700;
	public static int green100 = 2131099984;
	public static int cyan600 = 2131099890;
	public static int pink800 = 2131101030;
	public static int red100 = 2131101086;
	public static int red700 = 2131101092;
	/**
	 * These two fill the gaps in the grey run: grey100_transparent at 2131099999 sits between
	 * grey100 and grey200, and grey200_transparent at 2131100001 sits between grey200 and grey300.
	 */
	public static int grey100_transparent = 2131099999;
	public static int grey200_transparent = 2131100001;
	public static int green400 = 2131099987;
	public static int legacy_samsung_dark_bars_half_color = 2131100035;
	public static int indigo300 = 2131100020;
	public static int indigo400 = 2131100021;
	public static int cyan50 = 2131099889;

	public static int actionbar_title = 2131099688;
	public static int actionbar_title2 = 2131099689;
	public static int actionbar_title_inactive = 2131099692;
	public static int amber200 = 2131099697;
	public static int amber300 = 2131099698;
	public static int amber400 = 2131099699;
	public static int amber600 = 2131099701;
	public static int amber700 = 2131099702;
	public static int amber800 = 2131099703;
	public static int amber900 = 2131099704;
	public static int amber_a100 = 2131099705;
	public static int amber_a200 = 2131099706;
	public static int amber_a400 = 2131099707;
	/**
	 * black (2131099754) follows bgray900_half (2131099753), and blue (2131099755) follows black.
	 */
	public static int black = 2131099754;
	public static int blue = 2131099755;
	public static int blue100 = 2131099756;
	public static int blue300 = 2131099758;
	public static int blue400 = 2131099759;
	public static int blue50 = 2131099760;
	public static int blue600 = 2131099761;
	public static int blue700 = 2131099762;
	public static int blue700_dim = 2131099763;
	public static int blue800 = 2131099764;
	public static int blue900 = 2131099765;
	public static int blue_a100 = 2131099766;
	public static int blue_a100_dim = 2131099767;
	public static int blue_a200 = 2131099768;
	public static int blue_a400 = 2131099769;
	public static int blue_dark = 2131099771;
	public static int blue_dim = 2131099772;
	public static int blue_grey300 = 2131099776;
	public static int blue_grey400 = 2131099777;
	public static int blue_grey50 = 2131099778;
	public static int blue_grey600 = 2131099779;
	public static int blue_grey800 = 2131099781;
	public static int blue_grey900 = 2131099782;
	/**
	 * blue_off (2131099783) closes the unbroken blue run that begins with blue at 2131099755; the
	 * brown names then take 2131099790 to 2131099799.
	 */
	public static int blue_off = 2131099783;
	public static int brown100 = 2131099791;
	public static int brown200 = 2131099792;
	public static int brown300 = 2131099793;
	public static int brown400 = 2131099794;
	public static int brown50 = 2131099795;
	public static int brown600 = 2131099796;
	public static int brown700 = 2131099797;
	public static int brown800 = 2131099798;
	public static int brown900 = 2131099799;
	public static int btn_blue_material = 2131099802;
	public static int btn_material_dark_in_dialog = 2131099819;
	public static int btn_request_offer_material = 2131099838;
	public static int btn_request_offer_material_dark = 2131099839;
	public static int btn_simple = 2131099842;
	public static int btn_simple_dark = 2131099843;
	public static int btn_vip_material = 2131099844;
	public static int btn_vip_material_dark = 2131099845;
	/**
	 * control_checkable_material (2131099883) comes directly before cyan (2131099884), and the
	 * cyan names then run to cyan_a700 at 2131099897.
	 */
	public static int control_checkable_material = 2131099883;
	public static int cyan100 = 2131099885;
	public static int cyan200 = 2131099886;
	public static int cyan300 = 2131099887;
	public static int cyan400 = 2131099888;
	public static int cyan700 = 2131099891;
	public static int cyan800 = 2131099892;
	public static int cyan900 = 2131099893;
	public static int cyan_a100 = 2131099894;
	public static int cyan_a200 = 2131099895;
	public static int cyan_a400 = 2131099896;
	public static int cyan_a700 = 2131099897;
	public static int deep_orange100 = 2131099899;
	public static int deep_orange200 = 2131099900;
	public static int deep_orange300 = 2131099901;
	public static int deep_orange400 = 2131099902;
	public static int deep_orange50 = 2131099903;
	public static int deep_orange600 = 2131099904;
	public static int deep_orange700 = 2131099905;
	public static int deep_orange800 = 2131099906;
	public static int deep_orange900 = 2131099907;
	public static int deep_orange_a100 = 2131099908;
	public static int deep_orange_a200 = 2131099909;
	public static int deep_orange_a700 = 2131099911;
	/**
	 * deep_purple50 (2131099917) lies between deep_purple400 (2131099916) and deep_purple600
	 * (2131099918), the same placement the other 50 suffixes get.
	 */
	public static int deep_purple100 = 2131099913;
	public static int deep_purple200 = 2131099914;
	public static int deep_purple300 = 2131099915;
	public static int deep_purple400 = 2131099916;
	public static int deep_purple50 = 2131099917;
	public static int deep_purple600 = 2131099918;
	public static int deep_purple_a100 = 2131099922;
	public static int deep_purple_a200 = 2131099923;
	public static int deep_purple_a400 = 2131099924;
	public static int deep_purple_a700 = 2131099925;
	public static int green300 = 2131099986;
	public static int green50 = 2131099988;
	public static int green700 = 2131099990;
	public static int green800 = 2131099991;
	public static int green900 = 2131099992;
	public static int indigo100 = 2131100018;
	public static int indigo200 = 2131100019;
	public static int indigo50 = 2131100022;
	public static int indigo600 = 2131100023;
	public static int indigo700 = 2131100024;
	public static int indigo_a200 = 2131100028;
	public static int indigo_a400 = 2131100029;
	public static int indigo_a700 = 2131100030;
	/**
	 * The light_blue names take 2131100037 to 2131100051 and the light_green names 2131100052 to
	 * 2131100065; light_blue_dark (2131100051) comes after light_blue_a700 (2131100050).
	 */
	public static int light_blue100 = 2131100038;
	public static int light_blue200 = 2131100039;
	public static int light_blue300 = 2131100040;
	public static int light_blue400 = 2131100041;
	public static int light_blue50 = 2131100042;
	public static int light_blue600 = 2131100043;
	public static int light_blue700 = 2131100044;
	public static int light_blue800 = 2131100045;
	public static int light_blue900 = 2131100046;
	public static int light_blue_a100 = 2131100047;
	public static int light_blue_a200 = 2131100048;
	public static int light_blue_a400 = 2131100049;
	public static int light_blue_a700 = 2131100050;
	public static int light_blue_dark = 2131100051;
	public static int light_green100 = 2131100053;
	public static int light_green200 = 2131100054;
	public static int light_green300 = 2131100055;
	public static int light_green400 = 2131100056;
	public static int light_green50 = 2131100057;
	public static int light_green600 = 2131100058;
	public static int light_green700 = 2131100059;
	public static int light_green800 = 2131100060;
	public static int light_green900 = 2131100061;
	public static int light_green_a100 = 2131100062;
	public static int light_green_a400 = 2131100064;
	public static int lime100 = 2131100067;
	public static int lime200 = 2131100068;
	public static int lime300 = 2131100069;
	public static int lime400 = 2131100070;
	public static int lime50 = 2131100071;
	public static int lime800 = 2131100074;
	public static int lime900 = 2131100075;
	public static int lime_a100 = 2131100076;
	public static int lime_a200 = 2131100077;
	public static int lime_a400 = 2131100078;
	public static int lime_a700 = 2131100079;
	/**
	 * link_text (2131100080) and link_text_light (2131100081) sit between lime_a700 (2131100079)
	 * and list_selector (2131100082).
	 */
	public static int link_text = 2131100080;
	public static int link_text_light = 2131100081;
	public static int messages_background = 2131100918;
	public static int messages_background_half = 2131100919;
	public static int notification_play_store = 2131100990;
	public static int offer_read = 2131100993;
	public static int offer_read_light = 2131100994;
	public static int orange200 = 2131100998;
	public static int orange300 = 2131100999;
	public static int orange600 = 2131101002;
	public static int orange800 = 2131101004;
	public static int orange_a100 = 2131101007;
	public static int orange_a400 = 2131101009;
	public static int orange_a700 = 2131101010;
	/**
	 * percent_pane_default (2131101020) comes after the three percent_pane_dark_ names (2131101017
	 * to 2131101019), since dark sorts before default.
	 */
	public static int percent_pane_blue = 2131101016;
	public static int percent_pane_dark_blue = 2131101017;
	public static int percent_pane_dark_default = 2131101018;
	public static int percent_pane_dark_green = 2131101019;
	public static int percent_pane_default = 2131101020;
	public static int pink100 = 2131101023;
	public static int pink200 = 2131101024;
	public static int pink300 = 2131101025;
	public static int pink400 = 2131101026;
	public static int pink50 = 2131101027;
	public static int pink600 = 2131101028;
	public static int pink700 = 2131101029;
	public static int pink900 = 2131101031;
	public static int pink_a100 = 2131101032;
	public static int pink_a200 = 2131101033;
	public static int pink_a400 = 2131101034;
	/**
	 * The purple names fill 2131101053 to 2131101066, from purple to purple_a700, right before the
	 * rating run at 2131101067.
	 */
	public static int purple = 2131101053;
	public static int purple100 = 2131101054;
	public static int purple200 = 2131101055;
	public static int purple300 = 2131101056;
	public static int purple400 = 2131101057;
	public static int purple50 = 2131101058;
	public static int purple600 = 2131101059;
	public static int purple700 = 2131101060;
	public static int purple800 = 2131101061;
	public static int purple900 = 2131101062;
	public static int purple_a100 = 2131101063;
	public static int purple_a200 = 2131101064;
	public static int purple_a400 = 2131101065;
	public static int purple_a700 = 2131101066;
	public static int red300 = 2131101088;
	public static int red400 = 2131101089;
	public static int red600 = 2131101091;
	public static int red900 = 2131101094;
	public static int scrollbar_main_menu = 2131101103;
	public static int teal100 = 2131101126;
	public static int teal200 = 2131101127;
	public static int teal300 = 2131101128;
	public static int teal400 = 2131101129;
	public static int teal50 = 2131101130;
	public static int teal600 = 2131101131;
	public static int teal900 = 2131101134;
	public static int teal_a100 = 2131101135;
	public static int teal_a200 = 2131101136;
	public static int teal_a700 = 2131101138;
	public static int text_background_subtle2_white = 2131101146;
	public static int text_primary_subtle = 2131101162;
	public static int text_selected_subtle2_white = 2131101173;
	public static int text_white_selected_subtle2_white = 2131101183;
	/**
	 * wheel_shadow_dialog is 2131101193 and its _dark form 2131101194. wheel_shadow_end_dialog and
	 * its _dark form then take 2131101195 and 2131101196, just before white at 2131101197.
	 */
	public static int wheel_shadow_dialog = 2131101193;
	public static int wheel_shadow_dialog_dark = 2131101194;
	public static int wheel_shadow_end_dialog = 2131101195;
	public static int wheel_shadow_end_dialog_dark = 2131101196;
	public static int yellow100 = 2131101201;
	public static int yellow200 = 2131101202;
	public static int yellow300 = 2131101203;
	public static int yellow400 = 2131101204;
	public static int yellow50 = 2131101205;
	public static int yellow700 = 2131101207;
	public static int yellow800 = 2131101208;
	public static int yellow900 = 2131101209;
	/**
	 * yellowA100 to yellowA700 take 2131101210 to 2131101213 after yellow900 (2131101209), which
	 * leaves yellow_dark last at 2131101214 because capitals sort before the underscore.
	 */
	public static int yellowA100 = 2131101210;
	public static int yellowA200 = 2131101211;
	public static int yellowA400 = 2131101212;
	public static int yellowA700 = 2131101213;
}
