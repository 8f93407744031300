/*
 * Builds the settings screen from a data-bound layout. onCreate fills each row from AppPreferences
 * and the ResourceLookup tables, and wires toggles that store the new value and call
 * UserSync.uploadPreferences at once. Row taps go to onClick, which opens the matching dialog, and
 * a chosen color comes back through onColorSelection, which stores it and restarts this screen.
 * The launch request code sets returnActivity, and onBackPressed compares the sync flag and
 * language with their values at open to choose between login, data processing, or going back. The
 * location-based reminder runs through updateLocalReminder and, when permission is asked,
 * onRequestPermissionsResult.
 */
package com.ellalor.activities;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.ellalor.App;
import com.ellalor.R;

import app.databinding.PreferencesBaseBinding;
import app.data.LibraryManager;
import app.db.contract.RecentsHymnalsTable;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.prefs.dialog.FontOptionDialog;
import app.prefs.dialog.FontSizeDialog;
import app.prefs.dialog.LanguagePage;
import app.prefs.dialog.ReadingBackgroundPage;
import app.prefs.dialog.ReminderTimeSetListener;
import app.prefs.dialog.ThemeOptionDialog;
import app.lanrovan.reminder.alarm.LanrovanReminderScheduler;
import app.support.AppActions;
import app.support.DateUtils2;
import app.support.LogUtils;
import app.support.PermissionUtils;
import app.support.ResourceLookup;
import app.support.UserSync;

import t.c.a.a.b;

/**
 * Acts as the color chooser's callback and as the one click listener shared by the screen's rows
 * and chips.
 */
public class PreferenceActivity extends BaseActivity implements ColorChooserDialog.ColorCallback,
    View.OnClickListener {

  static {
    LogUtils.buildTag(PreferenceActivity.class.getSimpleName());
  }

  /**
   * Stays HomeActivity when the launch intent has no extras; onCreate may replace it from the
   * request code.
   */
  public Class<?> returnActivity = HomeActivity.class;
  public PreferencesBaseBinding binding;
  /**
   * Each lookup is built in onCreate from a code array, a name array and a default code and name,
   * and turns a stored code into the summary text of its row.
   */
  public ResourceLookup languageOptions;
  public ResourceLookup mainThemeOptions;
  public ResourceLookup fontNameOptions;
  public ResourceLookup fontSizeOptions;
  public ResourceLookup backgroundOptions;
  /**
   * Sync state captured when the screen opens; onBackPressed compares it with the state at
   * leaving.
   */
  public Boolean deviceSyncEnabled = false;
  /**
   * Refreshed in onBackPressed just before the comparison.
   */
  public Boolean syncEnabledSnapshot = false;
  /**
   * A single state spec, so each ColorStateList built from it holds exactly one color.
   */
  public int[][] colorStates = {new int[]{android.R.attr.state_enabled}};

  @Override
  public View getRootView() {
    return binding.buttonsContainer;
  }

  @Override
  public void refreshContent() {
    // Called from onCreate after the binding exists, since both branches style the toolbar found
    // in that layout.
    if (AppActions.isLightTheme(this)) {
      AppActions.applyNavigationBarTheme(this, findViewById(R.id.toolbar));
    } else {
      AppActions.applyThemeToView(this, findViewById(R.id.toolbar));
    }
  }

  @Override
  public void onBackPressed() {
    syncEnabledSnapshot = AppPreferences.isDeviceSyncEnabled();
    boolean languageSnapshot = AppPreferences.getCurrentLanguage().equals(AppPreferences.getApplicationLanguage());

    boolean requireSync;
    // Sync is required when it was off at open and is on now, or the language changed while sync
    // was on at open. Example: opened with sync on, language switched, sync still on gives true;
    // opened with sync on and turned off with the same language gives false.
    if ((deviceSyncEnabled == Boolean.FALSE && syncEnabledSnapshot == Boolean.TRUE) ||
        (!languageSnapshot && deviceSyncEnabled == Boolean.TRUE)) {
      requireSync = true;
    } else {
      requireSync = false;
    }

    // The force flag is stored before branching, so it is set on every path, including the plain
    // return.
    AppPreferences.setForceDeviceSync(requireSync);

    boolean preferenceReset = PreferenceManager.getDefaultSharedPreferences(App.instance)
        .getBoolean("sh_prefs_reset_app_key", false);

    // Branch order gives a reset priority over sync, sync over a language-only change, and that
    // over a plain return.
    if (preferenceReset) {
      // The session is cleared before the restart, so the login screen opens with no signed-in
      // state.
      App.clearSession(this);
      AppActions.restartWithIntent(this, new Intent(this, LoginAccountActivity.class));
    } else if (requireSync || AppPreferences.isDbReset()) {
      // When this branch is entered only through isDbReset, requireSync is false and device sync
      // is stored as off.
      AppPreferences.setDeviceSyncEnabled(requireSync);
      Intent launchIntent = new Intent(this, LoginAccountActivity.class);
      AppActions.restartWithIntent(this, launchIntent);
    } else if (!languageSnapshot) {
      // A new language without sync: data processing takes it up (LocaleHelper.syncLocale).
      AppActions.restartWithIntent(this, new Intent(this, DataProcessActivity.class));
    } else {
      // The hymn screen is left through the navigator and this screen finishes, instead of
      // restarting the target. The song-list detail screen below keeps its list extras the same way.
      if (returnActivity.equals(HymnActivity.class) || returnActivity.equals(SongListDetailActivity.class)) {
        // The base back handling runs first, then finish closes this screen.
        super.onBackPressed();
        finish();
      } else {
        // Other targets are restarted fresh with NEW_TASK and CLEAR_TOP instead of being resumed.
        Intent intent = new Intent(this, returnActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppActions.restartWithIntent(this, intent);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    AnalyticsLogger.logEvent("event_setting_open");
    AppActions.applyNightMode();
    super.onCreate(savedInstanceState);
    // The lookups are built before the layout because the row summaries below read from them.
    languageOptions =
        new ResourceLookup(getResources(), R.array.sh_prefs_languages_codes,
            R.array.sh_prefs_languages_names,
            R.string.sh_prefs_language_english_code,
            R.string.sh_prefs_language_english_name);
    mainThemeOptions =
        new ResourceLookup(getResources(), R.array.sh_prefs_main_themes_codes,
            R.array.sh_prefs_main_themes_names,
            R.string.sh_prefs_main_theme_code_bright,
            R.string.sh_prefs_main_theme_name_bright);
    fontNameOptions =
        new ResourceLookup(getResources(), R.array.sh_prefs_font_name_codes,
            R.array.sh_prefs_font_name_names,
            R.string.sh_prefs_font_code_advent_pro,
            R.string.sh_prefs_font_name_advent_pro);
    fontSizeOptions =
        new ResourceLookup(getResources(), R.array.sh_prefs_font_size_codes,
            R.array.sh_prefs_font_size_names,
            R.string.sh_prefs_font_size_code_medium,
            R.string.sh_prefs_font_size_name_medium);
    backgroundOptions =
        new ResourceLookup(getResources(), R.array.sh_prefs_reading_background_codes,
            R.array.sh_prefs_reading_background_names,
            R.string.sh_prefs_reading_background_code_light,
            R.string.sh_prefs_reading_background_name_light);

    binding = DataBindingUtil.setContentView(this, R.layout.preference_activity_layout);
    initToolbar(getString(R.string.sh_activity_preferences_title));

    // Each opening copies the current toolbar color name into the latest-color key.
    String latestColor = AppPreferences.getToolbarColorName();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("sh_prefs_windows_latest_color",
        latestColor).apply();

    refreshContent();

    // Snapshot used by onBackPressed to detect sync turned on during this visit.
    deviceSyncEnabled = AppPreferences.isDeviceSyncEnabled();

    // The request code tells which screen to return to.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // getInt gives 0 when the key is absent, which falls to the default and HomeActivity.
      // Example: 12 selects SongListDetailActivity, which onBackPressed then finishes instead of
      // restarting.
      int requestCode = extras.getInt("prefs_request_code");
      switch (requestCode) {
        case -1:
          returnActivity = HymnActivity.class;
          break;
        case 3:
          returnActivity = FavoriteActivity.class;
          break;
        case 4:
          returnActivity = HistoryActivity.class;
          break;
        case 2:
          returnActivity = LibraryActivity.class;
          break;
        case 11:
          returnActivity = SongListActivity.class;
          break;
        case 12:
          returnActivity = SongListDetailActivity.class;
          break;
        default:
          returnActivity = HomeActivity.class;
      }
    }

    // ------------------------------- GENERAL SECTION ------------------------------ //
    binding.preferenceSwitchFour.icon.setIcon(b.APPLICATION);
    binding.preferenceSwitchFour.title.setText(R.string.sh_prefs_general_options);

    // Language
    binding.preferenceEntryFour.title.setText(R.string.sh_prefs_languages_title);
    // Shows the display name for the stored language code.
    binding.preferenceEntryFour.summary.setText(languageOptions.lookup(AppPreferences.getApplicationLanguage()));
    binding.preferenceEntryFour.container.setOnClickListener(this);

    // Application Info
    binding.preferenceCategoryTop.title.setText(R.string.sh_activity_about_title);
    binding.preferenceCategoryTop.summary.setText(R.string.sh_app_name);
    binding.preferenceCategoryTop.container.setOnClickListener(view -> AppActions.showAboutDialog(this));

    // Account
    binding.preferenceEntryTop.title.setText(R.string.sh_settings_account_title);
    binding.preferenceEntryTop.summary.setText(AppPreferences.getUserEmail());

    // Device Sync
    binding.preferenceSwitchTwo.title.setText(R.string.sh_prefs_enable_device_sync_color_title);
    binding.preferenceSwitchTwo.summary.setText(R.string.sh_prefs_enable_device_sync_color_summary);
    binding.preferenceSwitchTwo.toggle.setChecked(AppPreferences.isDeviceSyncEnabled());
    // The choice is stored and uploaded at once; onBackPressed later decides from it whether a
    // sync restart is needed.
    binding.preferenceSwitchTwo.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
      AppPreferences.setDeviceSyncEnabled(isChecked);
      UserSync.uploadPreferences();
    });


    // Lanrovan Reminder
    binding.preferenceSwitchNine.icon.setIcon(b.BELL_RING);
    binding.preferenceSwitchNine.title.setText(R.string.sh_lanrovan_reminder_channel);

    boolean lanrovanReminderEnabled = AppPreferences.isLanrovanReminderEnabled();

    binding.preferenceCheckboxTwo.title.setText(R.string.sh_lanrovan_reminder_status_title);
    binding.preferenceCheckboxTwo.summary.setText(lanrovanReminderEnabled ?
        R.string.sh_dialog_enabled_answer : R.string.sh_dialog_disabled_answer);
    binding.preferenceCheckboxTwo.toggle.setChecked(lanrovanReminderEnabled);
    // Writes the reminder key directly to the default preferences, then uploads before the summary
    // and the schedule follow the new state.
    binding.preferenceCheckboxTwo.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
      SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(App.instance);
      SharedPreferences.Editor editor1 = prefs1.edit();
      editor1.putBoolean("sh_prefs_lanrovan_reminder_enabled_key", isChecked).apply();
      UserSync.uploadPreferences();
      binding.preferenceCheckboxTwo.summary.setText(isChecked ? R.string.sh_dialog_enabled_answer
          : R.string.sh_dialog_disabled_answer);
      // On arms the weekly alarm (and the checker); off cancels both.
      if (isChecked) {
        LanrovanReminderScheduler.scheduleReminder();
      } else {
        LanrovanReminderScheduler.cancelReminder();
      }
      // The local-reminder row is shown only while the reminder is on. The custom-time row follows
      // the reminder only when the local reminder is off; when it is on, that row keeps its
      // current state.
      binding.preferenceLocalReminder.container.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      binding.preferenceLocalReminder.toggle.setChecked(LanrovanReminderScheduler.isEnabled(this));
      if (!LanrovanReminderScheduler.isEnabled(this)) {
        binding.preferenceColor.container.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      }
    });

    // Same rules at start: the local row is visible only when the reminder is on, and the
    // custom-time row only when the reminder is on and the local reminder is off.
    binding.preferenceLocalReminder.container.setVisibility(lanrovanReminderEnabled
        ? View.VISIBLE
        : View.GONE);
    binding.preferenceLocalReminder.title.setText(R.string.sh_lanrovan_local_reminder_time_title);
    // The location-based time appears only when both the reminder and the local reminder are on;
    // otherwise the summary reads disabled.
    binding.preferenceLocalReminder.summary.setText(lanrovanReminderEnabled &&
        LanrovanReminderScheduler.isEnabled(this) ?
        getString(R.string.sh_lanrovan_local_reminder_time_desc,
            LanrovanReminderScheduler.resolveLocationTime(this)) :
        getString(R.string.sh_dialog_disabled_answer));
    binding.preferenceLocalReminder.toggle.setChecked(LanrovanReminderScheduler.isEnabled(this));
    // Every change of this toggle, from the user or from setChecked, goes through
    // updateLocalReminder.
    binding.preferenceLocalReminder.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
      updateLocalReminder(isChecked);
    });

    // Custom Reminder Time
    binding.preferenceColor.title.setText(R.string.sh_lanrovan_custom_reminder_time_title);
    // The custom-time summary is formatted with the stored time string.
    binding.preferenceColor.summary.setText(getString(R.string.sh_lanrovan_custom_reminder_time_desc,
        AppPreferences.getCustomReminderTime()));
    binding.preferenceColor.container.setOnClickListener(this);
    binding.preferenceColor.container.setVisibility(lanrovanReminderEnabled &&
        !LanrovanReminderScheduler.isEnabled(this) ? View.VISIBLE : View.GONE);

    // ------------------------------- READING SECTION ------------------------------ //
    binding.preferenceSwitchSix.icon.setIcon(b.FORMAT_FONT);
    binding.preferenceSwitchSix.title.setText(R.string.sh_prefs_reading_options);

    // Font Name
    binding.preferenceEntryThree.title.setText(R.string.sh_prefs_font_name);
    // The font summary is looked up from the display options' pageLayout field.
    binding.preferenceEntryThree.summary.setText(fontNameOptions.lookup(AppPreferences.getDisplayOptions().pageLayout));
    binding.preferenceEntryThree.container.setOnClickListener(this);

    // Font Size
    binding.preferenceSwitchThree.title.setText(R.string.sh_prefs_font_size);
    binding.preferenceSwitchThree.summary.setText(fontSizeOptions.lookup(AppPreferences.getDisplayOptions().fontSizeCode));
    binding.preferenceSwitchThree.container.setOnClickListener(this);

    // Background
    binding.preferenceEntryTwo.title.setText(R.string.sh_prefs_reading_background);
    binding.preferenceEntryTwo.summary.setText(backgroundOptions.lookup(AppPreferences.getDisplayOptions().backgroundCode));
    binding.preferenceEntryTwo.container.setOnClickListener(this);

    // Night Mode
    boolean nightModeState = AppPreferences.isNightModeEnabled();
    binding.preferenceSwitchFive.title.setText(R.string.sh_settings_display_night_mode_title);
    binding.preferenceSwitchFive.summary.setText(nightModeState ? R.string.sh_dialog_enabled_answer :
        R.string.sh_dialog_disabled_answer);
    binding.preferenceSwitchFive.toggle.setChecked(nightModeState);
    binding.preferenceSwitchFive.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
      binding.preferenceSwitchFive.summary.setText(isChecked ? R.string.sh_dialog_enabled_answer :
          R.string.sh_dialog_disabled_answer);
      // Below Android Q (API 29) the auto night mode row follows this toggle; from Q on, auto mode
      // is forced off and its row stays hidden.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        binding.preferenceAutoNightMode.container.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      } else {
        AppPreferences.setAutoNightMode(false);
        binding.preferenceAutoNightMode.container.setVisibility(View.GONE);
      }
      AppActions.setNightModeEnabled(isChecked);
      UserSync.uploadPreferences();
    });
    // Auto Night Mode
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      binding.preferenceAutoNightMode.container.setVisibility(nightModeState ? View.VISIBLE : View.GONE);
      binding.preferenceAutoNightMode.title.setText(R.string.sh_settings_display_auto_nigth_mode_title);
      binding.preferenceAutoNightMode.summary.setText(R.string.sh_settings_display_auto_night_mode_description);
      binding.preferenceAutoNightMode.toggle.setChecked(AppPreferences.isAutoNightModeEnabled());
      binding.preferenceAutoNightMode.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
        AppActions.setAutoThemeEnabled(isChecked);
        UserSync.uploadPreferences();
      });
    } else {
      binding.preferenceAutoNightMode.container.setVisibility(View.GONE);
      AppPreferences.setAutoNightMode(false);
      AppActions.setAutoThemeEnabled(false);
      UserSync.uploadPreferences();
    }

    // ------------------------------- APPEARANCE SECTION ------------------------------ //
    binding.preferenceSwitchTen.icon.setIcon(b.PALETTE);
    binding.preferenceSwitchTen.title.setText(R.string.sh_prefs_windows_custom_color_title);

    // Main Theme Option
    binding.preferenceEntryFive.title.setText(R.string.sh_prefs_main_theme_title);
    binding.preferenceEntryFive.summary.setText(mainThemeOptions.lookup(AppPreferences.getMainTheme()));
    binding.preferenceEntryFive.container.setOnClickListener(this);

    // Status Bar Color
    ColorStateList currentCheckColor = new ColorStateList(
        colorStates,
        new int[]{AppPreferences.getStatusColor()}
    );
    binding.preferenceCheckbox.title.setText(R.string.sh_prefs_app_custom_color_palette);
    binding.preferenceCheckbox.summary.setText(R.string.sh_prefs_windows_custom_color_palette_summary);
    binding.preferenceCheckbox.primaryChip.setChipBackgroundColor(currentCheckColor);
    binding.preferenceCheckbox.primaryChip.setOnClickListener(this);
    binding.preferenceCheckbox.secondaryChip.setChipBackgroundColor(currentCheckColor);
    binding.preferenceCheckbox.secondaryChip.setOnClickListener(this);
    // The container and both chips lead to the same color-chooser branch in onClick.
    binding.preferenceCheckbox.container.setOnClickListener(this);

    // ------------------------------- DANGEROUS SECTION ------------------------------ //
    binding.preferenceSwitchSeven.icon.setIcon(b.REFRESH);
    binding.preferenceSwitchSeven.title.setText(R.string.sh_prefs_application_reset_title);

    // Reset Preference
    binding.preferenceCategoryTwo.title.setText(R.string.sh_preference_default_reset_title);
    binding.preferenceCategoryTwo.summary.setText(R.string.sh_preference_default_reset_summary);
    binding.preferenceCategoryTwo.container.setOnClickListener(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up button runs the same back logic, so the restart rules apply to it too.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Turning on with a location rationale to show stores the flag as off and asks for permission
   * with code 101, and onRequestPermissionsResult finishes the work. Otherwise it is stored as on,
   * the custom-time row is hidden and the location time shown. Turning off shows the custom-time
   * row when the reminder itself is on.
   */
  public final void updateLocalReminder(boolean isChecked) {
    if (isChecked) {
      if (PermissionUtils.shouldShowLocationRationale(this)) {
        AppPreferences.setLanrovanAutoReminderEnabled(false);
        ActivityCompat.requestPermissions(this, PermissionUtils.locationPermissions, 101);
      } else {
        AppPreferences.setLanrovanAutoReminderEnabled(true);
        binding.preferenceColor.container.setVisibility(View.GONE);
        binding.preferenceLocalReminder.summary.setText(getString(R.string.sh_lanrovan_local_reminder_time_desc,
            LanrovanReminderScheduler.resolveLocationTime(this)));
      }
    } else {
      AppPreferences.setLanrovanAutoReminderEnabled(false);
      binding.preferenceLocalReminder.summary.setText(R.string.sh_dialog_disabled_answer);
      binding.preferenceColor.container.setVisibility(AppPreferences.isLanrovanReminderEnabled()
          ? View.VISIBLE : View.GONE);
    }
    // Rescheduling and uploading run in every branch, so the scheduler always sees the flag just
    // stored.
    LanrovanReminderScheduler.scheduleReminder();
    UserSync.uploadPreferences();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    // Only request code 101 is acted on. setChecked fires the toggle listener only when the state
    // changes, so updateLocalReminder may run from the listener as well as from the call below.
    // "Don't ask again" also answers true there; only a granted permission turns the reminder on,
    // or asking again would loop.
    boolean isGoodToGo = PermissionUtils.handlePermissionResult(this, permissions, grantResults)
        && !PermissionUtils.shouldShowLocationRationale(this);
    switch (requestCode) {
      case 101:
        // Example: permission denied gives false, so the flag is stored off, the toggle is
        // unchecked and updateLocalReminder(false) shows the disabled summary.
        AppPreferences.setLanrovanAutoReminderEnabled(isGoodToGo);
        binding.preferenceLocalReminder.toggle.setChecked(isGoodToGo);
        updateLocalReminder(isGoodToGo);
    }
  }

  @Override
  public void onClick(View view) {
    // The container and both chips open the same color chooser.
    if (view.getId() == binding.preferenceCheckbox.container.getId() ||
        view.getId() == binding.preferenceCheckbox.secondaryChip.getId() ||
        view.getId() == binding.preferenceCheckbox.primaryChip.getId()) {
      // The chooser opens with the current status color selected.
      int currentColor = AppPreferences.getStatusColor();
      new ColorChooserDialog.Builder(this, R.string.sh_prefs_app_custom_color_palette)
          .titleSub(R.string.sh_prefs_app_custom_color_palette)
          .accentMode(false)
          .preselect(currentColor)
          .customButton(R.string.sh_prefs_custom_color_button)
          .doneButton(R.string.sh_dialog_choose_answer)
          .cancelButton(R.string.sh_dialog_cancel_answer)
          .backButton(R.string.sh_dialog_back_answer)
          .presetsButton(R.string.sh_prefs_preset_color_button)
          .dynamicButtonColor(true)
          .show(this);
    } else if (view.getId() == binding.preferenceCategoryTwo.container.getId()) {
      new MaterialDialog.Builder(this)
          .title(R.string.sh_preference_default_reset_title)
          .content(R.string.sh_preference_default_reset_message)
          .iconRes(R.mipmap.ic_launcher)
          .positiveText(R.string.sh_dialog_ok_answer)
          .negativeText(R.string.sh_dialog_cancel_answer)
          .onPositive((dialog, which) -> {
            // On confirm, in this order: the auth call, a reset of the preferences, deletion of
            // the library data, then a restart at the login screen.
            FirebaseAuth.getInstance().c();
            AppPreferences.resetPreferences();
            LibraryManager.deleteLibraryData();

            AppActions.restartWithIntent(this, new Intent(this, LoginAccountActivity.class));
          })
          .autoDismiss(true)
          .show();

    } else if (view.getId() == binding.preferenceEntryFive.container.getId()) {
      // Each option row opens its own dialog built with this activity.
      new ThemeOptionDialog(this).show();
    } else if (view.getId() == binding.preferenceSwitchThree.container.getId()) {
      new FontSizeDialog(this).show();
    } else if (view.getId() == binding.preferenceEntryThree.container.getId()) {
      new FontOptionDialog(this).show();
    } else if (view.getId() == binding.preferenceEntryFour.container.getId()) {
      new LanguagePage(this).show();
    } else if (view.getId() == binding.preferenceEntryTwo.container.getId()) {
      new ReadingBackgroundPage(this).show();
    } else if (view.getId() == binding.preferenceColor.container.getId()) {
      ReminderTimeSetListener listener = new ReminderTimeSetListener(this);
      // The stored time is parsed as 24-hour "HH:mm": "07:30" gives hour 7 and minute 30 for the
      // picker, whose result goes to ReminderTimeSetListener.
      String sdaTimeFormat = "HH:mm";
      String input = AppPreferences.getCustomReminderTime();
      int hour = DateUtils2.getHour(input, sdaTimeFormat);
      int minute = DateUtils2.getMinute(input, sdaTimeFormat);
      TimePickerDialog dialog = new TimePickerDialog(listener.context, listener, hour, minute,
          DateFormat.is24HourFormat(listener.context));
      // getButton returns the buttons only after the dialog is shown, so the label and color
      // changes must follow show().
      dialog.show();
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.sh_dialog_cancel_answer);
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(RecentsHymnalsTable.Utils
          .getThemeColor(R.color.accent));
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.sh_dialog_ok_answer);
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(RecentsHymnalsTable.Utils
          .getThemeColor(R.color.accent));
    }
  }

  @Override
  public void onColorSelection(ColorChooserDialog dialog, int selectedColor) {
    // The chosen color is applied to both chips, then stored three times: as an int under the
    // custom color key, and as a hex string under the status and toolbar color keys.
    ColorStateList newCheckColor = new ColorStateList(colorStates, new int[]{selectedColor});
    binding.preferenceCheckbox.secondaryChip.setChipBackgroundColor(newCheckColor);
    binding.preferenceCheckbox.primaryChip.setChipBackgroundColor(newCheckColor);

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("sh_prefs_windows_custom_color_key", selectedColor).apply();

    String hexCode = RecentsHymnalsTable.Utils.toColorString(selectedColor);
    SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(App.instance);
    SharedPreferences.Editor editor1 = prefs1.edit();
    editor1.putString("sh_prefs_windows_status_color", hexCode).apply();

    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(App.instance);
    SharedPreferences.Editor edit = prefs2.edit();
    edit.putString("sh_prefs_windows_toolbar_color", hexCode)
        .apply();

    UserSync.uploadPreferences();
    // Restarting with this screen's own intent keeps its extras, so the request code and
    // returnActivity survive the theme change.
    AppActions.restartWithIntent(this, getIntent());
  }

  /**
   * Closing the chooser without a choice changes nothing.
   */
  @Override
  public void onColorChooserDismissed(ColorChooserDialog dialog) {

  }

  @Override
  public int getCurrentSelection() {
    return -1;
  }
}
