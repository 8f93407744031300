/*
 * Gives each string entry a named int constant whose upper 16 bits are 0x7f13, so none of these
 * values equals an interpolator or layout constant. The fields are compile-time constants read
 * statically, and nothing here is computed at run time. The low 16 bits increase in declaration
 * order from 0x0003 to 0x02b6, with gaps between groups.
 */
package app.resources;

/**
 * Stateless; callers only read its fields. Values must stay distinct, because two names sharing a
 * number could not be told apart by a caller comparing ints.
 */
public final class StringId {

	/**
	 * The run starts at 0x0003 rather than 0x0000; the abc_ group then advances one step at a time
	 * through 0x001d, 27 fields in all.
	 */
	public static final int abc_action_bar_home_description = 0x7f130003;

	public static final int abc_action_bar_up_description = 0x7f130004;

	public static final int abc_action_menu_overflow_description = 0x7f130005;

	public static final int abc_action_mode_done = 0x7f130006;

	public static final int abc_activity_chooser_view_see_all = 0x7f130007;

	public static final int abc_activitychooserview_choose_application = 0x7f130008;

	public static final int abc_capital_off = 0x7f130009;

	public static final int abc_capital_on = 0x7f13000a;

	public static final int abc_menu_alt_shortcut_label = 0x7f13000b;

	public static final int abc_menu_ctrl_shortcut_label = 0x7f13000c;

	public static final int abc_menu_delete_shortcut_label = 0x7f13000d;

	public static final int abc_menu_enter_shortcut_label = 0x7f13000e;

	public static final int abc_menu_function_shortcut_label = 0x7f13000f;

	public static final int abc_menu_meta_shortcut_label = 0x7f130010;

	public static final int abc_menu_shift_shortcut_label = 0x7f130011;

	public static final int abc_menu_space_shortcut_label = 0x7f130012;

	public static final int abc_menu_sym_shortcut_label = 0x7f130013;

	public static final int abc_prepend_shortcut_label = 0x7f130014;

	public static final int abc_search_hint = 0x7f130015;

	public static final int abc_searchview_description_clear = 0x7f130016;

	public static final int abc_searchview_description_query = 0x7f130017;

	public static final int abc_searchview_description_search = 0x7f130018;

	public static final int abc_searchview_description_submit = 0x7f130019;

	public static final int abc_searchview_description_voice = 0x7f13001a;

	public static final int abc_shareactionprovider_share_with = 0x7f13001b;

	public static final int abc_shareactionprovider_share_with_application = 0x7f13001c;

	public static final int abc_toolbar_collapse_description = 0x7f13001d;

	/**
	 * The mr_ group restarts well above that at 0x00e4 and runs unbroken to 0x00fc, 25 values.
	 */
	public static final int mr_button_content_description = 0x7f1300e4;

	public static final int mr_cast_button_connected = 0x7f1300e5;

	public static final int mr_cast_button_connecting = 0x7f1300e6;

	public static final int mr_cast_button_disconnected = 0x7f1300e7;

	public static final int mr_cast_dialog_title_view_placeholder = 0x7f1300e8;

	public static final int mr_chooser_searching = 0x7f1300e9;

	public static final int mr_chooser_title = 0x7f1300ea;

	public static final int mr_controller_album_art = 0x7f1300eb;

	public static final int mr_controller_casting_screen = 0x7f1300ec;

	public static final int mr_controller_close_description = 0x7f1300ed;

	public static final int mr_controller_collapse_group = 0x7f1300ee;

	public static final int mr_controller_disconnect = 0x7f1300ef;

	public static final int mr_controller_expand_group = 0x7f1300f0;

	public static final int mr_controller_no_info_available = 0x7f1300f1;

	public static final int mr_controller_no_media_selected = 0x7f1300f2;

	public static final int mr_controller_pause = 0x7f1300f3;

	public static final int mr_controller_play = 0x7f1300f4;

	public static final int mr_controller_stop = 0x7f1300f5;

	public static final int mr_controller_stop_casting = 0x7f1300f6;

	public static final int mr_controller_volume_slider = 0x7f1300f7;

	public static final int mr_dialog_default_group_name = 0x7f1300f8;

	public static final int mr_dialog_groupable_header = 0x7f1300f9;

	public static final int mr_dialog_transferable_header = 0x7f1300fa;

	public static final int mr_system_route_name = 0x7f1300fb;

	public static final int mr_user_route_category_name = 0x7f1300fc;

	/**
	 * These last two are isolated values, 0x0135 and 0x02b6, so the name, not a position or a
	 * neighbour, is the only way to obtain either.
	 */
	public static final int search_menu_title = 0x7f130135;

	/**
	 * Checks against these constants are plain int equality, and a switch can use any StringId
	 * field as a case label because each one is a constant expression.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f1302b6;

}
