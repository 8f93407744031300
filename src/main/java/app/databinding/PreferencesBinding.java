/*
 * Binds the preferences screen: a 27-slot layout whose bottom bar includes a line layout and whose
 * buttons container includes twenty preference rows, all passed to PreferencesBaseBinding. Twenty
 * local fields, each cast to a row binding type, are observed. A change with fieldId 0 sets bit 1
 * << localFieldId in mDirtyFlags, while invalidateAll sets bit 20 instead. invalidateAll,
 * hasPendingBindings and executeBindings walk the toolbar line and the twenty rows in one fixed
 * order, so every child is invalidated, queried and executed together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ellalor.R;

@SuppressWarnings({"unchecked","deprecation"})
public class PreferencesBinding extends PreferencesBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the bottom bar, includes the line layout into slot 4; slot 2, the buttons
        // container, includes twenty layouts into slots 5 to 24 in listed order. For example, slot
        // 5 receives preference_category_layout, and the constructor passes it on as
        // preferenceSwitchFour.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, new String[] {"line_horizontal_layout"}, new int[] {4}, new int[] {R.layout.line_horizontal_layout});
        sIncludes.setIncludes(2, new String[] {"preference_category_layout", "preference_entry_layout", "preference_entry_layout", "preference_entry_layout", "preference_switch_layout", "preference_category_layout", "preference_switch_layout", "preference_switch_layout", "preference_entry_layout", "preference_category_layout", "preference_entry_layout", "preference_switch_layout", "preference_checkbox_layout", "preference_color_layout", "preference_category_layout", "preference_entry_layout", "preference_entry_layout", "preference_entry_layout", "preference_category_layout", "preference_entry_layout"}, new int[] {5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24}, new int[] {R.layout.preference_category_layout, R.layout.preference_entry_layout, R.layout.preference_entry_layout, R.layout.preference_entry_layout, R.layout.preference_switch_layout, R.layout.preference_category_layout, R.layout.preference_switch_layout, R.layout.preference_switch_layout, R.layout.preference_entry_layout, R.layout.preference_category_layout, R.layout.preference_entry_layout, R.layout.preference_switch_layout, R.layout.preference_checkbox_layout, R.layout.preference_color_layout, R.layout.preference_category_layout, R.layout.preference_entry_layout, R.layout.preference_entry_layout, R.layout.preference_entry_layout, R.layout.preference_category_layout, R.layout.preference_entry_layout});
        // The toolbar, app bar and reading view container are found by id and land in slots 3, 25
        // and 26, the last two above the included range.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.appbar, 25);
        sViewsWithIds.put(R.id.reading_view_container, 26);
    }
    // views
    public final CoordinatorLayout coordinatorRoot;
    
    // Slot 1 view; it holds the included toolbarLine.
    public final LinearLayout bottomBar;

    // Included line from slot 4, inside the bottom bar; it is a contained binding, but no
    // onFieldChange case casts to LineHorizontalBinding.
    public final LineHorizontalBinding toolbarLine;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100000 is 1 << 20, one above the twenty per-field bits 0x1 to 0x80000, and
                // it replaces any of them. The invalidation is then pushed into all twenty-one
                // children before a single requestRebind.
                mDirtyFlags = 0x100000L;
        }
        toolbarLine.invalidateAll();
        preferenceSwitchFour.invalidateAll();
        preferenceCategoryTop.invalidateAll();
        preferenceEntryFour.invalidateAll();
        preferenceEntryTop.invalidateAll();
        preferenceSwitchTwo.invalidateAll();
        preferenceSwitchNine.invalidateAll();
        preferenceCheckboxTwo.invalidateAll();
        preferenceSwitchEight.invalidateAll();
        preferenceColor.invalidateAll();
        preferenceSwitchTen.invalidateAll();
        preferenceEntryFive.invalidateAll();
        preferenceSwitchFive.invalidateAll();
        preferenceSwitchTop.invalidateAll();
        preferenceCheckbox.invalidateAll();
        preferenceSwitchSix.invalidateAll();
        preferenceEntryThree.invalidateAll();
        preferenceSwitchThree.invalidateAll();
        preferenceEntryTwo.invalidateAll();
        preferenceSwitchSeven.invalidateAll();
        preferenceCategoryTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock first; the children are then asked in the order
        // invalidateAll uses, stopping at the first with pending work, so a clean result visits
        // all twenty-one.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLine.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchFour.hasPendingBindings()) {
            return true;
        }
        if (preferenceCategoryTop.hasPendingBindings()) {
            return true;
        }
        if (preferenceEntryFour.hasPendingBindings()) {
            return true;
        }
        if (preferenceEntryTop.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchTwo.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchNine.hasPendingBindings()) {
            return true;
        }
        if (preferenceCheckboxTwo.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchEight.hasPendingBindings()) {
            return true;
        }
        if (preferenceColor.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchTen.hasPendingBindings()) {
            return true;
        }
        if (preferenceEntryFive.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchFive.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchTop.hasPendingBindings()) {
            return true;
        }
        if (preferenceCheckbox.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchSix.hasPendingBindings()) {
            return true;
        }
        if (preferenceEntryThree.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchThree.hasPendingBindings()) {
            return true;
        }
        if (preferenceEntryTwo.hasPendingBindings()) {
            return true;
        }
        if (preferenceSwitchSeven.hasPendingBindings()) {
            return true;
        }
        if (preferenceCategoryTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // Bit n, for n from 0 to 19, marks a change on local field n, and bit 20 marks a full
    // invalidation. Its place after the methods does not matter: instance field initializers run
    // right after the super call, before the constructor body calls invalidateAll.
    public long mDirtyFlags = -1L;

    public PreferencesBinding(DataBindingComponent bindingComponent, View root) {
        // 27 matches the size of sIncludes and covers slots 0 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private PreferencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 20 gives ids 0 to 19, the range onFieldChange handles. Slots are
        // passed in base-parameter order, so slot 17 becomes preferenceSwitchTop and slot 2
        // becomes buttonsContainer.
        super(bindingComponent, root, 20
            , (TitleSummaryBinding) bindings[6], (TitleSummaryBinding) bindings[8]
            , (AppBarLayout) bindings[25], (CheckableItemBinding) bindings[17]
            , (TitleSummaryBinding) bindings[22], (ChipItemBinding) bindings[18]
            , (SwitchPrefBindingBase) bindings[9], (TitleSummaryBinding) bindings[20]
            , (TitleSummaryBinding) bindings[21], (IconLabelBaseBinding) bindings[5]
            , (TitleSummaryBinding) bindings[7], (SwitchPrefBindingBase) bindings[16]
            , (LinearLayout) bindings[2], (IconLabelBaseBinding) bindings[19]
            , (NestedScrollView) bindings[26], (TitleSummaryBinding) bindings[24]
            , (IconLabelBaseBinding) bindings[23], (TitleSummaryBinding) bindings[13]
            , (SwitchPrefBindingBase) bindings[12], (IconLabelBaseBinding) bindings[10]
            , (SwitchPrefBindingBase) bindings[11], (TitleSummaryBinding) bindings[15]
            , (IconLabelBaseBinding) bindings[14], (View) bindings[3]);
        // Slot 0 is the root view itself.
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.bottomBar = (LinearLayout) bindings[1];
        this.bottomBar.setTag(null);
        this.toolbarLine = (LineHorizontalBinding) bindings[4];
        setContainedBinding(this.toolbarLine);
        // buttonsContainer is read back from the base field, which the super call has already assigned.
        this.buttonsContainer.setTag(null);

        setRootTag(root);
        // Invalidation forwards to toolbarLine and to every row, so it has to follow their
        // assignment here and in the base constructor.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                IconLabelBaseBinding setting = (IconLabelBaseBinding) object;
                return onChangeIconLabelField0(fieldId);
            }
            case 1 : {
                ChipItemBinding setting = (ChipItemBinding) object;
                return onChangePreferenceCheckbox(fieldId);
            }
            case 2 : {
                IconLabelBaseBinding setting = (IconLabelBaseBinding) object;
                return onChangeIconLabelField2(fieldId);
            }
            case 3 : {
                IconLabelBaseBinding setting = (IconLabelBaseBinding) object;
                return onChangeIconLabelField3(fieldId);
            }
            case 4 : {
                TitleSummaryBinding setting = (TitleSummaryBinding) object;
                return onChangeTitleSummaryField4(fieldId);
            }
            case 5 : {
                TitleSummaryBinding setting = (TitleSummaryBinding) object;
                return onChangeTitleSummaryField5(fieldId);
            }
            case 6 : {
                TitleSummaryBinding setting = (TitleSummaryBinding) object;
                return onChangeTitleSummaryField6(fieldId);
            }
            case 7 : {
                TitleSummaryBinding setting = (TitleSummaryBinding) object;
                return onChangeTitleSummaryField7(fieldId);
            }
            case 8 : {
                CheckableItemBinding setting = (CheckableItemBinding) object;
                return onChangePreferenceSwitchTop(fieldId);
            }
            case 9 : {
                TitleSummaryBinding setting = (TitleSummaryBinding) object;
                return onChangeTitleSummaryField9(fieldId);
            }
            case 10 : {
                SwitchPrefBindingBase setting = (SwitchPrefBindingBase) object;
                return onChangeSwitchPrefField10(fieldId);
            }
            case 11 : {
                IconLabelBaseBinding setting = (IconLabelBaseBinding) object;
                return onChangeIconLabelField11(fieldId);
            }
            case 12 : {
                TitleSummaryBinding setting = (TitleSummaryBinding) object;
                return onChangeTitleSummaryField12(fieldId);
            }
            case 13 : {
                TitleSummaryBinding setting = (TitleSummaryBinding) object;
                return onChangeTitleSummaryField13(fieldId);
            }
            case 14 : {
                TitleSummaryBinding setting = (TitleSummaryBinding) object;
                return onChangeTitleSummaryField14(fieldId);
            }
            case 15 : {
                IconLabelBaseBinding setting = (IconLabelBaseBinding) object;
                return onChangeIconLabelField15(fieldId);
            }
            case 16 : {
                SwitchPrefBindingBase setting = (SwitchPrefBindingBase) object;
                return onChangeSwitchPrefField16(fieldId);
            }
            case 17 : {
                TitleSummaryBinding setting = (TitleSummaryBinding) object;
                return onChangeTitleSummaryField17(fieldId);
            }
            case 18 : {
                SwitchPrefBindingBase setting = (SwitchPrefBindingBase) object;
                return onChangeSwitchPrefField18(fieldId);
            }
            case 19 : {
                SwitchPrefBindingBase setting = (SwitchPrefBindingBase) object;
                return onChangeSwitchPrefField19(fieldId);
            }
        }
        return false;
    }
    // fieldId 0 ORs in 1 << 0 = 0x1 under the lock and returns true, which the data binding
    // runtime takes as a reason to rebind; any other fieldId returns false.
    public final boolean onChangeIconLabelField0(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // Local field 1 maps to bit 1 << 1 = 0x2, with the same pattern as the handler above.
    public final boolean onChangePreferenceCheckbox(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    // Local field 2 sets 0x4.
    public final boolean onChangeIconLabelField2(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    // Local field 3 sets 0x8; once fields 0 to 3 have each changed, the low bits read 0xF.
    public final boolean onChangeIconLabelField3(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    // Local field 4 sets 0x10, the first TitleSummaryBinding case.
    public final boolean onChangeTitleSummaryField4(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x20 for local field 5.
    public final boolean onChangeTitleSummaryField5(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x40 for local field 6.
    public final boolean onChangeTitleSummaryField6(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x80 for local field 7.
    public final boolean onChangeTitleSummaryField7(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    // Local field 8 sets 0x100 = 1 << 8; it is the only case cast to CheckableItemBinding.
    public final boolean onChangePreferenceSwitchTop(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x200 for local field 9.
    public final boolean onChangeTitleSummaryField9(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    // Local field 10 sets 0x400 = 1024, the first SwitchPrefBindingBase case.
    public final boolean onChangeSwitchPrefField10(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x800 for local field 11.
    public final boolean onChangeIconLabelField11(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x1000 for local field 12.
    public final boolean onChangeTitleSummaryField12(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x2000 for local field 13.
    public final boolean onChangeTitleSummaryField13(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x4000 for local field 14.
    public final boolean onChangeTitleSummaryField14(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x8000 for local field 15, the last IconLabelBaseBinding case.
    public final boolean onChangeIconLabelField15(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x10000 for local field 16.
    public final boolean onChangeSwitchPrefField16(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x20000 for local field 17.
    public final boolean onChangeTitleSummaryField17(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    // Bit 0x40000 for local field 18.
    public final boolean onChangeSwitchPrefField18(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    // Local field 19 sets 0x80000 = 1 << 19, the highest per-field bit; the next bit up, 0x100000,
    // belongs to invalidateAll.
    public final boolean onChangeSwitchPrefField19(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read, so which rows changed does not narrow the
        // work, and every child is executed on each pass. Within this class the bits therefore
        // only make hasPendingBindings report true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Children run in the same order used by invalidateAll and hasPendingBindings.
        executeBindingsOn(toolbarLine);
        executeBindingsOn(preferenceSwitchFour);
        executeBindingsOn(preferenceCategoryTop);
        executeBindingsOn(preferenceEntryFour);
        executeBindingsOn(preferenceEntryTop);
        executeBindingsOn(preferenceSwitchTwo);
        executeBindingsOn(preferenceSwitchNine);
        executeBindingsOn(preferenceCheckboxTwo);
        executeBindingsOn(preferenceSwitchEight);
        executeBindingsOn(preferenceColor);
        executeBindingsOn(preferenceSwitchTen);
        executeBindingsOn(preferenceEntryFive);
        executeBindingsOn(preferenceSwitchFive);
        executeBindingsOn(preferenceSwitchTop);
        executeBindingsOn(preferenceCheckbox);
        executeBindingsOn(preferenceSwitchSix);
        executeBindingsOn(preferenceEntryThree);
        executeBindingsOn(preferenceSwitchThree);
        executeBindingsOn(preferenceEntryTwo);
        executeBindingsOn(preferenceSwitchSeven);
        executeBindingsOn(preferenceCategoryTwo);
    }
}
