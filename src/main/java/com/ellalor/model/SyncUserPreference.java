/*
 * Holds a user's preferences as ten text fields and ten flags, covering language, themes, reading
 * font and size, reminder times, toolbar and status bar colors, the user id, night mode, sync,
 * refrain repetition and several learned hints. Each field can be written through a plain setter
 * or through a with-method that stores the value and returns this same object, so calls can be
 * chained while filling one instance. No method here validates or converts a value: strings are
 * stored as given, null included.
 */
package com.ellalor.model;

import m.f.d.p.e;
import m.f.d.p.h;

/**
 * No equals or hashCode is defined, so two instances are compared by Object identity, even when
 * every field matches.
 */
@h
public class SyncUserPreference {

  public String language;
  public String mainTheme;
  public String readingFont;
  public String readingSize;
  public String readingTheme;
  /**
   * Kept as plain text; this class checks no time format.
   */
  public String lanrovanCustomReminderTime;
  public String lanrovanLocalReminderTime;
  /**
   * Both colors are stored as strings, and this class sets no link between toolbarColor and
   * statusbarColor.
   */
  public String toolbarColor;
  public String userId;
  public String statusbarColor;
  /**
   * Any flag never set stays false and any string stays null, since no constructor fills them.
   */
  public boolean autoNightModeEnabled;

  public boolean bookActionsLearned;
  public boolean customColorEnabled;
  public boolean hymnalMenuLearned;
  public boolean hymnalSortUserLearned;
  public boolean nightModeEnabled;
  public boolean readingRepeatRefrain;
  public boolean recentsClearingMenuLearned;
  public boolean sabbatReminderEnabled;
  public boolean syncEnabled;

  public String getLanguage() {
    return language;
  }

  public String getMainTheme() {
    return mainTheme;
  }

  public String getReadingFont() {
    return readingFont;
  }

  public String getReadingSize() {
    return readingSize;
  }

  public String getReadingTheme() {
    return readingTheme;
  }

  public String getLanrovanCustomReminderTime() {
    return lanrovanCustomReminderTime;
  }

  public String getLanrovanLocalReminderTime() {
    return lanrovanLocalReminderTime;
  }

  public String getStatusbarColor() {
    return statusbarColor;
  }

  public String getToolbarColor() {
    return toolbarColor;
  }

  public String getUserId() {
    return userId;
  }

  /**
   * Flag getters use the is prefix, while setters and with-methods use the field name.
   */
  public boolean isAutoNightModeEnabled() {
    return autoNightModeEnabled;
  }

  public boolean isBookActionsLearned() {
    return bookActionsLearned;
  }

  public boolean isCustomColorEnabled() {
    return customColorEnabled;
  }

  public boolean isHymnalMenuLearned() {
    return hymnalMenuLearned;
  }

  public boolean isHymnalSortUserLearned() {
    return hymnalSortUserLearned;
  }

  public boolean isNightModeEnabled() {
    return nightModeEnabled;
  }

  public boolean isReadingRepeatRefrain() {
    return readingRepeatRefrain;
  }

  public boolean isRecentsClearingMenuLearned() {
    return recentsClearingMenuLearned;
  }

  public boolean isSabbatReminderEnabled() {
    return sabbatReminderEnabled;
  }

  public boolean isSyncEnabled() {
    return syncEnabled;
  }

  public void setAutoNightModeEnabled(boolean autoNightModeEnabled) {
    this.autoNightModeEnabled = autoNightModeEnabled;
  }

  public void setBookActionsLearned(boolean bookActionsLearned) {
    this.bookActionsLearned = bookActionsLearned;
  }

  public void setCustomColorEnabled(boolean customColorEnabled) {
    this.customColorEnabled = customColorEnabled;
  }

  public void setHymnalMenuLearned(boolean hymnalMenuLearned) {
    this.hymnalMenuLearned = hymnalMenuLearned;
  }

  public void setHymnalSortUserLearned(boolean hymnalSortUserLearned) {
    this.hymnalSortUserLearned = hymnalSortUserLearned;
  }

  /**
   * setLanguage and withLanguage write the same field, so whichever runs last decides the value.
   */
  public void setLanguage(String language) {
    this.language = language;
  }

  public void setMainTheme(String mainTheme) {
    this.mainTheme = mainTheme;
  }

  public void setNightModeEnabled(boolean nightModeEnabled) {
    this.nightModeEnabled = nightModeEnabled;
  }

  public void setReadingFont(String readingFont) {
    this.readingFont = readingFont;
  }

  public void setReadingRepeatRefrain(boolean readingRepeatRefrain) {
    this.readingRepeatRefrain = readingRepeatRefrain;
  }

  public void setReadingSize(String readingSize) {
    this.readingSize = readingSize;
  }

  public void setReadingTheme(String readingTheme) {
    this.readingTheme = readingTheme;
  }

  public void setRecentsClearingMenuLearned(boolean recentsClearingMenuLearned) {
    this.recentsClearingMenuLearned = recentsClearingMenuLearned;
  }

  public void setSabbatReminderEnabled(boolean sabbatReminderEnabled) {
    this.sabbatReminderEnabled = sabbatReminderEnabled;
  }

  public void setLanrovanCustomReminderTime(String lanrovanCustomReminderTime) {
    this.lanrovanCustomReminderTime = lanrovanCustomReminderTime;
  }

  public void setLanrovanLocalReminderTime(String lanrovanLocalReminderTime) {
    this.lanrovanLocalReminderTime = lanrovanLocalReminderTime;
  }

  public void setStatusbarColor(String statusbarColor) {
    this.statusbarColor = statusbarColor;
  }

  public void setSyncEnabled(boolean syncEnabled) {
    this.syncEnabled = syncEnabled;
  }

  public void setToolbarColor(String toolbarColor) {
    this.toolbarColor = toolbarColor;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * Returns this after storing, so withBookActionsLearned(true).withHymnalMenuLearned(true)
   * updates one instance, and every other holder of that object sees the change.
   */
  @e
  public SyncUserPreference withBookActionsLearned(boolean bookActionsLearned) {
    this.bookActionsLearned = bookActionsLearned;
    return this;
  }

  @e
  public SyncUserPreference withCustomColorEnabled(boolean customColorEnabled) {
    this.customColorEnabled = customColorEnabled;
    return this;
  }

  @e
  public SyncUserPreference withHymnalMenuLearned(boolean hymnalMenuLearned) {
    this.hymnalMenuLearned = hymnalMenuLearned;
    return this;
  }

  @e
  public SyncUserPreference withHymnalSortUserLearned(boolean hymnalSortUserLearned) {
    this.hymnalSortUserLearned = hymnalSortUserLearned;
    return this;
  }

  @e
  public SyncUserPreference withLanguage(String language) {
    this.language = language;
    return this;
  }

  @e
  public SyncUserPreference withMainTheme(String mainTheme) {
    this.mainTheme = mainTheme;
    return this;
  }

  public SyncUserPreference withNightModeEnabled(boolean nightModeEnabled) {
    this.nightModeEnabled = nightModeEnabled;
    return this;
  }

  @e
  public SyncUserPreference withReadingFont(String readingFont) {
    this.readingFont = readingFont;
    return this;
  }

  @e
  public SyncUserPreference withReadingRepeatRefrain(boolean readingRepeatRefrain) {
    this.readingRepeatRefrain = readingRepeatRefrain;
    return this;
  }

  @e
  public SyncUserPreference withReadingSize(String readingSize) {
    this.readingSize = readingSize;
    return this;
  }

  @e
  public SyncUserPreference withReadingTheme(String readingTheme) {
    this.readingTheme = readingTheme;
    return this;
  }

  @e
  public SyncUserPreference withRecentsClearingMenuLearned(boolean recentsClearingMenuLearned) {
    this.recentsClearingMenuLearned = recentsClearingMenuLearned;
    return this;
  }

  /**
   * Writes lanrovanCustomReminderTime, the same field that setLanrovanCustomReminderTime writes,
   * although the method name is spelled differently.
   */
  @e
  public SyncUserPreference withSabbatCustomReminderTime(
      String lanrovanCustomReminderTime) {
    this.lanrovanCustomReminderTime = lanrovanCustomReminderTime;
    return this;
  }

  /**
   * Writes lanrovanLocalReminderTime, the same field that setLanrovanLocalReminderTime writes,
   * although the method name is spelled differently.
   */
  @e
  public SyncUserPreference withSabbatLocalReminderTime(
      String lanrovanLocalReminderTime) {
    this.lanrovanLocalReminderTime = lanrovanLocalReminderTime;
    return this;
  }

  @e
  public SyncUserPreference withSabbatReminderEnabled(boolean sabbatReminderEnabled) {
    this.sabbatReminderEnabled = sabbatReminderEnabled;
    return this;
  }

  @e
  public SyncUserPreference withStatusbarColor(String statusbarColor) {
    this.statusbarColor = statusbarColor;
    return this;
  }

  /**
   * Writes the same syncEnabled field that setSyncEnabled writes and isSyncEnabled reads.
   */
  public SyncUserPreference withSyncEnabled(boolean syncEnabled) {
    this.syncEnabled = syncEnabled;
    return this;
  }

  @e
  public SyncUserPreference withToolbarColor(String toolbarColor) {
    this.toolbarColor = toolbarColor;
    return this;
  }

  /**
   * Changes the user id of this instance in place and returns it.
   */
  @e
  public SyncUserPreference withUserId(String userId) {
    this.userId = userId;
    return this;
  }

  /**
   * Writes autoNightModeEnabled, the same field as setAutoNightModeEnabled, and is the only
   * with-method for that flag.
   */
  public SyncUserPreference withtAutoNightModeEnabled(boolean autoNightModeEnabled) {
    this.autoNightModeEnabled = autoNightModeEnabled;
    return this;
  }

}
