/*
 * Declares a table of named int values as public static fields of one class with no methods, so
 * other code reads a value by naming its field. Each value is set once by a field initializer when
 * the class is initialized, and nothing here writes them afterward. In declaration order the names
 * sort in character order and the values strictly rise, so no two fields share a value and a value
 * maps back to at most one name. The values are not contiguous, so one field's number cannot be
 * derived from a neighbor's by adding or subtracting.
 */
package app.res2;

/**
 * Abstract with no abstract members, so new DrawableIds() does not compile, while a subclass could
 * still be declared. A subclass shares this same static storage rather than getting its own
 * copies, because static fields belong only to the class that declares them.
 */
public abstract class DrawableIds{
/**
 * None of the fields is final, so none is a constant expression. The compiler cannot copy the
 * numbers into callers, and each read fetches the field at run time. A switch cannot use these
 * names as case labels, and an assignment from any class replaces the value every reader sees.
 * Such a write on one thread has no guaranteed visibility on another without synchronization. The
 * first read of any field triggers class initialization, which runs all these initializers in
 * declaration order.
 */
public static int abc_ab_share_pack_mtrl_alpha = 2131230761;

    public static int abc_action_bar_item_background_material = 2131230762;

    public static int abc_btn_borderless_material = 2131230763;

    public static int abc_btn_check_material = 2131230764;

    public static int abc_btn_check_material_anim = 2131230765;

    public static int abc_btn_check_to_on_mtrl_000 = 2131230766;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230767;

    public static int abc_btn_colored_material = 2131230768;

    public static int abc_btn_default_mtrl_shape = 2131230769;

    public static int abc_btn_radio_material = 2131230770;

    public static int abc_btn_radio_material_anim = 2131230771;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230772;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230773;

    /**
     * abc_btn_radio_to_on_mtrl_015 holds 2131230773 and this field holds 2131230775, a step of 2
     * rather than 1, so 2131230774 belongs to no field in this class. The next field steps by 2
     * again, to 2131230777.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230775;

    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230777;

    public static int abc_cab_background_internal_bg = 2131230778;

    public static int abc_cab_background_top_material = 2131230779;

    /**
     * The value rises from 2131230779 to 2131230781, skipping 2131230780, although the two names
     * differ only in their last part. Closeness of names says nothing about closeness of values.
     */
    public static int abc_cab_background_top_mtrl_alpha = 2131230781;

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
     * The scrubber fields run contiguously from 2131230817 to 2131230821. The _000 and _005
     * suffixes on the next two names land on adjacent values 2131230818 and 2131230819, so a
     * numeric suffix in a name does not carry into the value.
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
     * 2131230831 follows 2131230829, and the next field jumps to 2131230845, a step of 14. Code
     * that walks from one field's value to the next by adding one would land on numbers that no
     * field here holds.
     */
    public static int abc_switch_track_mtrl_alpha = 2131230831;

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
     * The btn_ group starts here. The value goes from 2131230856 for abc_vector_test to
     * 2131231071, a difference of 215, while the names keep their sorted order.
     */
    public static int btn_checkbox_checked_mtrl = 2131231071;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231072;

    public static int btn_checkbox_unchecked_mtrl = 2131231073;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231074;

    /**
     * From 2131231074 to 2131231082 is a step of 8, placing btn_radio_ after btn_checkbox_ in both
     * name and value order. The four btn_radio_ fields then run contiguously up to 2131231085.
     */
    public static int btn_radio_off_mtrl = 2131231082;

    public static int btn_radio_off_to_on_mtrl_animation = 2131231083;

    public static int btn_radio_on_mtrl = 2131231084;

    public static int btn_radio_on_to_off_mtrl_animation = 2131231085;

    /**
     * The mapbox_ group opens at 2131231434, which is 349 above the last btn_ value of 2131231085.
     * Within the group the values follow name order, so mapbox_exit_ precedes every mapbox_ic_
     * field.
     */
    public static int mapbox_exit_board_background = 2131231434;

    public static int mapbox_ic_arrive = 2131231435;

    public static int mapbox_ic_arrive_left = 2131231436;

    public static int mapbox_ic_arrive_right = 2131231437;

    public static int mapbox_ic_arrive_straight = 2131231438;

    public static int mapbox_ic_arrow_head = 2131231439;

    public static int mapbox_ic_arrow_head_casing = 2131231440;

    /**
     * mapbox_ic_arrow_head_casing holds 2131231440 and this field holds 2131231447, a step of 7.
     * After it the values are contiguous through mapbox_ic_on_ramp at 2131231524, covering every
     * notification_ name in between.
     */
    public static int mapbox_ic_depart = 2131231447;

    public static int mapbox_ic_depart_left = 2131231448;

    public static int mapbox_ic_depart_right = 2131231449;

    public static int mapbox_ic_depart_straight = 2131231450;

    public static int mapbox_ic_end_of_road_left = 2131231451;

    public static int mapbox_ic_end_of_road_right = 2131231452;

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
     * Each notification_ name here has a counterpart without notification_, but the two values
     * differ by no fixed amount. mapbox_ic_arrive is 2131231435 against 2131231468 here, a
     * difference of 33. mapbox_ic_turn_left is 2131231558 against 2131231511 for its notification_
     * form, a difference of -47. Mapping one to the other needs an explicit pairing by name, not
     * arithmetic.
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

    /**
     * The notification_ ramp holds 2131231494, directly after the notification_ on_ramp at
     * 2131231493. The plain ramp field further down is separated from the plain on_ramp by a gap,
     * so the two runs are not spaced alike.
     */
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

    public static int mapbox_ic_notification_uturn = 2131231518;

    public static int mapbox_ic_off_ramp = 2131231519;

    public static int mapbox_ic_off_ramp_left = 2131231520;

    public static int mapbox_ic_off_ramp_right = 2131231521;

    public static int mapbox_ic_off_ramp_slight_left = 2131231522;

    public static int mapbox_ic_off_ramp_slight_right = 2131231523;

    public static int mapbox_ic_on_ramp = 2131231524;

    /**
     * mapbox_ic_ramp takes 2131231526, two above mapbox_ic_on_ramp at 2131231524, and the next
     * field takes 2131231528. A one-value gap therefore falls on each side of this field.
     */
    public static int mapbox_ic_ramp = 2131231526;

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
     * After mapbox_ic_roundabout_straight at 2131231543 the values jump by 9 to 2131231552. They
     * then jump by 5, from 2131231553 to mapbox_ic_turn_left at 2131231558.
     */
    public static int mapbox_ic_route_destination = 2131231552;

    public static int mapbox_ic_route_origin = 2131231553;

    public static int mapbox_ic_turn_left = 2131231558;

    public static int mapbox_ic_turn_right = 2131231559;

    public static int mapbox_ic_turn_sharp_left = 2131231560;

    public static int mapbox_ic_turn_sharp_right = 2131231561;

    public static int mapbox_ic_turn_slight_left = 2131231562;

    public static int mapbox_ic_turn_slight_right = 2131231563;

    public static int mapbox_ic_turn_straight = 2131231564;

    public static int mapbox_ic_uturn = 2131231565;

    /**
     * The mapbox_lane_ fields start at 2131231572, 7 above mapbox_ic_uturn at 2131231565. They run
     * without gaps through 2131231636: 65 names holding 65 consecutive values.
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
     * A name and its _using_ form are not neighbors in value when other names sort between them.
     * mapbox_lane_straight is 2131231605 while mapbox_lane_straight_using_straight is 2131231626,
     * 21 apart, because all twenty mapbox_lane_straight_or_ names sort between the two.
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
     * 2131231647 sits 11 above mapbox_lane_uturn_using_uturn at 2131231636. The two
     * mapbox_roundabout_ fields close the mapbox_ group and hold adjacent values.
     */
    public static int mapbox_roundabout_generic_driving_side_left = 2131231647;

    public static int mapbox_roundabout_generic_driving_side_right = 2131231648;

    /**
     * The notification_ group starts at 2131231801, which is 153 above 2131231648, and stays
     * contiguous through 2131231808.
     */
    public static int notification_action_background = 2131231801;

    public static int notification_bg = 2131231802;

    public static int notification_bg_low = 2131231803;

    public static int notification_bg_low_normal = 2131231804;

    public static int notification_bg_low_pressed = 2131231805;

    public static int notification_bg_normal = 2131231806;

    public static int notification_bg_normal_pressed = 2131231807;

    public static int notification_icon_background = 2131231808;

    /**
     * 2131231810 skips 2131231809, so the notification_ fields split into two contiguous runs:
     * 2131231801 to 2131231808 and 2131231810 to 2131231812. notify_panel_ then takes 2131231813.
     */
    public static int notification_template_icon_bg = 2131231810;

    public static int notification_template_icon_low_bg = 2131231811;

    public static int notification_tile_bg = 2131231812;

    public static int notify_panel_notification_icon_bg = 2131231813;

    /**
     * The value jumps 360 above 2131231813 to reach 2131232173, and the next field jumps a further
     * 28 to 2131232201.
     */
    public static int test_level_drawable = 2131232173;

    public static int tooltip_frame_dark = 2131232201;

    /**
     * This is the largest value in the class, at 2131232202, which is 16251445 below
     * Integer.MAX_VALUE of 2147483647, so every value here is a positive int. The smallest value,
     * 2131230761, is 1441 lower, and 281 fields are spread across that range.
     */
    public static int tooltip_frame_light = 2131232202;
}
