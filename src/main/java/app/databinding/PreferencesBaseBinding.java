/*
 * Base binding for a preferences screen that keeps twenty included row bindings and the
 * LinearLayout that holds them. The constructor receives every slot from a subclass, stores each
 * row and registers it with setContainedBinding. It also takes an app bar, a scroll view and a
 * toolbar view without storing them. Two rows are reachable under a second name:
 * preferenceAutoNightMode and preferenceLocalReminder point at the same binding objects as
 * preferenceSwitchTop and preferenceSwitchEight.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unchecked")
public abstract class PreferencesBaseBinding extends ViewDataBinding {
    @Nullable
    public final TitleSummaryBinding preferenceCategoryTop;
    @Nullable
    public final TitleSummaryBinding preferenceEntryTop;
    @Nullable
    public final CheckableItemBinding preferenceSwitchTop;
    /** The auto night mode row: slot 17, preferenceSwitchTop. */
    @Nullable
    public final CheckableItemBinding preferenceAutoNightMode;
    @Nullable
    public final TitleSummaryBinding preferenceEntryTwo;
    @Nullable
    public final ChipItemBinding preferenceCheckbox;
    @Nullable
    public final SwitchPrefBindingBase preferenceSwitchTwo;
    @Nullable
    public final TitleSummaryBinding preferenceEntryThree;
    @Nullable
    public final TitleSummaryBinding preferenceSwitchThree;
    @Nullable
    public final IconLabelBaseBinding preferenceSwitchFour;
    @Nullable
    public final TitleSummaryBinding preferenceEntryFour;
    @Nullable
    public final SwitchPrefBindingBase preferenceSwitchFive;
    @NonNull
    public final LinearLayout buttonsContainer;
    @Nullable
    public final IconLabelBaseBinding preferenceSwitchSix;
    @Nullable
    public final TitleSummaryBinding preferenceCategoryTwo;
    @Nullable
    public final IconLabelBaseBinding preferenceSwitchSeven;
    @Nullable
    public final TitleSummaryBinding preferenceColor;
    @Nullable
    public final SwitchPrefBindingBase preferenceSwitchEight;
    /** The local reminder row: slot 12, preferenceSwitchEight. */
    @Nullable
    public final SwitchPrefBindingBase preferenceLocalReminder;
    @Nullable
    public final IconLabelBaseBinding preferenceSwitchNine;
    @Nullable
    public final SwitchPrefBindingBase preferenceCheckboxTwo;
    @Nullable
    public final TitleSummaryBinding preferenceEntryFive;
    @Nullable
    public final IconLabelBaseBinding preferenceSwitchTen;

    


    /**
     * Parameters arrive in the slot order chosen by the subclass, not in field order;
     * preferenceSwitchTop, for example, is fed from slot 17. Every row is a final field, so each
     * must be assigned exactly once here.
     */
    public PreferencesBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TitleSummaryBinding preferenceCategoryTop, TitleSummaryBinding preferenceEntryTop
        , AppBarLayout appbar, CheckableItemBinding preferenceSwitchTop, TitleSummaryBinding preferenceEntryTwo
        , ChipItemBinding preferenceCheckbox, SwitchPrefBindingBase preferenceSwitchTwo
        , TitleSummaryBinding preferenceEntryThree, TitleSummaryBinding preferenceSwitchThree
        , IconLabelBaseBinding preferenceSwitchFour, TitleSummaryBinding preferenceEntryFour
        , SwitchPrefBindingBase preferenceSwitchFive, LinearLayout container, IconLabelBaseBinding preferenceSwitchSix
        , NestedScrollView readingViewContainer, TitleSummaryBinding preferenceCategoryTwo
        , IconLabelBaseBinding preferenceSwitchSeven, TitleSummaryBinding preferenceColor
        , SwitchPrefBindingBase preferenceSwitchEight, IconLabelBaseBinding preferenceSwitchNine
        , SwitchPrefBindingBase preferenceCheckboxTwo, TitleSummaryBinding preferenceEntryFive
        , IconLabelBaseBinding preferenceSwitchTen, View toolbar) {
        // The local field count is passed through unchanged, so the subclass decides how many
        // observed fields exist.
        super(bindingComponent, root, localFieldCount);
        this.preferenceCategoryTop = preferenceCategoryTop;
        setContainedBinding(this.preferenceCategoryTop);
        this.preferenceEntryTop = preferenceEntryTop;
        setContainedBinding(this.preferenceEntryTop);
        this.preferenceSwitchTop = preferenceSwitchTop;
        // The alias shares the object, so a change seen through either name is the same binding;
        // setContainedBinding is called once for that object, not once per name.
        this.preferenceAutoNightMode = preferenceSwitchTop;
        setContainedBinding(this.preferenceSwitchTop);
        this.preferenceEntryTwo = preferenceEntryTwo;
        setContainedBinding(this.preferenceEntryTwo);
        this.preferenceCheckbox = preferenceCheckbox;
        setContainedBinding(this.preferenceCheckbox);
        this.preferenceSwitchTwo = preferenceSwitchTwo;
        setContainedBinding(this.preferenceSwitchTwo);
        this.preferenceEntryThree = preferenceEntryThree;
        setContainedBinding(this.preferenceEntryThree);
        this.preferenceSwitchThree = preferenceSwitchThree;
        setContainedBinding(this.preferenceSwitchThree);
        this.preferenceSwitchFour = preferenceSwitchFour;
        setContainedBinding(this.preferenceSwitchFour);
        this.preferenceEntryFour = preferenceEntryFour;
        setContainedBinding(this.preferenceEntryFour);
        this.preferenceSwitchFive = preferenceSwitchFive;
        setContainedBinding(this.preferenceSwitchFive);
        // The container is a plain view, not an included binding, so it is stored without
        // setContainedBinding; the subclass clears its tag after this constructor returns.
        this.buttonsContainer = container;
        this.preferenceSwitchSix = preferenceSwitchSix;
        setContainedBinding(this.preferenceSwitchSix);
        this.preferenceCategoryTwo = preferenceCategoryTwo;
        setContainedBinding(this.preferenceCategoryTwo);
        this.preferenceSwitchSeven = preferenceSwitchSeven;
        setContainedBinding(this.preferenceSwitchSeven);
        this.preferenceColor = preferenceColor;
        setContainedBinding(this.preferenceColor);
        this.preferenceSwitchEight = preferenceSwitchEight;
        // Second alias: preferenceLocalReminder and preferenceSwitchEight hold one object, which
        // is registered once on the next line.
        this.preferenceLocalReminder = preferenceSwitchEight;
        setContainedBinding(this.preferenceSwitchEight);
        this.preferenceSwitchNine = preferenceSwitchNine;
        setContainedBinding(this.preferenceSwitchNine);
        this.preferenceCheckboxTwo = preferenceCheckboxTwo;
        setContainedBinding(this.preferenceCheckboxTwo);
        this.preferenceEntryFive = preferenceEntryFive;
        setContainedBinding(this.preferenceEntryFive);
        this.preferenceSwitchTen = preferenceSwitchTen;
        setContainedBinding(this.preferenceSwitchTen);
    }


}
