/*
 * Holds a fixed table of named int constants for dimension-style entries, each with its own value
 * in one numeric range. Other code refers to an entry by its field name. Every field is a static
 * final int set from a literal, so the Java compiler copies the value into each class that reads
 * it. As a result the class keeps no state at run time and needs no call order. The fields come in
 * two blocks: one written in hex and sorted by value, then a short one written in decimal whose
 * values fill gaps in the hex sequence.
 */
package app.resources;

/**
 * Declared final and holding only constants, so no instance is needed to read a field. Because
 * callers get each value inlined at compile time, a changed number reaches them only once they are
 * recompiled.
 */
public final class Dimen {
    /**
     * The hex block starts at 0x7f070007 and rises with every line up to 0x7f07018d. Values are
     * not consecutive, and several of the holes are taken by the decimal fields at the end of the
     * class.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070007;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070008;
    public static final int abc_action_bar_default_height_material = 0x7f070009;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07000a;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07000b;
    public static final int abc_action_bar_elevation_material = 0x7f07000c;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000e;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000f;
    /**
     * The values skip from 0x7f07000f to 0x7f070012. The two missing values belong to
     * abc_action_bar_stacked_max_height (2131165200, which is 0x7f070010) and
     * abc_action_bar_stacked_tab_max_width (0x7f070011).
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070012;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070013;
    public static final int abc_action_button_min_height_material = 0x7f070014;
    public static final int abc_action_button_min_width_material = 0x7f070015;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070016;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070017;
    public static final int abc_alert_dialog_button_dimen = 0x7f070018;
    public static final int abc_button_inset_horizontal_material = 0x7f070019;
    public static final int abc_button_inset_vertical_material = 0x7f07001a;
    public static final int abc_button_padding_horizontal_material = 0x7f07001b;
    public static final int abc_button_padding_vertical_material = 0x7f07001c;
    /**
     * The jump from 0x7f07001c to 0x7f07001f leaves room for the decimal entries 2131165213 and
     * 2131165214, which are 0x7f07001d and 0x7f07001e.
     */
    public static final int abc_control_corner_material = 0x7f07001f;
    public static final int abc_control_inset_material = 0x7f070020;
    public static final int abc_control_padding_material = 0x7f070021;
    public static final int abc_dialog_corner_radius_material = 0x7f070022;
    public static final int abc_dialog_fixed_height_major = 0x7f070023;
    public static final int abc_dialog_fixed_height_minor = 0x7f070024;
    public static final int abc_dialog_fixed_width_major = 0x7f070025;
    public static final int abc_dialog_fixed_width_minor = 0x7f070026;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070027;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070028;
    public static final int abc_dialog_min_width_major = 0x7f070029;
    public static final int abc_dialog_min_width_minor = 0x7f07002a;
    public static final int abc_dialog_padding_material = 0x7f07002b;
    public static final int abc_dialog_padding_top_material = 0x7f07002c;
    public static final int abc_dialog_title_divider_material = 0x7f07002d;
    public static final int abc_disabled_alpha_material_dark = 0x7f07002e;
    public static final int abc_disabled_alpha_material_light = 0x7f07002f;
    /**
     * The gap between 0x7f07002f and 0x7f070032 holds abc_dropdownitem_icon_width and
     * abc_dropdownitem_text_padding_left, whose decimal values 2131165232 and 2131165233 are
     * 0x7f070030 and 0x7f070031.
     */
    public static final int abc_dropdownitem_text_padding_right = 0x7f070032;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070033;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070034;
    public static final int abc_edit_text_inset_top_material = 0x7f070035;
    public static final int abc_floating_window_z = 0x7f070036;
    public static final int abc_list_item_height_large_material = 0x7f070037;
    public static final int abc_list_item_height_material = 0x7f070038;
    public static final int abc_list_item_height_small_material = 0x7f070039;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07003a;
    public static final int abc_panel_menu_list_width = 0x7f07003b;
    public static final int abc_progress_bar_height_material = 0x7f07003c;
    /**
     * The values step from 0x7f07003c to 0x7f07003f because 2131165245 and 2131165246 (0x7f07003d
     * and 0x7f07003e) are used by the search view fields near the end.
     */
    public static final int abc_seekbar_track_background_height_material = 0x7f07003f;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070040;
    public static final int abc_select_dialog_padding_start_material = 0x7f070041;
    public static final int abc_switch_padding = 0x7f070042;
    public static final int abc_text_size_body_1_material = 0x7f070043;
    public static final int abc_text_size_body_2_material = 0x7f070044;
    public static final int abc_text_size_button_material = 0x7f070045;
    public static final int abc_text_size_caption_material = 0x7f070046;
    public static final int abc_text_size_display_1_material = 0x7f070047;
    public static final int abc_text_size_display_2_material = 0x7f070048;
    public static final int abc_text_size_display_3_material = 0x7f070049;
    public static final int abc_text_size_display_4_material = 0x7f07004a;
    public static final int abc_text_size_headline_material = 0x7f07004b;
    public static final int abc_text_size_large_material = 0x7f07004c;
    public static final int abc_text_size_medium_material = 0x7f07004d;
    public static final int abc_text_size_menu_header_material = 0x7f07004e;

    /**
     * The sequence continues one apart here after the blank line. Spacing in the file has no
     * effect on the values.
     */
    public static final int abc_text_size_menu_material = 0x7f07004f;
    public static final int abc_text_size_small_material = 0x7f070050;
    public static final int abc_text_size_subhead_material = 0x7f070051;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070052;
    public static final int abc_text_size_title_material = 0x7f070053;
    public static final int abc_text_size_title_material_toolbar = 0x7f070054;

    /**
     * The values jump from 0x7f070054 to 0x7f07005f. No field in this class uses 0x7f070055
     * through 0x7f07005e, so those numbers are free as far as this table goes.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07005f;
    public static final int compat_button_inset_vertical_material = 0x7f070060;
    public static final int compat_button_padding_horizontal_material = 0x7f070061;
    public static final int compat_button_padding_vertical_material = 0x7f070062;
    public static final int compat_control_corner_material = 0x7f070063;
    public static final int compat_notification_large_icon_max_height = 0x7f070064;
    public static final int compat_notification_large_icon_max_width = 0x7f070065;
    /**
     * A further jump, from 0x7f070065 to 0x7f07009d. These entries are still plain ints in the
     * same range as the size entries above them.
     */
    public static final int disabled_alpha_material_dark = 0x7f07009d;
    public static final int disabled_alpha_material_light = 0x7f07009e;
    public static final int highlight_alpha_material_colored = 0x7f0700b5;
    public static final int highlight_alpha_material_dark = 0x7f0700b6;
    public static final int highlight_alpha_material_light = 0x7f0700b7;
    public static final int hint_alpha_material_dark = 0x7f0700b8;
    public static final int hint_alpha_material_light = 0x7f0700b9;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700ba;
    public static final int hint_pressed_alpha_material_light = 0x7f0700bb;
    /**
     * A long jump from 0x7f0700bb to 0x7f07016f. From here the notification entries run one apart
     * up to 0x7f07017d.
     */
    public static final int notification_action_icon_size = 0x7f07016f;
    public static final int notification_action_text_size = 0x7f070170;
    public static final int notification_big_circle_margin = 0x7f070171;
    public static final int notification_content_margin_start = 0x7f070172;
    public static final int notification_large_icon_height = 0x7f070173;

    public static final int notification_large_icon_width = 0x7f070174;
    public static final int notification_main_column_padding_top = 0x7f070175;
    public static final int notification_media_narrow_margin = 0x7f070176;
    public static final int notification_right_icon_size = 0x7f070177;
    public static final int notification_right_side_padding_top = 0x7f070178;
    public static final int notification_small_icon_background_padding = 0x7f070179;
    public static final int notification_small_icon_size_as_large = 0x7f07017a;
    public static final int notification_subtext_size = 0x7f07017b;
    public static final int notification_top_pad = 0x7f07017c;
    public static final int notification_top_pad_large_text = 0x7f07017d;

    /**
     * These are the last hex entries. 0x7f07018b, 0x7f07018c, 0x7f07018e and 0x7f07018f are taken
     * by the decimal tooltip fields below.
     */
    public static final int tooltip_corner_radius = 0x7f070188;
    public static final int tooltip_horizontal_padding = 0x7f070189;
    public static final int tooltip_margin = 0x7f07018a;
    public static final int tooltip_vertical_padding = 0x7f07018d;
    /**
     * Same range written in decimal. Subtract 2131165184 (0x7f070000) to get the low part; for
     * example, 2131165200 − 2131165184 = 16 = 0x10. Every decimal value lands in a gap left by the
     * hex block, so no two fields share a value. A new entry must keep that by taking an unused
     * number.
     */
    public static final int abc_action_bar_stacked_max_height = 2131165200;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165201;
    public static final int abc_cascading_menus_min_smallest_width = 2131165213;
    public static final int abc_config_prefDialogWidth = 2131165214;
    public static final int abc_dropdownitem_icon_width = 2131165232;
    public static final int abc_dropdownitem_text_padding_left = 2131165233;
    public static final int abc_search_view_preferred_height = 2131165245;
    public static final int abc_search_view_preferred_width = 2131165246;
    /**
     * 2131165579 − 2131165184 = 395 = 0x18b. That sits just below tooltip_vertical_padding at
     * 0x18d, and the next field takes 0x18c.
     */
    public static final int tooltip_precise_anchor_extra_offset = 2131165579;
    public static final int tooltip_precise_anchor_threshold = 2131165580;
    /**
     * These values are 0x7f07018e and 0x7f07018f, continuing past tooltip_vertical_padding. They
     * are the highest values in the class.
     */
    public static final int tooltip_y_offset_non_touch = 2131165582;
    public static final int tooltip_y_offset_touch = 2131165583;
}
