/*
 * Keeps a table of named int values as public static fields of one abstract class, which has no
 * methods and no instance state, so other code reads a value directly by its field name. Each
 * value is larger than the value of the field declared before it, running from 2131230761 up to
 * 2131232211, but many numbers in that span belong to no field here. None of the fields is final,
 * so any class can reassign one at run time, and readers may then see the new number; nothing in
 * this class ever writes to them after initialization.
 */
package app.res3;

/**
 * Being abstract, the class can't be created with new except through a subclass, and since it
 * declares no instance fields such an object would hold nothing; every use goes through the static
 * fields. The fields get their values when the class is initialized, on first access to any of
 * them.
 */
public abstract class DrawableIds {

    /**
     * Because the field is not final, the value isn't a compile-time constant. Callers read it
     * from this class at run time rather than copying it into their own code, and it can't serve
     * as a case label in a switch statement.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230761;

    /**
     * Values in this opening run rise by exactly one per field, from 2131230761 here through
     * 2131230773 two fields ahead of the first gap, thirteen numbers for thirteen fields.
     */
    public static int abc_action_bar_item_background_material = 2131230762;

    public static int abc_btn_borderless_material = 2131230763;

    public static int abc_btn_check_material = 2131230764;

    public static int abc_btn_check_material_anim = 2131230765;

    /**
     * This field and the one with the 015 suffix hold consecutive values, 2131230766 and
     * 2131230767, even though the suffixes in their names differ by fifteen. The value can't be
     * derived from the name.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230766;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230767;

    public static int abc_btn_colored_material = 2131230768;

    public static int abc_btn_default_mtrl_shape = 2131230769;

    /**
     * The radio group mirrors the check group above it: the base, the anim variant and the two
     * suffixed names take four consecutive values, 2131230770 through 2131230773.
     */
    public static int abc_btn_radio_material = 2131230770;

    public static int abc_btn_radio_material_anim = 2131230771;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230772;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230773;

    /**
     * Here the sequence skips a number: the field before holds 2131230773 and this one holds
     * 2131230775, so 2131230774 belongs to no field in this class. Adding one to a neighbour's
     * value doesn't reliably give the next field.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230775;

    /**
     * Another single skip: 2131230775 is followed by 2131230777, leaving 2131230776 unnamed.
     */
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230777;

    public static int abc_cab_background_internal_bg = 2131230778;

    public static int abc_cab_background_top_material = 2131230779;

    /**
     * The field before holds 2131230779 and this one 2131230781, so 2131230780 is skipped between
     * the two background names.
     */
    public static int abc_cab_background_top_mtrl_alpha = 2131230781;

    /**
     * From this field through the switch thumb entry the values run without a break, 2131230782 to
     * 2131230829, forty-eight numbers for forty-eight fields.
     */
    public static int abc_control_background_material = 2131230782;

    public static int abc_dialog_material_background = 2131230783;

    public static int abc_edit_text_material = 2131230784;

    public static int abc_ic_ab_back_material = 2131230785;

    public static int abc_ic_arrow_drop_right_black_24dp = 2131230786;

    public static int abc_ic_clear_material = 2131230787;

    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230788;

    public static int abc_ic_go_search_api_material = 2131230789;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;

    public static int abc_ic_menu_cut_mtrl_alpha = 2131230791;

    public static int abc_ic_menu_overflow_material = 2131230792;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;

    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230794;

    public static int abc_ic_menu_share_mtrl_alpha = 2131230795;

    public static int abc_ic_search_api_material = 2131230796;

    public static int abc_ic_voice_search_api_material = 2131230797;

    /**
     * The holo names come in dark and light pairs whose values differ by one, the dark one always
     * first. For example 2131230798 and 2131230799, and later 2131230804 and 2131230805.
     */
    public static int abc_item_background_holo_dark = 2131230798;

    public static int abc_item_background_holo_light = 2131230799;

    public static int abc_list_divider_material = 2131230800;

    public static int abc_list_divider_mtrl_alpha = 2131230801;

    public static int abc_list_focused_holo = 2131230802;

    public static int abc_list_longpressed_holo = 2131230803;

    public static int abc_list_pressed_holo_dark = 2131230804;

    public static int abc_list_pressed_holo_light = 2131230805;

    public static int abc_list_selector_background_transition_holo_dark = 2131230806;

    public static int abc_list_selector_background_transition_holo_light = 2131230807;

    public static int abc_list_selector_disabled_holo_dark = 2131230808;

    public static int abc_list_selector_disabled_holo_light = 2131230809;

    public static int abc_list_selector_holo_dark = 2131230810;

    public static int abc_list_selector_holo_light = 2131230811;

    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230812;

    public static int abc_popup_background_mtrl_mult = 2131230813;

    public static int abc_ratingbar_indicator_material = 2131230814;

    public static int abc_ratingbar_material = 2131230815;

    public static int abc_ratingbar_small_material = 2131230816;

    /**
     * The two scrubber names with numeric suffixes, 000 and 005, again take adjacent values,
     * 2131230818 and 2131230819, so the suffix carries no arithmetic link to the number.
     */
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230817;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;

    public static int abc_scrubber_primary_mtrl_alpha = 2131230820;

    public static int abc_scrubber_track_mtrl_alpha = 2131230821;

    public static int abc_seekbar_thumb_material = 2131230822;

    public static int abc_seekbar_tick_mark_material = 2131230823;

    public static int abc_seekbar_track_material = 2131230824;

    public static int abc_spinner_mtrl_am_alpha = 2131230825;

    public static int abc_spinner_textfield_background_material = 2131230826;

    public static int abc_star_black_48dp = 2131230827;

    public static int abc_star_half_black_48dp = 2131230828;

    public static int abc_switch_thumb_material = 2131230829;

    /**
     * A single skip comes first, 2131230829 to 2131230831. After this field comes a larger gap:
     * the next value is 2131230845, so the thirteen numbers 2131230832 through 2131230844 have no
     * name here.
     */
    public static int abc_switch_track_mtrl_alpha = 2131230831;

    /**
     * The tab, text and textfield fields from here to the vector test entry form another unbroken
     * run, 2131230845 through 2131230856, twelve values.
     */
    public static int abc_tab_indicator_material = 2131230845;

    public static int abc_tab_indicator_mtrl_alpha = 2131230846;

    public static int abc_text_cursor_material = 2131230847;

    public static int abc_text_select_handle_left_mtrl = 2131230848;

    public static int abc_text_select_handle_middle_mtrl = 2131230849;

    public static int abc_text_select_handle_right_mtrl = 2131230850;

    public static int abc_textfield_activated_mtrl_alpha = 2131230851;

    public static int abc_textfield_default_mtrl_alpha = 2131230852;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230853;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230854;

    public static int abc_textfield_search_material = 2131230855;

    public static int abc_vector_test = 2131230856;

    /**
     * Past the abc block the values jump from 2131230856 to 2131230906, skipping forty-nine
     * numbers. The two password fields then take adjacent values, 2131230906 and 2131230907.
     */
    public static int avd_hide_password = 2131230906;

    public static int avd_show_password = 2131230907;

    /**
     * After 2131230907 the next value is 2131230914, a gap of six. The four background fields that
     * follow are consecutive, 2131230914 through 2131230917.
     */
    public static int background_mutcd_outer_layout = 2131230914;

    public static int background_mutcd_posted_speed_limit = 2131230915;

    /**
     * The mutcd and vienna names form matching pairs: each outer_layout entry is followed by its
     * posted_speed_limit entry, and the vienna pair sits two above the mutcd pair, 2131230916
     * against 2131230914.
     */
    public static int background_vienna_outer_layout = 2131230916;

    public static int background_vienna_posted_speed_limit = 2131230917;

    /**
     * Between 2131230917 and this value, 2131231071, lie 153 numbers that no field here uses. The
     * four checkbox fields after it are consecutive, 2131231071 to 2131231074.
     */
    public static int btn_checkbox_checked_mtrl = 2131231071;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231072;

    public static int btn_checkbox_unchecked_mtrl = 2131231073;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231074;

    /**
     * The radio fields start at 2131231082, seven numbers after the last checkbox value
     * 2131231074, and run through 2131231085. Their order alternates a state name with the
     * matching animation name.
     */
    public static int btn_radio_off_mtrl = 2131231082;

    public static int btn_radio_off_to_on_mtrl_animation = 2131231083;

    public static int btn_radio_on_mtrl = 2131231084;

    public static int btn_radio_on_to_off_mtrl_animation = 2131231085;

    /**
     * From 2131231085 the sequence jumps to 2131231174, skipping eighty-eight numbers. The five
     * design fields then run 2131231174 to 2131231178 with no gap.
     */
    public static int design_fab_background = 2131231174;

    public static int design_ic_visibility = 2131231175;

    public static int design_ic_visibility_off = 2131231176;

    public static int design_password_eye = 2131231177;

    public static int design_snackbar_background = 2131231178;

    /**
     * From 2131231178 the next value is 2131231308, skipping 129 numbers. The four ic_mtrl fields
     * then take 2131231308 through 2131231311.
     */
    public static int ic_mtrl_checked_circle = 2131231308;

    public static int ic_mtrl_chip_checked_black = 2131231309;

    public static int ic_mtrl_chip_checked_circle = 2131231310;

    public static int ic_mtrl_chip_close_circle = 2131231311;

    /**
     * The mapbox block starts at 2131231423, 111 numbers past 2131231311. Up to its final user
     * stroke icon entry at 2131231655 it misses only four values: 2131231431, 2131231432,
     * 2131231444 and 2131231445.
     */
    public static int mapbox_attribution_default = 2131231423;

    public static int mapbox_attribution_selected = 2131231424;

    public static int mapbox_attribution_selector = 2131231425;

    public static int mapbox_bg_button = 2131231426;

    public static int mapbox_bg_circle = 2131231427;

    public static int mapbox_bg_circle_outline = 2131231428;

    public static int mapbox_bg_rounded = 2131231429;

    public static int mapbox_bg_route_callout = 2131231430;

    /**
     * Here the first mapbox skip appears: 2131231430 is followed by 2131231433, so the two values
     * between them have no field.
     */
    public static int mapbox_compass_icon = 2131231433;

    public static int mapbox_exit_board_background = 2131231434;

    public static int mapbox_ic_arrive = 2131231435;

    public static int mapbox_ic_arrive_left = 2131231436;

    public static int mapbox_ic_arrive_right = 2131231437;

    public static int mapbox_ic_arrive_straight = 2131231438;

    public static int mapbox_ic_arrow_head = 2131231439;

    public static int mapbox_ic_arrow_head_casing = 2131231440;

    public static int mapbox_ic_camera_follow = 2131231441;

    public static int mapbox_ic_camera_overview = 2131231442;

    public static int mapbox_ic_camera_recenter = 2131231443;

    /**
     * The second mapbox skip: 2131231443 is followed by 2131231446. From this field on, values
     * rise by one with every field through the end of the mapbox names, 210 numbers in a row.
     */
    public static int mapbox_ic_compass = 2131231446;

    public static int mapbox_ic_depart = 2131231447;

    public static int mapbox_ic_depart_left = 2131231448;

    public static int mapbox_ic_depart_right = 2131231449;

    public static int mapbox_ic_depart_straight = 2131231450;

    public static int mapbox_ic_end_of_road_left = 2131231451;

    public static int mapbox_ic_end_of_road_right = 2131231452;

    /**
     * The exit arrow fields repeat the mutcd and vienna pairing seen in the background names. The
     * left pair holds 2131231453 and 2131231454, the right pair 2131231455 and 2131231456, mutcd
     * first in each.
     */
    public static int mapbox_ic_exit_arrow_left_mutcd = 2131231453;

    public static int mapbox_ic_exit_arrow_left_vienna = 2131231454;

    public static int mapbox_ic_exit_arrow_right_mutcd = 2131231455;

    public static int mapbox_ic_exit_arrow_right_vienna = 2131231456;

    public static int mapbox_ic_fork = 2131231457;

    public static int mapbox_ic_fork_left = 2131231458;

    public static int mapbox_ic_fork_right = 2131231459;

    public static int mapbox_ic_fork_slight_left = 2131231460;

    public static int mapbox_ic_fork_slight_right = 2131231461;

    public static int mapbox_ic_fork_straight = 2131231462;

    public static int mapbox_ic_merge_left = 2131231463;

    public static int mapbox_ic_merge_right = 2131231464;

    public static int mapbox_ic_merge_slight_left = 2131231465;

    public static int mapbox_ic_merge_slight_right = 2131231466;

    public static int mapbox_ic_navigation = 2131231467;

    /**
     * Every notification name from here on matches a plain mapbox_ic name further down with the
     * same ending. For example, notification_arrive is 2131231468 and plain arrive is 2131231435.
     * The two numbers have no fixed offset, so one value can't be worked out from the other.
     */
    public static int mapbox_ic_notification_arrive = 2131231468;

    public static int mapbox_ic_notification_arrive_left = 2131231469;

    public static int mapbox_ic_notification_arrive_right = 2131231470;

    public static int mapbox_ic_notification_arrive_straight = 2131231471;

    public static int mapbox_ic_notification_depart = 2131231472;

    public static int mapbox_ic_notification_depart_left = 2131231473;

    public static int mapbox_ic_notification_depart_right = 2131231474;

    public static int mapbox_ic_notification_depart_straight = 2131231475;

    public static int mapbox_ic_notification_end_of_road_left = 2131231476;

    public static int mapbox_ic_notification_end_of_road_right = 2131231477;

    public static int mapbox_ic_notification_fork = 2131231478;

    public static int mapbox_ic_notification_fork_left = 2131231479;

    public static int mapbox_ic_notification_fork_right = 2131231480;

    public static int mapbox_ic_notification_fork_slight_left = 2131231481;

    public static int mapbox_ic_notification_fork_slight_right = 2131231482;

    public static int mapbox_ic_notification_fork_straight = 2131231483;

    public static int mapbox_ic_notification_merge_left = 2131231484;

    public static int mapbox_ic_notification_merge_right = 2131231485;

    public static int mapbox_ic_notification_merge_slight_left = 2131231486;

    public static int mapbox_ic_notification_merge_slight_right = 2131231487;

    public static int mapbox_ic_notification_off_ramp = 2131231488;

    public static int mapbox_ic_notification_off_ramp_left = 2131231489;

    public static int mapbox_ic_notification_off_ramp_right = 2131231490;

    public static int mapbox_ic_notification_off_ramp_slight_left = 2131231491;

    public static int mapbox_ic_notification_off_ramp_slight_right = 2131231492;

    public static int mapbox_ic_notification_on_ramp = 2131231493;

    public static int mapbox_ic_notification_ramp = 2131231494;

    public static int mapbox_ic_notification_rotary = 2131231495;

    public static int mapbox_ic_notification_rotary_left = 2131231496;

    public static int mapbox_ic_notification_rotary_right = 2131231497;

    public static int mapbox_ic_notification_rotary_sharp_left = 2131231498;

    public static int mapbox_ic_notification_rotary_sharp_right = 2131231499;

    public static int mapbox_ic_notification_rotary_slight_left = 2131231500;

    public static int mapbox_ic_notification_rotary_slight_right = 2131231501;

    public static int mapbox_ic_notification_rotary_straight = 2131231502;

    public static int mapbox_ic_notification_roundabout = 2131231503;

    public static int mapbox_ic_notification_roundabout_left = 2131231504;

    public static int mapbox_ic_notification_roundabout_right = 2131231505;

    public static int mapbox_ic_notification_roundabout_sharp_left = 2131231506;

    public static int mapbox_ic_notification_roundabout_sharp_right = 2131231507;

    public static int mapbox_ic_notification_roundabout_slight_left = 2131231508;

    public static int mapbox_ic_notification_roundabout_slight_right = 2131231509;

    public static int mapbox_ic_notification_roundabout_straight = 2131231510;

    public static int mapbox_ic_notification_turn_left = 2131231511;

    public static int mapbox_ic_notification_turn_right = 2131231512;

    public static int mapbox_ic_notification_turn_sharp_left = 2131231513;

    public static int mapbox_ic_notification_turn_sharp_right = 2131231514;

    public static int mapbox_ic_notification_turn_slight_left = 2131231515;

    public static int mapbox_ic_notification_turn_slight_right = 2131231516;

    public static int mapbox_ic_notification_turn_straight = 2131231517;

    /**
     * The notification group ends here at 2131231518, and the next field continues directly at
     * 2131231519, so that group and the plain off_ramp names share one unbroken run.
     */
    public static int mapbox_ic_notification_uturn = 2131231518;

    public static int mapbox_ic_off_ramp = 2131231519;

    public static int mapbox_ic_off_ramp_left = 2131231520;

    public static int mapbox_ic_off_ramp_right = 2131231521;

    public static int mapbox_ic_off_ramp_slight_left = 2131231522;

    public static int mapbox_ic_off_ramp_slight_right = 2131231523;

    public static int mapbox_ic_on_ramp = 2131231524;

    public static int mapbox_ic_pin = 2131231525;

    public static int mapbox_ic_ramp = 2131231526;

    public static int mapbox_ic_recenter = 2131231527;

    public static int mapbox_ic_rotary = 2131231528;

    public static int mapbox_ic_rotary_left = 2131231529;

    public static int mapbox_ic_rotary_right = 2131231530;

    public static int mapbox_ic_rotary_sharp_left = 2131231531;

    public static int mapbox_ic_rotary_sharp_right = 2131231532;

    public static int mapbox_ic_rotary_slight_left = 2131231533;

    public static int mapbox_ic_rotary_slight_right = 2131231534;

    public static int mapbox_ic_rotary_straight = 2131231535;

    public static int mapbox_ic_roundabout = 2131231536;

    public static int mapbox_ic_roundabout_left = 2131231537;

    public static int mapbox_ic_roundabout_right = 2131231538;

    public static int mapbox_ic_roundabout_sharp_left = 2131231539;

    public static int mapbox_ic_roundabout_sharp_right = 2131231540;

    public static int mapbox_ic_roundabout_slight_left = 2131231541;

    public static int mapbox_ic_roundabout_slight_right = 2131231542;

    public static int mapbox_ic_roundabout_straight = 2131231543;

    /**
     * The eight route callout fields alternate a corner name with its shadow name, taking
     * 2131231544 through 2131231551 in that alternating order.
     */
    public static int mapbox_ic_route_callout_bottom_left = 2131231544;

    public static int mapbox_ic_route_callout_bottom_left_shadow = 2131231545;

    public static int mapbox_ic_route_callout_bottom_right = 2131231546;

    public static int mapbox_ic_route_callout_bottom_right_shadow = 2131231547;

    public static int mapbox_ic_route_callout_top_left = 2131231548;

    public static int mapbox_ic_route_callout_top_left_shadow = 2131231549;

    public static int mapbox_ic_route_callout_top_right = 2131231550;

    public static int mapbox_ic_route_callout_top_right_shadow = 2131231551;

    public static int mapbox_ic_route_destination = 2131231552;

    public static int mapbox_ic_route_origin = 2131231553;

    public static int mapbox_ic_route_overview = 2131231554;

    public static int mapbox_ic_sound_off = 2131231555;

    public static int mapbox_ic_sound_on = 2131231556;

    public static int mapbox_ic_time = 2131231557;

    public static int mapbox_ic_turn_left = 2131231558;

    public static int mapbox_ic_turn_right = 2131231559;

    public static int mapbox_ic_turn_sharp_left = 2131231560;

    public static int mapbox_ic_turn_sharp_right = 2131231561;

    public static int mapbox_ic_turn_slight_left = 2131231562;

    public static int mapbox_ic_turn_slight_right = 2131231563;

    public static int mapbox_ic_turn_straight = 2131231564;

    public static int mapbox_ic_uturn = 2131231565;

    public static int mapbox_indoor_selector_arrow_down = 2131231566;

    public static int mapbox_indoor_selector_arrow_up = 2131231567;

    public static int mapbox_indoor_selector_building = 2131231568;

    public static int mapbox_info_bg_selector = 2131231569;

    public static int mapbox_info_icon_default = 2131231570;

    public static int mapbox_info_icon_selected = 2131231571;

    /**
     * The lane fields run unbroken from 2131231572 to 2131231636, sixty-five values for sixty-five
     * names. Their order is alphabetical by name, so a name carrying a _using_ suffix always comes
     * right after the shorter name it extends.
     */
    public static int mapbox_lane_opposite_slight_turn_or_slight_turn = 2131231572;

    public static int mapbox_lane_opposite_slight_turn_or_slight_turn_using_slight_turn = 2131231573;

    public static int mapbox_lane_opposite_slight_turn_or_straight_or_slight_turn = 2131231574;

    public static int mapbox_lane_opposite_slight_turn_or_straight_or_slight_turn_using_slight_turn = 2131231575;

    public static int mapbox_lane_opposite_slight_turn_or_straight_or_slight_turn_using_straight = 2131231576;

    public static int mapbox_lane_opposite_slight_turn_or_straight_or_turn = 2131231577;

    public static int mapbox_lane_opposite_slight_turn_or_straight_or_turn_using_straight = 2131231578;

    public static int mapbox_lane_opposite_slight_turn_or_straight_or_turn_using_turn = 2131231579;

    public static int mapbox_lane_opposite_slight_turn_or_turn = 2131231580;

    public static int mapbox_lane_opposite_slight_turn_or_turn_using_turn = 2131231581;

    public static int mapbox_lane_opposite_turn_or_slight_turn = 2131231582;

    public static int mapbox_lane_opposite_turn_or_slight_turn_using_slight_turn = 2131231583;

    public static int mapbox_lane_opposite_turn_or_straight_or_slight_turn = 2131231584;

    public static int mapbox_lane_opposite_turn_or_straight_or_slight_turn_using_slight_turn = 2131231585;

    public static int mapbox_lane_opposite_turn_or_straight_or_slight_turn_using_straight = 2131231586;

    public static int mapbox_lane_opposite_turn_or_straight_or_turn = 2131231587;

    public static int mapbox_lane_opposite_turn_or_straight_or_turn_using_straight = 2131231588;

    public static int mapbox_lane_opposite_turn_or_straight_or_turn_using_turn = 2131231589;

    public static int mapbox_lane_opposite_turn_or_turn = 2131231590;

    public static int mapbox_lane_opposite_turn_or_turn_using_turn = 2131231591;

    /**
     * The sharp turn pair holds 2131231592 and 2131231593. It is the first lane entry without the
     * opposite prefix, following the last opposite entry at 2131231591 with no gap.
     */
    public static int mapbox_lane_sharp_turn = 2131231592;

    public static int mapbox_lane_sharp_turn_using_sharp_turn = 2131231593;

    public static int mapbox_lane_slight_turn = 2131231594;

    public static int mapbox_lane_slight_turn_or_sharp_turn = 2131231595;

    public static int mapbox_lane_slight_turn_or_sharp_turn_using_sharp_turn = 2131231596;

    public static int mapbox_lane_slight_turn_or_sharp_turn_using_slight_turn = 2131231597;

    public static int mapbox_lane_slight_turn_or_turn = 2131231598;

    public static int mapbox_lane_slight_turn_or_turn_using_slight_turn = 2131231599;

    public static int mapbox_lane_slight_turn_or_turn_using_turn = 2131231600;

    public static int mapbox_lane_slight_turn_or_uturn = 2131231601;

    public static int mapbox_lane_slight_turn_or_uturn_using_slight_turn = 2131231602;

    public static int mapbox_lane_slight_turn_or_uturn_using_uturn = 2131231603;

    public static int mapbox_lane_slight_turn_using_slight_turn = 2131231604;

    /**
     * The straight family begins at 2131231605 and ends with straight_using_straight at
     * 2131231626. The values follow alphabetical order of the names, not any grouping by the words
     * inside them.
     */
    public static int mapbox_lane_straight = 2131231605;

    public static int mapbox_lane_straight_or_sharp_turn = 2131231606;

    public static int mapbox_lane_straight_or_sharp_turn_using_sharp_turn = 2131231607;

    public static int mapbox_lane_straight_or_sharp_turn_using_straight = 2131231608;

    public static int mapbox_lane_straight_or_slight_turn = 2131231609;

    public static int mapbox_lane_straight_or_slight_turn_or_turn = 2131231610;

    public static int mapbox_lane_straight_or_slight_turn_or_turn_using_slight_turn = 2131231611;

    public static int mapbox_lane_straight_or_slight_turn_or_turn_using_straight = 2131231612;

    public static int mapbox_lane_straight_or_slight_turn_or_turn_using_turn = 2131231613;

    public static int mapbox_lane_straight_or_slight_turn_using_slight_turn = 2131231614;

    public static int mapbox_lane_straight_or_slight_turn_using_straight = 2131231615;

    public static int mapbox_lane_straight_or_turn = 2131231616;

    public static int mapbox_lane_straight_or_turn_or_uturn = 2131231617;

    public static int mapbox_lane_straight_or_turn_or_uturn_using_straight = 2131231618;

    public static int mapbox_lane_straight_or_turn_or_uturn_using_turn = 2131231619;

    public static int mapbox_lane_straight_or_turn_or_uturn_using_uturn = 2131231620;

    public static int mapbox_lane_straight_or_turn_using_straight = 2131231621;

    public static int mapbox_lane_straight_or_turn_using_turn = 2131231622;

    public static int mapbox_lane_straight_or_uturn = 2131231623;

    public static int mapbox_lane_straight_or_uturn_using_straight = 2131231624;

    public static int mapbox_lane_straight_or_uturn_using_uturn = 2131231625;

    public static int mapbox_lane_straight_using_straight = 2131231626;

    public static int mapbox_lane_turn = 2131231627;

    public static int mapbox_lane_turn_or_sharp_turn = 2131231628;

    public static int mapbox_lane_turn_or_sharp_turn_using_sharp_turn = 2131231629;

    public static int mapbox_lane_turn_or_sharp_turn_using_turn = 2131231630;

    public static int mapbox_lane_turn_or_uturn = 2131231631;

    public static int mapbox_lane_turn_or_uturn_using_turn = 2131231632;

    public static int mapbox_lane_turn_or_uturn_using_uturn = 2131231633;

    public static int mapbox_lane_turn_using_turn = 2131231634;

    public static int mapbox_lane_uturn = 2131231635;

    public static int mapbox_lane_uturn_using_uturn = 2131231636;

    /**
     * After the last lane entry, 2131231636, the logo, location, puck and user fields keep
     * counting by one up to 2131231655, so the mapbox run closes without a further gap.
     */
    public static int mapbox_logo_helmet = 2131231637;

    public static int mapbox_logo_icon = 2131231638;

    public static int mapbox_mylocation_bg_shape = 2131231639;

    public static int mapbox_mylocation_icon_bearing = 2131231640;

    public static int mapbox_mylocation_icon_default = 2131231641;

    public static int mapbox_navigation_puck_icon = 2131231642;

    /**
     * The puck icon, its 2 variant and that variant's shadow take three consecutive values,
     * 2131231642 to 2131231644.
     */
    public static int mapbox_navigation_puck_icon2 = 2131231643;

    public static int mapbox_navigation_puck_icon2_shadow = 2131231644;

    public static int mapbox_popup_window_transparent = 2131231645;

    public static int mapbox_road_name_view_background = 2131231646;

    public static int mapbox_roundabout_generic_driving_side_left = 2131231647;

    public static int mapbox_roundabout_generic_driving_side_right = 2131231648;

    public static int mapbox_rounded_corner = 2131231649;

    public static int mapbox_user_bearing_icon = 2131231650;

    public static int mapbox_user_icon = 2131231651;

    public static int mapbox_user_icon_shadow = 2131231652;

    public static int mapbox_user_icon_stale = 2131231653;

    public static int mapbox_user_puck_icon = 2131231654;

    public static int mapbox_user_stroke_icon = 2131231655;

    /**
     * After 2131231655 the values jump to 2131231734, skipping seventy-eight numbers. The first
     * four mtrl fields then run 2131231734 to 2131231737.
     */
    public static int mtrl_dialog_background = 2131231734;

    public static int mtrl_dropdown_arrow = 2131231735;

    public static int mtrl_ic_arrow_drop_down = 2131231736;

    public static int mtrl_ic_arrow_drop_up = 2131231737;

    public static int mtrl_ic_cancel = 2131231738;

    /**
     * Skips recur in this mtrl group. Cancel at 2131231738 is followed by error at 2131231742, and
     * then the popup menu at 2131231745, leaving three numbers and then two without names.
     */
    public static int mtrl_ic_error = 2131231742;

    public static int mtrl_popupmenu_background = 2131231745;

    /**
     * From the popup menu value 2131231745 to this one, 2131231759, thirteen numbers are skipped.
     * The next field, at 2131231768, skips another eight.
     */
    public static int mtrl_tabs_default_indicator = 2131231759;

    public static int navigation_empty_icon = 2131231768;

    /**
     * The notification fields start 2131231801, thirty-two numbers past 2131231768, and run
     * unbroken to 2131231808. After that, 2131231809 is skipped and the run resumes at 2131231810.
     */
    public static int notification_action_background = 2131231801;

    public static int notification_bg = 2131231802;

    public static int notification_bg_low = 2131231803;

    public static int notification_bg_low_normal = 2131231804;

    public static int notification_bg_low_pressed = 2131231805;

    public static int notification_bg_normal = 2131231806;

    public static int notification_bg_normal_pressed = 2131231807;

    public static int notification_icon_background = 2131231808;

    public static int notification_template_icon_bg = 2131231810;

    public static int notification_template_icon_low_bg = 2131231811;

    public static int notification_tile_bg = 2131231812;

    public static int notify_panel_notification_icon_bg = 2131231813;

    /**
     * The largest gap in the table comes here. 2131231813 is followed by 2131232173, leaving 359
     * numbers unnamed, and the next field is another 28 higher at 2131232201.
     */
    public static int test_level_drawable = 2131232173;

    /**
     * The two tooltip frames hold adjacent values, dark before light, 2131232201 and 2131232202,
     * like the dark and light holo pairs earlier.
     */
    public static int tooltip_frame_dark = 2131232201;

    public static int tooltip_frame_light = 2131232202;

    /**
     * The two border fields hold the highest values in the table, 2131232210 and 2131232211, seven
     * numbers past the light tooltip frame.
     */
    public static int viewport_debugger_border_black = 2131232210;

    public static int viewport_debugger_border_green = 2131232211;
}
