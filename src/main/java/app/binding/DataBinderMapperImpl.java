/*
 * Maps layout resource ids to the data-binding classes that bind them. A static SparseIntArray
 * turns each of the 24 R.layout ids into a private constant from 1 to 24. The single-view a method
 * switches on that constant and checks the root view's tag against the one string expected for
 * that layout. On a match it constructs the matching binding with the component and view it was
 * given. Ids not in the table fall through to null, a tagless view raises a RuntimeException and a
 * wrong tag raises an IllegalArgumentException. The table is filled once, in the static
 * initializer, before either lookup can run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ellalor.R;

import java.util.ArrayList;
import java.util.List;

import k.l.d;
import k.l.f;

import app.databinding.SubThemeEditBindingImpl;
import app.databinding.LanguageItemBindingImpl;
import app.databinding.LanguagePickerBinding;
import app.databinding.SwipeListBinding;
import app.databinding.IconTextBinding;
import app.databinding.HomeScreenBinding;
import app.databinding.HymnReadingBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.ThemePrefsBinding;
import app.databinding.LineDividerBinding;
import app.databinding.SimpleDividerBinding;
import app.databinding.LoginAccountBinding;
import app.databinding.LoginEmailBinding;
import app.databinding.ResetPasswordBindingImpl;
import app.databinding.SignUpBindingImpl;
import app.databinding.PlaybackControlsBinding;
import app.databinding.PreferencesBinding;
import app.databinding.IconCategoryBinding;
import app.databinding.CheckableDetailsBinding;
import app.databinding.ColorChipBinding;
import app.databinding.TitleSummaryItemBinding;
import app.databinding.SwitchPrefBinding;
import app.databinding.MainListBinding;
import app.databinding.SearchScreenBinding2;

/**
 * Each layout handled here needs three pieces kept in step: a constant, a put in the static block,
 * and a case whose tag string and binding class belong to that layout. Adding a layout without all
 * three makes a return null for it or throw on its tag.
 */
public class DataBinderMapperImpl extends d {
    /**
     * The constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
     * a treats 0 as not found, so every constant must stay unique and positive.
     */
    private static final int LAYOUT_CORRECTIONACTIVITYLAYOUT = 1;

    private static final int LAYOUT_CUSTOMDIALOGITEMLAYOUT = 2;

    private static final int LAYOUT_FAVORITEACTIVITYLAYOUT = 3;

    private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 4;

    private static final int LAYOUT_HOMEACTIONBUTTONLAYOUT = 5;

    private static final int LAYOUT_HOMEACTIVITYLAYOUT = 6;

    private static final int LAYOUT_HYMNACTIVITYLAYOUT = 7;

    private static final int LAYOUT_HYMNBOTTOMCONTROLS = 8;

    private static final int LAYOUT_HYMNDISPLAYOPTIONSLAYOUT = 9;

    private static final int LAYOUT_LINEHORIZONTALLAYOUT = 10;

    private static final int LAYOUT_LINEVERTICALLAYOUT = 11;

    private static final int LAYOUT_LOGINACCOUNTACTIVITYLAYOUT = 12;

    private static final int LAYOUT_LOGINEMAILACTIVITYLAYOUT = 13;

    private static final int LAYOUT_LOGINRESETPASSWORDACTIVITYLAYOUT = 14;

    private static final int LAYOUT_LOGINSIGNUPACTIVITYLAYOUT = 15;

    private static final int LAYOUT_PLAYBACKCONTROLSLAYOUT = 16;

    private static final int LAYOUT_PREFERENCEACTIVITYLAYOUT = 17;

    private static final int LAYOUT_PREFERENCECATEGORYLAYOUT = 18;

    private static final int LAYOUT_PREFERENCECHECKBOXLAYOUT = 19;

    private static final int LAYOUT_PREFERENCECOLORLAYOUT = 20;

    private static final int LAYOUT_PREFERENCEENTRYLAYOUT = 21;

    private static final int LAYOUT_PREFERENCESWITCHLAYOUT = 22;

    private static final int LAYOUT_SONGLISTACTIVITYLAYOUT = 23;

    private static final int LAYOUT_SONGLISTDETAILACTIVITYLAYOUT = 24;

    /**
     * Capacity 24 equals the number of puts below, so the array need not grow while the static
     * block fills it; keys are R.layout ids and values are the constants above.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

    static {
        // Example: R.layout.correction_activity_layout is stored with value 1, so a later lookup
        // for that id yields LAYOUT_CORRECTIONACTIVITYLAYOUT and selects the first case in a.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.correction_activity_layout, LAYOUT_CORRECTIONACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_item_layout, LAYOUT_CUSTOMDIALOGITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_activity_layout, LAYOUT_FAVORITEACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_action_button_layout, LAYOUT_HOMEACTIONBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity_layout, LAYOUT_HOMEACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hymn_activity_layout, LAYOUT_HYMNACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hymn_bottom_controls, LAYOUT_HYMNBOTTOMCONTROLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hymn_display_options_layout, LAYOUT_HYMNDISPLAYOPTIONSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_horizontal_layout, LAYOUT_LINEHORIZONTALLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_vertical_layout, LAYOUT_LINEVERTICALLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_account_activity_layout, LAYOUT_LOGINACCOUNTACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_email_activity_layout, LAYOUT_LOGINEMAILACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_reset_password_activity_layout, LAYOUT_LOGINRESETPASSWORDACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_signup_activity_layout, LAYOUT_LOGINSIGNUPACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playback_controls_layout, LAYOUT_PLAYBACKCONTROLSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_activity_layout, LAYOUT_PREFERENCEACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_category_layout, LAYOUT_PREFERENCECATEGORYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_checkbox_layout, LAYOUT_PREFERENCECHECKBOXLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_color_layout, LAYOUT_PREFERENCECOLORLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_entry_layout, LAYOUT_PREFERENCEENTRYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_switch_layout, LAYOUT_PREFERENCESWITCHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_list_activity_layout, LAYOUT_SONGLISTACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_list_detail_activity_layout, LAYOUT_SONGLISTDETAILACTIVITYLAYOUT);
    }

    /**
     * Returns the binding for one inflated root view, or null when layoutId is not in the table.
     * The component argument is not inspected here; it is handed unchanged to the binding
     * constructor chosen by the switch.
     */
    @Override
    public ViewDataBinding a(f component, View view, int layoutId) {
        // Unknown ids come back as 0 from SparseIntArray.get, which is why the branch below tests
        // for a value greater than zero.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so an unknown layout with no tag returns
            // null instead of throwing.
            final Object tag = view.getTag();
            // A known layout whose root carries no tag cannot be matched to any binding, so this
            // fails with a plain RuntimeException rather than the IllegalArgumentException used
            // for a wrong tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws, and each value the static block
            // stores has a case, so with the table as filled there this switch never falls
            // through.
            switch(localizedLayoutId) {
                // Case labels use the same constants as the table values, so renumbering a
                // constant moves its lookup result and its case together.
                case  LAYOUT_CORRECTIONACTIVITYLAYOUT: {
                    // The tag is compared with equals against the expected string, so only an
                    // exact match such as layout/correction_activity_layout_0 is accepted; a tag
                    // of another type or with another suffix goes to the throw below.
                    if ("layout/correction_activity_layout_0".equals(tag)) {
                        // The binding class built for a layout is fixed by this case, not by any
                        // naming rule, so changing which binding a layout gets means editing the
                        // matching case.
                        return new SubThemeEditBindingImpl(component, view);
                    }
                    // The message names the layout and appends the received tag through string
                    // concatenation, which calls toString on it.
                    throw new IllegalArgumentException("The tag for correction_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CUSTOMDIALOGITEMLAYOUT: {
                    // A valid tag that belongs to another layout is still rejected here; for
                    // example, layout/favorite_activity_layout_0 arriving with this layoutId
                    // throws below.
                    if ("layout/custom_dialog_item_layout_0".equals(tag)) {
                        return new LanguageItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_dialog_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FAVORITEACTIVITYLAYOUT: {
                    if ("layout/favorite_activity_layout_0".equals(tag)) {
                        return new LanguagePickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for favorite_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECYCLERVIEW: {
                    if ("layout/fragment_recycler_view_0".equals(tag)) {
                        return new SwipeListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEACTIONBUTTONLAYOUT: {
                    if ("layout/home_action_button_layout_0".equals(tag)) {
                        return new IconTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_action_button_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEACTIVITYLAYOUT: {
                    if ("layout/home_activity_layout_0".equals(tag)) {
                        return new HomeScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_HYMNACTIVITYLAYOUT: {
                    if ("layout/hymn_activity_layout_0".equals(tag)) {
                        return new HymnReadingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hymn_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_HYMNBOTTOMCONTROLS: {
                    if ("layout/hymn_bottom_controls_0".equals(tag)) {
                        return new PlayerControlsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hymn_bottom_controls is invalid. Received: " + tag);
                }
                case  LAYOUT_HYMNDISPLAYOPTIONSLAYOUT: {
                    if ("layout/hymn_display_options_layout_0".equals(tag)) {
                        return new ThemePrefsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hymn_display_options_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LINEHORIZONTALLAYOUT: {
                    if ("layout/line_horizontal_layout_0".equals(tag)) {
                        return new LineDividerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for line_horizontal_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LINEVERTICALLAYOUT: {
                    if ("layout/line_vertical_layout_0".equals(tag)) {
                        return new SimpleDividerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for line_vertical_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINACCOUNTACTIVITYLAYOUT: {
                    if ("layout/login_account_activity_layout_0".equals(tag)) {
                        return new LoginAccountBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_account_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINEMAILACTIVITYLAYOUT: {
                    if ("layout/login_email_activity_layout_0".equals(tag)) {
                        return new LoginEmailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_email_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINRESETPASSWORDACTIVITYLAYOUT: {
                    if ("layout/login_reset_password_activity_layout_0".equals(tag)) {
                        return new ResetPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_reset_password_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINSIGNUPACTIVITYLAYOUT: {
                    if ("layout/login_signup_activity_layout_0".equals(tag)) {
                        return new SignUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_signup_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PLAYBACKCONTROLSLAYOUT: {
                    if ("layout/playback_controls_layout_0".equals(tag)) {
                        return new PlaybackControlsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for playback_controls_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PREFERENCEACTIVITYLAYOUT: {
                    if ("layout/preference_activity_layout_0".equals(tag)) {
                        return new PreferencesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preference_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PREFERENCECATEGORYLAYOUT: {
                    if ("layout/preference_category_layout_0".equals(tag)) {
                        return new IconCategoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preference_category_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PREFERENCECHECKBOXLAYOUT: {
                    if ("layout/preference_checkbox_layout_0".equals(tag)) {
                        return new CheckableDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preference_checkbox_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PREFERENCECOLORLAYOUT: {
                    if ("layout/preference_color_layout_0".equals(tag)) {
                        return new ColorChipBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preference_color_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PREFERENCEENTRYLAYOUT: {
                    if ("layout/preference_entry_layout_0".equals(tag)) {
                        return new TitleSummaryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preference_entry_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PREFERENCESWITCHLAYOUT: {
                    if ("layout/preference_switch_layout_0".equals(tag)) {
                        return new SwitchPrefBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preference_switch_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SONGLISTACTIVITYLAYOUT: {
                    if ("layout/song_list_activity_layout_0".equals(tag)) {
                        return new MainListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for song_list_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SONGLISTDETAILACTIVITYLAYOUT: {
                    if ("layout/song_list_detail_activity_layout_0".equals(tag)) {
                        // Example: a view inflated from song_list_detail_activity_layout with tag
                        // layout/song_list_detail_activity_layout_0 looks up to 24, reaches this
                        // case and yields a new SearchScreenBinding2.
                        return new SearchScreenBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for song_list_detail_activity_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layoutId not in the table; no tag is read on this path.
        return null;
    }

    /**
     * Multi-view variant: it returns null for a null or empty array, and for known layouts it only
     * checks that the first view has a tag; it constructs no binding on any path.
     */
    @Override
    public ViewDataBinding a(f component, View[] views, int layoutId) {
        // The null and length checks come first so that views[0] below cannot throw a
        // NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table and the same rule, that 0 means unknown, as the single-view method.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other views in the array are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, whether or not the layout is known.
        return null;
    }

    /**
     * Builds a new one-element list on each call; its only entry is a new k.l.l.b.a instance.
     */
    @Override
    public List<d> a() {
        // Capacity 1 matches the single add that follows.
        ArrayList<d> result = new ArrayList<d>(1);
        result.add(new k.l.l.b.a());
        return result;
    }
}
