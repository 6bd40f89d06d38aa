/*
 * A table of named public static int values with no methods. The fields are not final, so they are
 * not compile-time constants: any code can reassign them, every reader sees the current value, and
 * they cannot serve as switch case labels. The values rise in the same order as the names, in runs
 * of consecutive numbers separated by gaps.
 */
package mapbox.gesture;

/**
 * Abstract, so it cannot be instantiated directly; all access goes through the static fields.
 */
public abstract class Dimens {
    /**
     * The abc_ run is 81 consecutive values, 2131165192 through 2131165272, with no gaps.
     */
    public static int abc_action_bar_content_inset_material = 2131165192;
    public static int abc_action_bar_content_inset_with_nav = 2131165193;
    public static int abc_action_bar_default_height_material = 2131165194;
    public static int abc_action_bar_default_padding_end_material = 2131165195;
    public static int abc_action_bar_default_padding_start_material = 2131165196;
    public static int abc_action_bar_elevation_material = 2131165197;
    public static int abc_action_bar_icon_vertical_padding_material = 2131165198;
    public static int abc_action_bar_overflow_padding_end_material = 2131165199;
    public static int abc_action_bar_overflow_padding_start_material = 2131165200;
    public static int abc_action_bar_stacked_max_height = 2131165201;
    public static int abc_action_bar_stacked_tab_max_width = 2131165202;
    public static int abc_action_bar_subtitle_bottom_margin_material = 2131165203;
    public static int abc_action_bar_subtitle_top_margin_material = 2131165204;
    public static int abc_action_button_min_height_material = 2131165205;
    public static int abc_action_button_min_width_material = 2131165206;
    public static int abc_action_button_min_width_overflow_material = 2131165207;
    public static int abc_alert_dialog_button_bar_height = 2131165208;
    public static int abc_alert_dialog_button_dimen = 2131165209;
    public static int abc_button_inset_horizontal_material = 2131165210;
    public static int abc_button_inset_vertical_material = 2131165211;
    public static int abc_button_padding_horizontal_material = 2131165212;
    public static int abc_button_padding_vertical_material = 2131165213;
    public static int abc_cascading_menus_min_smallest_width = 2131165214;
    public static int abc_config_prefDialogWidth = 2131165215;
    public static int abc_control_corner_material = 2131165216;
    public static int abc_control_inset_material = 2131165217;
    public static int abc_control_padding_material = 2131165218;
    public static int abc_dialog_corner_radius_material = 2131165219;
    public static int abc_dialog_fixed_height_major = 2131165220;
    public static int abc_dialog_fixed_height_minor = 2131165221;
    public static int abc_dialog_fixed_width_major = 2131165222;
    public static int abc_dialog_fixed_width_minor = 2131165223;
    public static int abc_dialog_list_padding_bottom_no_buttons = 2131165224;
    public static int abc_dialog_list_padding_top_no_title = 2131165225;
    public static int abc_dialog_min_width_major = 2131165226;
    public static int abc_dialog_min_width_minor = 2131165227;
    public static int abc_dialog_padding_material = 2131165228;
    public static int abc_dialog_padding_top_material = 2131165229;
    public static int abc_dialog_title_divider_material = 2131165230;
    public static int abc_disabled_alpha_material_dark = 2131165231;
    public static int abc_disabled_alpha_material_light = 2131165232;
    public static int abc_dropdownitem_icon_width = 2131165233;
    public static int abc_dropdownitem_text_padding_left = 2131165234;
    public static int abc_dropdownitem_text_padding_right = 2131165235;
    public static int abc_edit_text_inset_bottom_material = 2131165236;
    public static int abc_edit_text_inset_horizontal_material = 2131165237;
    public static int abc_edit_text_inset_top_material = 2131165238;
    public static int abc_floating_window_z = 2131165239;
    public static int abc_list_item_height_large_material = 2131165240;
    public static int abc_list_item_height_material = 2131165241;
    public static int abc_list_item_height_small_material = 2131165242;
    public static int abc_list_item_padding_horizontal_material = 2131165243;
    public static int abc_panel_menu_list_width = 2131165244;
    public static int abc_progress_bar_height_material = 2131165245;
    public static int abc_search_view_preferred_height = 2131165246;
    public static int abc_search_view_preferred_width = 2131165247;
    public static int abc_seekbar_track_background_height_material = 2131165248;
    public static int abc_seekbar_track_progress_height_material = 2131165249;
    public static int abc_select_dialog_padding_start_material = 2131165250;
    public static int abc_star_big = 2131165251;
    public static int abc_star_medium = 2131165252;
    public static int abc_star_small = 2131165253;
    public static int abc_switch_padding = 2131165254;
    public static int abc_text_size_body_1_material = 2131165255;
    public static int abc_text_size_body_2_material = 2131165256;
    public static int abc_text_size_button_material = 2131165257;
    public static int abc_text_size_caption_material = 2131165258;
    public static int abc_text_size_display_1_material = 2131165259;
    public static int abc_text_size_display_2_material = 2131165260;
    public static int abc_text_size_display_3_material = 2131165261;
    public static int abc_text_size_display_4_material = 2131165262;
    public static int abc_text_size_headline_material = 2131165263;
    public static int abc_text_size_large_material = 2131165264;
    public static int abc_text_size_medium_material = 2131165265;
    public static int abc_text_size_menu_header_material = 2131165266;
    public static int abc_text_size_menu_material = 2131165267;
    public static int abc_text_size_small_material = 2131165268;
    public static int abc_text_size_subhead_material = 2131165269;
    public static int abc_text_size_subtitle_material_toolbar = 2131165270;
    public static int abc_text_size_title_material = 2131165271;
    public static int abc_text_size_title_material_toolbar = 2131165272;
    /**
     * After a gap of 106 values, the compat_ run covers 2131165379 through 2131165385
     * consecutively.
     */
    public static int compat_button_inset_horizontal_material = 2131165379;
    public static int compat_button_inset_vertical_material = 2131165380;
    public static int compat_button_padding_horizontal_material = 2131165381;
    public static int compat_button_padding_vertical_material = 2131165382;
    public static int compat_control_corner_material = 2131165383;
    public static int compat_notification_large_icon_max_height = 2131165384;
    public static int compat_notification_large_icon_max_width = 2131165385;
    /**
     * The disabled_ entries take 2131165463 and 2131165464. highlight_ resumes at 2131165486, and
     * hint_ continues straight on from 2131165489 to 2131165492.
     */
    public static int disabled_alpha_material_dark = 2131165463;
    public static int disabled_alpha_material_light = 2131165464;
    public static int highlight_alpha_material_colored = 2131165486;
    public static int highlight_alpha_material_dark = 2131165487;
    public static int highlight_alpha_material_light = 2131165488;
    public static int hint_alpha_material_dark = 2131165489;
    public static int hint_alpha_material_light = 2131165490;
    public static int hint_pressed_alpha_material_dark = 2131165491;
    public static int hint_pressed_alpha_material_light = 2131165492;
    /**
     * Unlike the other runs, the mapbox_ entries skip values: 2131166246, then 2131166250 to
     * 2131166253, then 2131166263 and 2131166264, then 2131166267 to 2131166271.
     */
    public static int mapbox_angular_velocity_multiplier = 2131166246;
    public static int mapbox_defaultMultiTapMovementThreshold = 2131166250;
    public static int mapbox_defaultScaleSpanSinceStartThreshold = 2131166251;
    public static int mapbox_defaultShovePixelThreshold = 2131166252;
    public static int mapbox_density_constant = 2131166253;
    public static int mapbox_internalMinSpan23 = 2131166263;
    public static int mapbox_internalMinSpan24 = 2131166264;
    public static int mapbox_minimum_angled_scale_speed = 2131166267;
    public static int mapbox_minimum_angular_velocity = 2131166268;
    public static int mapbox_minimum_scale_span_when_rotating = 2131166269;
    public static int mapbox_minimum_scale_speed = 2131166270;
    public static int mapbox_minimum_scale_velocity = 2131166271;
    /**
     * The notification_ run holds 15 consecutive values, 2131166552 through 2131166566.
     */
    public static int notification_action_icon_size = 2131166552;
    public static int notification_action_text_size = 2131166553;
    public static int notification_big_circle_margin = 2131166554;
    public static int notification_content_margin_start = 2131166555;
    public static int notification_large_icon_height = 2131166556;
    public static int notification_large_icon_width = 2131166557;
    public static int notification_main_column_padding_top = 2131166558;
    public static int notification_media_narrow_margin = 2131166559;
    public static int notification_right_icon_size = 2131166560;
    public static int notification_right_side_padding_top = 2131166561;
    public static int notification_small_icon_background_padding = 2131166562;
    public static int notification_small_icon_size_as_large = 2131166563;
    public static int notification_subtext_size = 2131166564;
    public static int notification_top_pad = 2131166565;
    public static int notification_top_pad_large_text = 2131166566;
    /**
     * The tooltip_ run closes the table with 8 consecutive values, 2131166676 through 2131166683.
     */
    public static int tooltip_corner_radius = 2131166676;
    public static int tooltip_horizontal_padding = 2131166677;
    public static int tooltip_margin = 2131166678;
    public static int tooltip_precise_anchor_extra_offset = 2131166679;
    public static int tooltip_precise_anchor_threshold = 2131166680;
    public static int tooltip_vertical_padding = 2131166681;
    public static int tooltip_y_offset_non_touch = 2131166682;
    public static int tooltip_y_offset_touch = 2131166683;
}
