/*
 * Maps layout names to int constants that share the upper 16 bits 0x7f0e, which keeps them apart
 * from the interpolator (0x7f0d) and string (0x7f13) constants. The class holds no state and no
 * methods. Each field is a public static final int with a literal initialiser, so Java treats it
 * as a compile-time constant and copies the number into any class that reads it. The low 16 bits
 * rise in declaration order, with gaps between name groups.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed; its members are read statically, as LayoutId.abc_tooltip,
 * without creating an instance.
 */
public final class LayoutId {

	/**
	 * Because the initialiser is a literal, changing this number affects only classes recompiled
	 * afterwards; a caller compiled earlier keeps the old value inlined in its own bytecode.
	 */
	public static final int abc_action_bar_title_item = 0x7f0e0000;

	public static final int abc_action_bar_up_container = 0x7f0e0001;

	public static final int abc_action_menu_item_layout = 0x7f0e0002;

	public static final int abc_action_menu_layout = 0x7f0e0003;

	public static final int abc_action_mode_bar = 0x7f0e0004;

	public static final int abc_action_mode_close_item_material = 0x7f0e0005;

	public static final int abc_activity_chooser_view = 0x7f0e0006;

	public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;

	public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;

	public static final int abc_alert_dialog_material = 0x7f0e0009;

	public static final int abc_alert_dialog_title_material = 0x7f0e000a;

	public static final int abc_cascading_menu_item_layout = 0x7f0e000b;

	public static final int abc_dialog_title_material = 0x7f0e000c;

	public static final int abc_expanded_menu_layout = 0x7f0e000d;

	public static final int abc_list_menu_item_checkbox = 0x7f0e000e;

	public static final int abc_list_menu_item_icon = 0x7f0e000f;

	public static final int abc_list_menu_item_layout = 0x7f0e0010;

	public static final int abc_list_menu_item_radio = 0x7f0e0011;

	public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;

	public static final int abc_popup_menu_item_layout = 0x7f0e0013;

	public static final int abc_screen_content_include = 0x7f0e0014;

	public static final int abc_screen_simple = 0x7f0e0015;

	public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;

	public static final int abc_screen_toolbar = 0x7f0e0017;

	public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;

	public static final int abc_search_view = 0x7f0e0019;

	public static final int abc_select_dialog_material = 0x7f0e001a;

	public static final int abc_tooltip = 0x7f0e001b;

	/**
	 * The low part jumps from 0x001b to 0x002d, so no offset arithmetic from one field reaches
	 * another; each value must be read through its own name.
	 */
	public static final int custom_dialog = 0x7f0e002d;

	/**
	 * The mr_ entries form one unbroken run, 0x00aa through 0x00b8, fifteen consecutive values in
	 * declaration order.
	 */
	public static final int mr_cast_dialog = 0x7f0e00aa;

	public static final int mr_cast_group_item = 0x7f0e00ab;

	public static final int mr_cast_group_volume_item = 0x7f0e00ac;

	public static final int mr_cast_header_item = 0x7f0e00ad;

	public static final int mr_cast_media_metadata = 0x7f0e00ae;

	public static final int mr_cast_route_item = 0x7f0e00af;

	public static final int mr_chooser_dialog = 0x7f0e00b0;

	public static final int mr_chooser_list_item = 0x7f0e00b1;

	public static final int mr_controller_material_dialog_b = 0x7f0e00b2;

	public static final int mr_controller_volume_item = 0x7f0e00b3;

	public static final int mr_picker_dialog = 0x7f0e00b4;

	public static final int mr_picker_header_item = 0x7f0e00b5;

	public static final int mr_picker_route_item = 0x7f0e00b6;

	public static final int mr_playback_control = 0x7f0e00b7;

	public static final int mr_volume_control = 0x7f0e00b8;

	/**
	 * The notification_ entries likewise run without gaps from 0x00d8 to 0x00e6, fifteen values,
	 * so their order here matches their numeric order.
	 */
	public static final int notification_action = 0x7f0e00d8;

	public static final int notification_action_tombstone = 0x7f0e00d9;

	public static final int notification_media_action = 0x7f0e00da;

	public static final int notification_media_cancel_action = 0x7f0e00db;

	public static final int notification_template_big_media = 0x7f0e00dc;

	public static final int notification_template_big_media_custom = 0x7f0e00dd;

	public static final int notification_template_big_media_narrow = 0x7f0e00de;

	public static final int notification_template_big_media_narrow_custom = 0x7f0e00df;

	public static final int notification_template_custom_big = 0x7f0e00e0;

	public static final int notification_template_icon_group = 0x7f0e00e1;

	public static final int notification_template_lines_media = 0x7f0e00e2;

	public static final int notification_template_media = 0x7f0e00e3;

	public static final int notification_template_media_custom = 0x7f0e00e4;

	public static final int notification_template_part_chronometer = 0x7f0e00e5;

	public static final int notification_template_part_time = 0x7f0e00e6;

	public static final int select_dialog_item_material = 0x7f0e0104;

	public static final int select_dialog_multichoice_material = 0x7f0e0105;

	public static final int select_dialog_singlechoice_material = 0x7f0e0106;

	/**
	 * This is the largest layout value, 0x7f0e0114; like every value here it is a positive int,
	 * because the top byte 0x7f leaves the sign bit clear.
	 */
	public static final int support_simple_spinner_dropdown_item = 0x7f0e0114;

}
