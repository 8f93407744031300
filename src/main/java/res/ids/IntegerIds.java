/*
 * Final holder of public static final int constants, one per name. They are compile-time
 * constants, so Java copies their values into each class that reads them. A changed value takes
 * effect only after those classes are recompiled.
 */
package res.ids;

public final class IntegerIds {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int action_choose_expand_full_duration = 2131492866;
    public static final int action_chooser_anim_duration = 2131492867;
    public static final int action_chooser_bounce_delay = 2131492868;
    public static final int action_chooser_confirmation_duration = 2131492869;
    public static final int cancel_button_image_alpha = 2131492872;
    public static final int complicationDrawable_borderStyle = 2131492873;
    public static final int complicationDrawable_highlightDurationMs = 2131492874;
    public static final int config_tooltipAnimTime = 2131492875;
    public static final int status_bar_notification_info_maxnum = 2131492910;
}
