/*
 * Final holder of public static final int constants, one per name, listed in strictly increasing
 * value order, so no two fields share a value. They are compile-time constants, so their values
 * are copied into each class that reads them, and a changed value takes effect only after those
 * readers are recompiled. The values come in consecutive runs separated by gaps of different
 * sizes.
 */
package res.ids;

public final class StringIds {
    /**
     * The first consecutive run starts here. It covers thirty values, 2131951616 through
     * 2131951645, one per line, and ends at abc_toolbar_collapse_description.
     */
    public static final int a11y_no_data = 2131951616;
    public static final int a11y_no_permission = 2131951617;
    public static final int a11y_template_range = 2131951618;
    public static final int abc_action_bar_home_description = 2131951619;
    public static final int abc_action_bar_up_description = 2131951620;
    public static final int abc_action_menu_overflow_description = 2131951621;
    public static final int abc_action_mode_done = 2131951622;
    public static final int abc_activity_chooser_view_see_all = 2131951623;
    public static final int abc_activitychooserview_choose_application = 2131951624;
    public static final int abc_capital_off = 2131951625;
    public static final int abc_capital_on = 2131951626;
    public static final int abc_menu_alt_shortcut_label = 2131951627;
    public static final int abc_menu_ctrl_shortcut_label = 2131951628;
    public static final int abc_menu_delete_shortcut_label = 2131951629;
    public static final int abc_menu_enter_shortcut_label = 2131951630;
    public static final int abc_menu_function_shortcut_label = 2131951631;
    public static final int abc_menu_meta_shortcut_label = 2131951632;
    public static final int abc_menu_shift_shortcut_label = 2131951633;
    public static final int abc_menu_space_shortcut_label = 2131951634;
    public static final int abc_menu_sym_shortcut_label = 2131951635;
    public static final int abc_prepend_shortcut_label = 2131951636;
    public static final int abc_search_hint = 2131951637;
    public static final int abc_searchview_description_clear = 2131951638;
    public static final int abc_searchview_description_query = 2131951639;
    public static final int abc_searchview_description_search = 2131951640;
    public static final int abc_searchview_description_submit = 2131951641;
    public static final int abc_searchview_description_voice = 2131951642;
    public static final int abc_shareactionprovider_share_with = 2131951643;
    public static final int abc_shareactionprovider_share_with_application = 2131951644;
    public static final int abc_toolbar_collapse_description = 2131951645;
    /**
     * A second run starts here at 2131951665, twenty above 2131951645 on the line before. It rises
     * by one per line through buttons_round_top_right_upper at 2131951692, twenty-eight values in
     * all.
     */
    public static final int buttons_rect_bottom_center = 2131951665;
    public static final int buttons_rect_bottom_left = 2131951666;
    public static final int buttons_rect_bottom_right = 2131951667;
    public static final int buttons_rect_left_bottom = 2131951668;
    public static final int buttons_rect_left_center = 2131951669;
    public static final int buttons_rect_left_top = 2131951670;
    public static final int buttons_rect_right_bottom = 2131951671;
    public static final int buttons_rect_right_center = 2131951672;
    public static final int buttons_rect_right_top = 2131951673;
    public static final int buttons_rect_top_center = 2131951674;
    public static final int buttons_rect_top_left = 2131951675;
    public static final int buttons_rect_top_right = 2131951676;
    public static final int buttons_round_bottom_center = 2131951677;
    public static final int buttons_round_bottom_left = 2131951678;
    public static final int buttons_round_bottom_left_lower = 2131951679;
    public static final int buttons_round_bottom_left_upper = 2131951680;
    public static final int buttons_round_bottom_right = 2131951681;
    public static final int buttons_round_bottom_right_lower = 2131951682;
    public static final int buttons_round_bottom_right_upper = 2131951683;
    public static final int buttons_round_center_left = 2131951684;
    public static final int buttons_round_center_right = 2131951685;
    public static final int buttons_round_top_center = 2131951686;
    public static final int buttons_round_top_left = 2131951687;
    public static final int buttons_round_top_left_lower = 2131951688;
    public static final int buttons_round_top_left_upper = 2131951689;
    public static final int buttons_round_top_right = 2131951690;
    public static final int buttons_round_top_right_lower = 2131951691;
    public static final int buttons_round_top_right_upper = 2131951692;
    /**
     * complicationDrawable_noDataText is 2131951719, twenty-seven above the previous value. The
     * next three lines follow by one each, up to copy at 2131951722. The next value, 2131951728,
     * is six higher.
     */
    public static final int complicationDrawable_noDataText = 2131951719;
    public static final int complicationDrawable_textTypeface = 2131951720;
    public static final int complicationDrawable_titleTypeface = 2131951721;
    public static final int copy = 2131951722;
    public static final int dismiss_overlay_button_label = 2131951728;
    public static final int expand_button_title = 2131951731;
    public static final int generic_cancel = 2131951741;
    public static final int generic_yes = 2131951742;
    /**
     * navigation_drawer_content_description jumps to 2131951905, which is 163 above generic_yes at
     * 2131951742.
     */
    public static final int navigation_drawer_content_description = 2131951905;
    public static final int not_set = 2131951907;
    public static final int preference_copied = 2131951916;
    public static final int search_menu_title = 2131951925;
    /**
     * status_bar_notification_info_overflow is 2131952310, which is 385 above search_menu_title at
     * 2131951925.
     */
    public static final int status_bar_notification_info_overflow = 2131952310;
    public static final int summary_collapsed_preference_list = 2131952312;
    /**
     * time_difference_now and the two time_difference_short_ entries below take 2131952313 to
     * 2131952315. That range differs from the time_difference_ fields in TimeDifferenceIds, which
     * start at 2131820564, so a shared name stem does not mean a shared value.
     */
    public static final int time_difference_now = 2131952313;
    public static final int time_difference_short_days_and_hours = 2131952314;
    public static final int time_difference_short_hours_and_minutes = 2131952315;
    /**
     * v7_preference_off and v7_preference_on take the consecutive values 2131952318 and
     * 2131952319, three above time_difference_short_hours_and_minutes.
     */
    public static final int v7_preference_off = 2131952318;
    public static final int v7_preference_on = 2131952319;
}
