/*
 * Holds named integer ids for colors as public static int fields of an abstract class, so they are
 * read through the class name. No field is final, so a value assigned to one anywhere in the
 * program is what every later reader sees, and the initializers are only starting values.
 * Declaration order does not follow numeric order: a short first block lists a few entries ahead
 * of the longer, mostly ascending run that begins with the abc_background_cache_hint entries.
 */
package app.res;

/**
 * Abstract and without methods, so its fields are reached only through the class name.
 */
public abstract class ColorIds {
    /**
     * The two androidx_core entries hold 2131099711 and 2131099712, while the unprefixed ripple
     * and secondary-text light entries below hold 2131101099 and 2131101110.
     */
    public static int androidx_core_ripple_material_light = 2131099711;
    public static int androidx_core_secondary_text_default_material_light = 2131099712;
    public static int notification_action_color_filter = 2131100988;
    public static int notification_icon_bg_color = 2131100989;
    public static int ripple_material_light = 2131101099;
    public static int secondary_text_default_material_light = 2131101110;
    /**
     * These three hold 2131099662 to 2131099664, the gap between abc_search_url_text (2131099661)
     * and abc_secondary_text_material_dark (2131099665) in the later run.
     */
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int error_color_material_dark = 2131099974;
    public static int error_color_material_light = 2131099975;
    /**
     * The four indoor entries are consecutive, 2131100716 to 2131100719, in declaration order.
     */
    public static int mapbox_indoor_bg = 2131100716;
    public static int mapbox_indoor_selected_bg = 2131100717;
    public static int mapbox_indoor_selected_text = 2131100718;
    public static int mapbox_indoor_text = 2131100719;
    /**
     * From here the abc_ ids rise by one per field from 2131099648, skipping the three
     * search_url_text state ids declared above.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_decor_view_status_guard_light = 2131099654;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    /**
     * Where a dark entry below is directly followed by its light entry, the light id is one
     * higher, e.g. accent_material_dark 2131099673 and accent_material_light 2131099674.
     */
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    public static int background_floating_material_dark = 2131099718;
    public static int background_floating_material_light = 2131099719;
    public static int background_material_dark = 2131099723;
    public static int background_material_light = 2131099724;
    public static int bright_foreground_disabled_material_dark = 2131099784;
    public static int bright_foreground_disabled_material_light = 2131099785;
    public static int bright_foreground_inverse_material_dark = 2131099786;
    public static int bright_foreground_inverse_material_light = 2131099787;
    public static int bright_foreground_material_dark = 2131099788;
    public static int bright_foreground_material_light = 2131099789;
    public static int button_material_dark = 2131099846;
    public static int button_material_light = 2131099847;
    public static int dim_foreground_disabled_material_dark = 2131099964;
    public static int dim_foreground_disabled_material_light = 2131099965;
    public static int dim_foreground_material_dark = 2131099966;
    public static int dim_foreground_material_light = 2131099967;
    public static int foreground_material_dark = 2131099978;
    public static int foreground_material_light = 2131099979;
    public static int highlighted_text_material_dark = 2131100013;
    public static int highlighted_text_material_light = 2131100014;
    /**
     * The blue_grey ids are 2131100753 to 2131100755 and the deep_teal ids are 2131100757 and
     * 2131100758; no field here holds 2131100756.
     */
    public static int material_blue_grey_800 = 2131100753;
    public static int material_blue_grey_900 = 2131100754;
    public static int material_blue_grey_950 = 2131100755;
    public static int material_deep_teal_200 = 2131100757;
    public static int material_deep_teal_500 = 2131100758;
    /**
     * The grey ids run 2131100833 to 2131100839 in text order of the names, not shade order, so
     * grey_50 gets 2131100835, after grey_300 and before grey_600.
     */
    public static int material_grey_100 = 2131100833;
    public static int material_grey_300 = 2131100834;
    public static int material_grey_50 = 2131100835;
    public static int material_grey_600 = 2131100836;
    public static int material_grey_800 = 2131100837;
    public static int material_grey_850 = 2131100838;
    public static int material_grey_900 = 2131100839;
    public static int primary_dark_material_dark = 2131101040;
    public static int primary_dark_material_light = 2131101041;
    public static int primary_material_dark = 2131101042;
    public static int primary_material_light = 2131101043;
    public static int primary_text_default_material_dark = 2131101044;
    public static int primary_text_default_material_light = 2131101045;
    public static int primary_text_disabled_material_dark = 2131101046;
    public static int primary_text_disabled_material_light = 2131101047;
    /**
     * One below ripple_material_light from the first block; secondary_text_default_material_dark
     * likewise sits one below its light entry.
     */
    public static int ripple_material_dark = 2131101098;
    public static int secondary_text_default_material_dark = 2131101109;
    public static int secondary_text_disabled_material_dark = 2131101111;
    public static int secondary_text_disabled_material_light = 2131101112;
    /**
     * The switch thumb ids step by one from 2131101119 to 2131101124, alternating dark and light.
     */
    public static int switch_thumb_disabled_material_dark = 2131101119;
    public static int switch_thumb_disabled_material_light = 2131101120;
    public static int switch_thumb_material_dark = 2131101121;
    public static int switch_thumb_material_light = 2131101122;
    public static int switch_thumb_normal_material_dark = 2131101123;
    public static int switch_thumb_normal_material_light = 2131101124;
    public static int tooltip_background_dark = 2131101185;
    public static int tooltip_background_light = 2131101186;
}
