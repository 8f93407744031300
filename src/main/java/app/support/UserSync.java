/*
 * Keeps a signed-in user's premium status, device token, song lists, display preferences and
 * per-language favorites in step between local storage and remote paths under users-premiums,
 * users-tokens, users-songlist, users-prefs and users-favorites. Each remote step gets a path
 * object from f.b().a(path), cached in a static field, then registers an r_2 whose a(b) override
 * works on the snapshot and whose a(c) override takes the error case. The token, preference,
 * song-list and favorites sync methods first require device sync and a signed-in user, and the
 * song-list and favorites ones also stop while isDbReset() is true. Favorites go through
 * mergeFavorites into uploadFavorites, which renumbers, writes remotely and can rewrite the local
 * table through saveFavoritesToDatabase.
 */
package app.support;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;
import static app.prefs.AppPreferences.getAutoReminderTime;
import static app.prefs.AppPreferences.getCurrentLanguage;
import static app.prefs.AppPreferences.getCustomReminderTime;
import static app.prefs.AppPreferences.getDisplayOptions;
import static app.prefs.AppPreferences.getMainTheme;
import static app.prefs.AppPreferences.getStatusColorName;
import static app.prefs.AppPreferences.getToolbarColorName;
import static app.prefs.AppPreferences.getUserEmail;
import static app.prefs.AppPreferences.getUserEmailId;
import static app.prefs.AppPreferences.isAutoNightModeEnabled;
import static app.prefs.AppPreferences.isCustomColorEnabled;
import static app.prefs.AppPreferences.isDbReset;
import static app.prefs.AppPreferences.isDeviceSyncEnabled;
import static app.prefs.AppPreferences.isHistoryCleanLearning;
import static app.prefs.AppPreferences.isNightModeEnabled;
import static app.prefs.AppPreferences.isLanrovanReminderEnabled;
import static app.prefs.AppPreferences.isSignedIn;
import static app.prefs.AppPreferences.setAutoNightMode;
import static app.prefs.AppPreferences.setAutoReminderTime;
import static app.prefs.AppPreferences.setMainTheme;
import static app.prefs.AppPreferences.setMetaReleaseFileName;
import static app.prefs.AppPreferences.setMetaUpdaterFileName;
import static app.prefs.AppPreferences.setNightMode;
import static app.prefs.AppPreferences.setUserPremium;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ellalor.App;
import com.ellalor.model.Book;
import com.ellalor.model.Favorite;
import com.ellalor.model.Hymn;
import com.ellalor.model.SongList;
import com.ellalor.model.SongListEntry;
import com.ellalor.model.SyncUserPreference;
import com.ellalor.support.recyclerview.items.FavoriteItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.data.DatabaseHelper;
import app.data.Repository;
import app.db.contract.FavoritesHymnalsTable;
import app.data.dao.BaseDao;
import app.data.dao.FavoriteDao;
import app.library.model.ActivationState;
import app.settings.reading.ReadingPreferences;
import app.ui.callbacks.DownloadCallback;

import m.f.b.e.a.g;
import m.f.d.p.b;
import m.f.d.p.c;
import m.f.d.p.d;
import m.f.d.p.f;
import m.f.d.p.r_2;
import m.f.d.p.x.m_2;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.json.JSONObject;

public final class UserSync {
    /**
     * Log tag built from the simple class name through LogUtils.buildTag, used by the log calls
     * below.
     */
    public static final String TAG = LogUtils.buildTag(UserSync.class.getSimpleName());
    /**
     * Each of these five static fields caches what f.b().a(path) returns for one path; it is
     * created on first use and reused afterwards, and nothing in this class sets it back to null,
     * so the per-user ones keep the email id that was current when they were built.
     */
    public static d prefsRef = null;
    public static d favoritesRef = null;
    public static d premiumsRef = null;
    public static d tokensRef = null;
    public static d songListRef = null;

    /**
     * Checks whether getUserEmail() appears in the remote list at users-premiums/accounts and
     * switches the metadata file names to match. Offline or signed out, it reports
     * onFailure(false, exception) at once without touching the remote path.
     */
    public static void fetchPremiumStatus(final DownloadCallback callback) {
        if (!AppUtils.isNetworkConnected() || !isSignedIn()) {
            if (callback != null) callback.onFailure(false, new Exception("Connection failed or user is anonymous"));
            return;
        }
        // Built once; unlike the per-user paths below it needs no email id and is passed a(false)
        // rather than a(true).
        if (premiumsRef == null) {
            premiumsRef = f.b().a("users-premiums/accounts");
            premiumsRef.a(false);
        }
        premiumsRef.a(new r_2() {
            @Override
            public void a(c error) {
                // The message comes from c.b; a null error gives "Unknown".
                String message = error != null ? error.b : "Unknown";
                if (callback != null) callback.onFailure(false, new Exception(message));
            }

            @Override
            public void a(b snapshot) {
                try {
                    // A stored value that is not a List fails the cast, lands in the catch and is
                    // reported as onFailure(false, e).
                    List<String> list = (List<String>) snapshot.a();
                    boolean isPremium = false;
                    Exception exception = null;
                    // No stored value leaves isPremium false and builds an exception, and neither
                    // file name is changed.
                    if (list == null) {
                        exception = new Exception("remote premiums data doesn't exists");
                    } else {
                        // Plain List.contains, so the stored email must equal getUserEmail()
                        // exactly, case included.
                        isPremium = list.contains(getUserEmail());
                        if (isPremium) {
                            LogUtils.logInfo(TAG, "User IS Premium");
                            setUserPremium(true);
                            // Premium users get the _pro variants of both metadata file names;
                            // everyone else gets the plain names in the else branch.
                            setMetaReleaseFileName("library_meta_release_pro.json");
                            setMetaUpdaterFileName("library_meta_updater_pro.json");
                        } else {
                            setMetaReleaseFileName("library_meta_release.json");
                            setMetaUpdaterFileName("library_meta_updater.json");
                        }
                    }
                    // Both outcomes are passed to onFailure: isPremium with a null exception when
                    // the list was found, or false with the exception built above.
                    if (callback != null) callback.onFailure(isPremium, exception);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
                    LogUtils.logError(TAG, ExceptionUtils.getStackTrace(e));
                    if (callback != null) callback.onFailure(false, e);
                }
            }
        });
    }

    /**
     * Stores the token under the user's email id below users-tokens/<email id>; with sync off or
     * signed out it returns and nothing is reported.
     */
    public static void saveUserToken(final String token) {
        if (!isDeviceSyncEnabled() || !isSignedIn()) return;
        // Read once at call time, so the child written in the callback uses this id.
        final String userEmailId = getUserEmailId();
        if (isDeviceSyncEnabled() && isSignedIn() && tokensRef == null) {
            tokensRef = f.b().a("users-tokens/" + getUserEmailId());
            tokensRef.a(true);
        }
        final d ref = tokensRef;
        ref.b().a(new r_2() {
            @Override
            public void a(c error) {
            }

            @Override
            public void a(b snapshot) {
                // Only the a(b) override writes; the error override is empty, so a failed read
                // skips the token write without any report.
                ref.d().a(userEmailId).a((Object) token);
            }
        });
    }

    /**
     * Pushes every local song list to the user's users-songlist path, registering one callback per
     * list.
     */
    public static void uploadSongLists() {
        if (!isDeviceSyncEnabled() || !isSignedIn()
                || isDbReset()) return;
        for (SongList songList : Repository.getSongLists()) {
            // The key is the decimal string of the name's String.hashCode(), so lists with equal
            // names share a key; for example a list named "a" gets key "97".
            final String key = String.valueOf(songList.getName().hashCode());
            // Not null here, since the sync and sign-in checks above are the same conditions
            // getSongListRef needs to build it.
            final d ref = getSongListRef();
            ref.b().a(new r_2() {
                @Override
                public void a(c error) {}

                @Override
                public void a(b snapshot) {
                    ref.a(key).a(songList);
                }
            });
        }
    }

    /**
     * Builds users-songlist/<email id> on first call when sync is on and the user is signed in;
     * otherwise it returns the cached value, which is null if it was never built.
     */
    public static d getSongListRef() {
        if (isDeviceSyncEnabled() && isSignedIn() && songListRef == null) {
            String email = getUserEmailId();
            songListRef = f.b().a("users-songlist/" + email);
            songListRef.a(true);
        }
        return songListRef;
    }

    /**
     * Same lazy build for users-prefs/<email id>; callers then read prefsRef directly.
     */
    public static void initPrefsRef() {
        if (isDeviceSyncEnabled() && isSignedIn() && prefsRef == null) {
            String email = getUserEmailId();
            prefsRef = f.b().a("users-prefs/" + email);
            prefsRef.a(true);
        }
    }

    /**
     * Reads the stored preference record, overwrites the fields the builder sets with local
     * values, and writes it back under the email id; fields the builder does not set keep their
     * stored values.
     */
    public static void uploadPreferences() {
        if (!isDeviceSyncEnabled() || !isSignedIn()) return;
        final String email = getUserEmailId();
        initPrefsRef();
        // Not null here, since initPrefsRef just ran under the same sync and sign-in conditions
        // checked above.
        final d ref = prefsRef;
        ref.b().a(new r_2() {
            @Override
            public void a(c databaseError) {
            }

            @Override
            public void a(b snapshot) {
                // When the conversion of the stored value gives null a fresh record is used
                // instead.
                SyncUserPreference prefs = m.f.d.p.v.a1.o.a.a(snapshot.a_5.l.getValue(), SyncUserPreference.class);
                if (prefs == null) prefs = new SyncUserPreference();
                ReadingPreferences options = getDisplayOptions();

                // The three learned flags come straight from the default SharedPreferences with
                // false as default; the other values come from AppPreferences getters.
                prefs.withReadingFont(options.pageLayout)
                        .withReadingTheme(options.backgroundCode)
                        .withReadingSize(options.fontSizeCode)
                        .withReadingRepeatRefrain(options.repeatChorus)
                        .withMainTheme(getMainTheme())
                        .withToolbarColor(getToolbarColorName())
                        .withStatusbarColor(getStatusColorName())
                        .withSyncEnabled(isDeviceSyncEnabled())
                        .withNightModeEnabled(isNightModeEnabled())
                        .withtAutoNightModeEnabled(isAutoNightModeEnabled())
                        .withCustomColorEnabled(isCustomColorEnabled())
                        .withHymnalMenuLearned(getDefaultSharedPreferences
                                (App.instance).
                                getBoolean("sh_user_learned_hymn_menu", false))
                        .withHymnalSortUserLearned(getDefaultSharedPreferences
                                (App.instance).
                                getBoolean("sh_user_learned_hymn_sort", false))
                        .withBookActionsLearned(getDefaultSharedPreferences(App.instance)
                                .
                                        getBoolean("sh_user_learned_book_actions", false))
                        .withRecentsClearingMenuLearned(isHistoryCleanLearning())
                        .withSabbatReminderEnabled(isLanrovanReminderEnabled())
                        .withSabbatCustomReminderTime(getCustomReminderTime())
                        .withSabbatLocalReminderTime(getAutoReminderTime());

                // Written under a child named by the email id with no completion listener, so the
                // outcome is not reported.
                d userRef = ref.d().a(email);
                userRef.a(prefs, g.a(userRef.b_3, (Object) null), null);
            }
        });
    }

    /**
     * If nothing usable is stored remotely, the local settings are uploaded; otherwise the remote
     * record wins and is copied into local preferences. The callback gets onSuccess(true) after
     * applying, the write's result after uploading, and onSuccess(false) on the error path; with
     * sync off or signed out it is never called.
     */
    public static void syncPreferences(final DownloadCallback callback) {
        if (!isDeviceSyncEnabled() || !isSignedIn()) return;
        final String email = getUserEmailId();

        initPrefsRef();

        final d ref = prefsRef;
        ref.b().a(new r_2() {
            @Override
            public void a(c databaseError) {
                // invokeCallback does nothing when callback is null.
                invokeCallback(callback, false);
            }

            @Override
            public void a(b snapshot) {
                // Same conversion as in uploadPreferences; a null result is handled as no stored
                // record.
                Object data = snapshot.a_5.l.getValue();
                SyncUserPreference prefs = m.f.d.p.v.a1.o.a.a(data, SyncUserPreference.class);
                if (prefs == null) {
                    ReadingPreferences options = getDisplayOptions();
                    prefs = new SyncUserPreference()
                            .withReadingFont(options.pageLayout)
                            .withReadingTheme(options.backgroundCode)
                            .withReadingSize(options.fontSizeCode)
                            .withReadingRepeatRefrain(options.repeatChorus)
                            .withMainTheme(getMainTheme())
                            .withToolbarColor(getToolbarColorName())
                            .withStatusbarColor(getStatusColorName())
                            .withSyncEnabled(isDeviceSyncEnabled())
                            .withNightModeEnabled(isNightModeEnabled())
                            .withtAutoNightModeEnabled(isAutoNightModeEnabled())
                            .withCustomColorEnabled(isCustomColorEnabled())
                            .withHymnalMenuLearned(getDefaultSharedPreferences
                                    (App
                                            .instance).
                                            getBoolean("sh_user_learned_hymn_menu", false))
                            .withHymnalSortUserLearned(getDefaultSharedPreferences
                                    (App
                                            .instance).
                                            getBoolean("sh_user_learned_hymn_sort", false))
                            .withBookActionsLearned(getDefaultSharedPreferences(App.instance)
                                    .
                                            getBoolean("sh_user_learned_book_actions", false))
                            .withRecentsClearingMenuLearned(isHistoryCleanLearning())
                            .withSabbatReminderEnabled(isLanrovanReminderEnabled())
                            .withSabbatCustomReminderTime(getCustomReminderTime())
                            .withSabbatLocalReminderTime(getAutoReminderTime());

                    // Reports true only when the write's error argument is null.
                    d.b listener = (databaseError, databaseReference) ->
                            invokeCallback(callback, databaseError == null);
                    d userRef = ref.d().a(email);
                    userRef.a(prefs, g.a(userRef.b_3, (Object) null), listener);
                } else {
                    // update reading options
                    String theme = prefs.getReadingTheme();
                    String size = prefs.getReadingSize();
                    String fontFamily = prefs.getReadingFont();
                    boolean repeatRefrain = prefs.isReadingRepeatRefrain();
                    // Every value gets its own editor and apply(), so each is saved on its own; a
                    // null string from the record removes its key, as Editor.putString does with
                    // null.
                    SharedPreferences.Editor displayOptionsEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    displayOptionsEditor.putString("sh_prefs_display_options_theme_key", theme);
                    displayOptionsEditor.putString("sh_prefs_display_options_font_key",
                            fontFamily);
                    displayOptionsEditor.putString("sh_prefs_display_options_size_key", size);
                    displayOptionsEditor.putBoolean("sh_prefs_display_repeat_refrain_key",
                            repeatRefrain);
                    displayOptionsEditor.apply();

                    // update utility preferences
                    boolean customColorEnabled = prefs.isCustomColorEnabled();
                    SharedPreferences.Editor utilityPrefsEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    utilityPrefsEditor.putBoolean(
                            "sh_prefs_windows_enable_custom_color_key",
                            customColorEnabled);
                    utilityPrefsEditor.apply();
                    // Night mode and auto night mode go through AppPreferences setters rather than
                    // direct key writes.
                    setNightMode(prefs.isNightModeEnabled());
                    setAutoNightMode(prefs.isAutoNightModeEnabled());

                    // update windows preferences
                    String toolbarColor = prefs.getToolbarColor();
                    SharedPreferences.Editor toolbarEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    toolbarEditor.putString("sh_prefs_windows_toolbar_color",
                            toolbarColor);
                    toolbarEditor.apply();
                    String statusColor = prefs.getStatusbarColor();
                    SharedPreferences.Editor statusBarEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    statusBarEditor.putString("sh_prefs_windows_status_color",
                            statusColor);
                    statusBarEditor.apply();
                    setMainTheme(prefs.getMainTheme());

                    // update user-settings preferences /learning-trials/
                    boolean learnedMenu = prefs.isHymnalMenuLearned();
                    SharedPreferences.Editor userPrefsEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    // The hymn menu, book actions and hymn sort flags use the same keys
                    // uploadPreferences reads, so a flag set on one device reaches the others
                    // through the record.
                    userPrefsEditor.putBoolean("sh_user_learned_hymn_menu", learnedMenu);
                    userPrefsEditor.apply();
                    boolean bookActionsLearned = prefs.isBookActionsLearned();
                    SharedPreferences.Editor bookActionsPrefsEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    bookActionsPrefsEditor.putBoolean("sh_user_learned_book_actions",
                            bookActionsLearned);
                    bookActionsPrefsEditor.apply();
                    boolean historyClearingLearned = prefs.isRecentsClearingMenuLearned();
                    SharedPreferences.Editor prefRecentsClearingEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    prefRecentsClearingEditor.putBoolean("sh_user_history_clean_learning",
                            historyClearingLearned);
                    prefRecentsClearingEditor.apply();
                    boolean sortLearned = prefs.isHymnalSortUserLearned();
                    SharedPreferences.Editor prefsAlphaSortEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    prefsAlphaSortEditor.putBoolean("sh_user_learned_hymn_sort", sortLearned);
                    prefsAlphaSortEditor.apply();
                    boolean sabbatReminderEnabled = prefs.isSabbatReminderEnabled();
                    SharedPreferences.Editor prefsLanrovanReminderEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    prefsLanrovanReminderEditor.putBoolean(
                            "sh_prefs_lanrovan_reminder_enabled_key",
                            sabbatReminderEnabled);
                    prefsLanrovanReminderEditor.apply();
                    String sabbatCustomReminderTime =
                            prefs.getLanrovanCustomReminderTime();
                    SharedPreferences.Editor prefsCustomReminderTimeEditor =
                            getDefaultSharedPreferences(App.instance).edit();
                    prefsCustomReminderTimeEditor.putString(
                            "sh_prefs_lanrovan_custom_reminder_time_key",
                            sabbatCustomReminderTime);
                    prefsCustomReminderTimeEditor.apply();
                    // The local reminder time goes through setAutoReminderTime, while the custom
                    // time above is written to its key directly.
                    setAutoReminderTime(prefs.getLanrovanLocalReminderTime());


                    // Reported only after every local write above has been queued with apply().
                    if (callback != null) callback.onSuccess(true);
                }
            }

        });
    }

    /**
     * Imports the remote song lists into the local repository, keeping only entries that resolve
     * to a hymn in an activated book. It returns true on every path, and the end is reported
     * through onCancel(true) from the finally block whether or not the import worked; the error
     * override is empty and does not call it.
     */
    public static boolean importSongLists(final DownloadCallback callback) {
        if (!isDeviceSyncEnabled() || !isSignedIn() || isDbReset()) return true;
        d ref = getSongListRef();
        ref.b().a(new r_2() {
            @Override
            public void a(c error) {}

            @Override
            public void a(b snapshot) {
                try {
                    Object value = snapshot.a();
                    // Any value that is not a HashMap, null included, returns early, and the
                    // finally block still fires onCancel(true).
                    if (!(value instanceof HashMap)) return;
                    List<Book> activatedBooks =
                            Repository.getBooksByStatus(ActivationState.ACTIVATED);
                    // Each map value is one song list held as a nested HashMap; it goes through
                    // JSONObject to a JSON string and Gson parses that into a SongList.
                    for (Object key : ((HashMap) value).values()) {
                        JSONObject object = new JSONObject((HashMap) key);
                        Gson builder = new Gson();
                        SongList songList =
                                builder.fromJson(object.toString(), SongList.class);
                        // The stored numeric times become Date fields, here for the list and below
                        // for each kept entry.
                        songList.setCreatedDate(new Date(songList.getCreateTime()));
                        ArrayList<SongListEntry> list = new ArrayList<>();
                        for (SongListEntry listEntry : songList.getEntries()) {
                            // An entry is kept once for each activated book whose cover id equals
                            // its book cover id and for which findHymns returns a hymn, and the
                            // first hymn found gives the local hymn id; an entry whose book is not
                            // activated is dropped.
                            for (Book book : activatedBooks) {
                                if (!book.getCoverId().equals(listEntry.getBookCoverId()))
                                    continue;
                                AbstractMap.SimpleEntry numberEntry =
                                        new AbstractMap.SimpleEntry("hymnal_number", listEntry.getHymnNumber());
                                AbstractMap.SimpleEntry bookEntry = new AbstractMap.SimpleEntry
                                        ("hymnal_cover_id", listEntry.getBookCoverId());
                                List<Hymn> hymns = Repository.findHymns(numberEntry, bookEntry);
                                if (!CollectionUtils.isNotEmpty(hymns)) continue;
                                listEntry.setHymnId(hymns.get(0).getId());
                                listEntry.setDateAdded(new Date(listEntry.getTimeAdded()));
                                list.add(listEntry);
                            }
                        }

                        // The id carried over from the remote data is cleared before saveSongList.
                        songList.setId(null);
                        songList.setEntries(list);
                        Repository.saveSongList(songList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (callback != null) callback.onCancel(true);
                }
            }
        });
        return true;
    }

    /**
     * Merges one language's remote favorites snapshot with the local list and decides what to
     * upload or save; it returns false only for a null snapshot. The cases are: nothing remote,
     * same items, remote empty, local empty, or a full merge.
     */
    public static boolean mergeFavorites(b snapshot, String language,
                                         DownloadCallback callback) {
        if (snapshot == null) {
            return false;
        }
        Long counter = 0L;
        // The language comes from snapshot.b.c() and falls back to the language argument when that
        // is empty.
        String updatedLanguage = snapshot.b.c();
        if (!AppUtils.isNotEmpty(updatedLanguage)) updatedLanguage = language;
        final String updatedLang = updatedLanguage;
        Favorite favFirebase = null;
        try {
            // A failed conversion is only logged and leaves favFirebase null, handled below like
            // no remote data.
            Object firebaseFavorites = snapshot.a();
            if (firebaseFavorites instanceof HashMap) {
                JSONObject object = new JSONObject((HashMap) firebaseFavorites);
                Gson builder = new Gson();
                favFirebase = builder.fromJson(object.toString(), Favorite.class);
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, ExceptionUtils.getStackTrace(e));
        }
        Favorite favFresh = Repository.getFavorite(updatedLang);
        // No remote list: non-empty local favorites are ordered oldest first and uploaded without
        // rewriting the local table; an empty local list uploads nothing.
        if (favFirebase == null) {
            if (CollectionUtils.isNotEmpty(favFresh.getItems())) {
                for (FavoriteItem favoriteItem : favFresh.sortByDateAsc()) {
                    favoriteItem.setOrder(++counter);
                }
                uploadFavorites(language, favFresh, false);
            }
            return true;
        }

        // A remote list with no language takes the resolved one, which the local save later reads.
        if (TextUtils.isEmpty(favFirebase.getLanguage()))
            favFirebase.setLanguage(updatedLang);

        Collection<FavoriteItem> favoriteItemsBase = favFresh.getItems();
        Collection<FavoriteItem> favoriteItemsAdditions = favFirebase.getItems();
        boolean same = false;
        // The lists count as the same when both exist, have equal sizes and each local item has an
        // equal remote item by equals; then nothing is written and only onProgressChanged(true) is
        // sent.
        if (favoriteItemsBase != null && favoriteItemsAdditions != null &&
                favoriteItemsBase.size() == favoriteItemsAdditions.size()) {
            same = true;
            for (FavoriteItem favoriteItem : favoriteItemsBase) {
                boolean has = false;
                for (FavoriteItem favoriteItem1 : favoriteItemsAdditions) {
                    if (favoriteItem1.equals(favoriteItem)) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    same = false;
                    break;
                }
            }
        }
        if (same) {
            if (callback != null) callback.onProgressChanged(true);
        } else {
            // Orders continue from the remote counter; with counter 7, two new items get 8 and 9.
            Long currentIndex = favFirebase.getCounter();
            // Remote list empty: local items, newest first, get orders after the counter and are
            // uploaded without a local save.
            if (CollectionUtils.isEmpty(favFirebase.getItems())) {
                if (CollectionUtils.isNotEmpty(favFresh.getItems())) {
                    for (FavoriteItem favoriteItem : favFresh.sortByDateDesc()) {
                        favoriteItem.setOrder(++currentIndex);
                    }
                    uploadFavorites(language, favFresh, false);
                }
            } else if (CollectionUtils.isEmpty(favFresh.getItems())) {
                // Local list empty: the remote items replace the local rows for that language.
                saveFavoritesToDatabase(favFirebase);
            } else {
                // Remote items come first in remote order, keeping the first item seen for each
                // getIdDollar() value; local items whose id is not yet present follow with fresh
                // orders. For example, remote ids [1, 2] and local ids [2, 3] give [1, 2, 3],
                // where 2 is the remote copy.
                HashMap<Object, FavoriteItem> tempMap = new LinkedHashMap<>();
                FavoriteItem favoriteItem;
                int listSize = favFresh.getItems().size();
                for (FavoriteItem firebaseItem : favFirebase.getItems()) {
                    if (tempMap.get(firebaseItem.
                            getIdDollar()) == null)
                        tempMap.put(firebaseItem.getIdDollar(), firebaseItem);

                }
                for (int i = 0; i < listSize; i++) {
                    favoriteItem = favFresh.getItems().get(i);
                    if (tempMap.get(favoriteItem.getIdDollar()) == null) {
                        favoriteItem.setOrder(++currentIndex);
                        tempMap.put(favoriteItem.getIdDollar(), favoriteItem);
                    }
                }
                // The remote collection is refilled in insertion order. uploadFavorites then
                // renumbers it from 1 in that order.
                favFirebase.getItems().clear();

                favFirebase.getItems().addAll(tempMap.values());

                // saveLocal is true, so the listener also writes the merged list into the local
                // table for that language.
                uploadFavorites(language, favFirebase, true);
            }
        }
        return true;
    }

    /**
     * Null-safe shortcut to callback.onSuccess(status).
     */
    public static void invokeCallback(DownloadCallback callback, Boolean status) {
        if (callback == null) return;
        callback.onSuccess(status);
    }

    /**
     * Renumbers the items 1..n in iteration order, sets the counter to n, stamps the language and
     * a UTC creation date, and writes the object under getFavoritesRef() at the language child.
     * For three items the orders become 1, 2, 3 and the counter 3.
     */
    public static void uploadFavorites(String language, Favorite favorites
            , boolean saveLocal) {
        // The favorite's own language, when set, takes priority over the argument.
        if (!AppUtils.isEmpty(favorites.getLanguage())) {
            language = favorites.getLanguage();
        }
        Long orderIndex = 0L;
        for (FavoriteItem favoriteItem : favorites.getItems()) {
            favoriteItem.setOrder(++orderIndex);

        }
        favorites.setCounter(orderIndex);
        favorites.setLanguage(language);
        favorites.setCreatedDate(DateUtils2.formatUtcDateTime(new Date()));

        d langRef = getFavoritesRef().a(language);
        // saveLocal alone decides whether the listener copies the list into the local database.
        d.b listener = (error, databaseReference) -> {
            if (saveLocal) saveFavoritesToDatabase(favorites);
        };
        langRef.a(favorites, g.a(langRef.b_3, (Object) null), listener);
    }

    /**
     * Replaces one language's local favorites with the given items: it deletes every
     * favorites_hymnals row for that language, then adds each item's matching hymns by ascending
     * order. A null or empty item list returns before anything is deleted.
     */
    public static void saveFavoritesToDatabase(Favorite favorite) {
        if (!CollectionUtils.isNotEmpty(favorite.getItems())) return;
        String favoriteLang = favorite.getLanguage();
        BaseDao baseDao = Repository.getFavoriteDao();
        try {
            // The delete first runs on a new DatabaseHelper connection closed in the finally
            // block; if that throws, the error is logged and the same delete is tried on the dao's
            // own database handle.
            SQLiteDatabase readableDatabase = new DatabaseHelper(baseDao.context).getReadableDatabase();
            try {
                readableDatabase.execSQL("DELETE FROM favorites_hymnals WHERE fh_language = ?",
                        new Object[]{favoriteLang});
            } finally {
                readableDatabase.close();
            }
        } catch (Exception e) {
            LogUtils.logError(FavoriteDao.TAG, e.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
            // fall back to the dao's own database handle
            try {
                String[] whereArgs = {favoriteLang};
                baseDao.database.delete(FavoritesHymnalsTable.TABLE_NAME, "fh_language = ?", whereArgs);
            } catch (Exception e1) {
                LogUtils.logError(FavoriteDao.TAG, e1.getMessage());
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e1));
            }
        }
        // Loaded after the delete; the matching hymns below are added to this object.
        Favorite currentFavorite =
                Repository.getFavorite(favorite.getLanguage());
        for (FavoriteItem favoriteItem :
                favorite.sortByOrderAsc()) {
            // Items are matched to local hymns by number and book cover id; items with no match
            // are skipped, and every match is added when several are found.
            AbstractMap.SimpleEntry numberEntry = new AbstractMap.SimpleEntry
                    ("hymnal_number", favoriteItem.getNumber());
            AbstractMap.SimpleEntry bookEntry = new AbstractMap.SimpleEntry
                    ("hymnal_cover_id", favoriteItem.getBookCoverId());
            List<Hymn> hymns = Repository.findHymns(numberEntry, bookEntry);
            FavoriteDao favoriteDao = Repository.getFavoriteDao();
            if (!CollectionUtils.isNotEmpty(hymns)) continue;
            for (Hymn hymn : hymns) {
                favoriteDao.addHymn(currentFavorite, hymn);
            }
        }
    }

    /**
     * Builds users-favorites/<email id> on first call when sync is on and the user is signed in;
     * otherwise it returns the cached value, null if it was never built.
     */
    public static d getFavoritesRef() {
        if (isDeviceSyncEnabled() && isSignedIn() && favoritesRef == null) {
            String email = getUserEmailId();
            favoritesRef = f.b().a("users-favorites/" + email);
            favoritesRef.a(true);
        }
        return favoritesRef;
    }

    /**
     * With sync off, signed out or the database reset, this reports onProgressChanged(true) right away.
     */
    public static void syncFavorites(final DownloadCallback callback) {
        if (!isDeviceSyncEnabled() || !isSignedIn() || isDbReset()) {
            if (callback != null) callback.onProgressChanged(true);
            return;
        }
        // The current language at call time, passed to every merge as the fallback language.
        final String initialFavorites = getCurrentLanguage();
        getFavoritesRef().b().a(new r_2() {
            @Override
            public void a(c databaseError) {
                // A failed read reports onProgressChanged(false) once.
                if (callback != null) callback.onProgressChanged(false);
            }

            @Override
            public void a(b snapshot) {
                if (snapshot == null) {
                    return;
                }
                // Each entry's a_5.l gives referencedLanguage, and the entries are merged one
                // after another with the same callback.
                for (m_2 favoriteSnapshot : snapshot.a_5) {
                    String referencedLanguage = favoriteSnapshot.a_5.l;
                    mergeFavorites(new b(snapshot.b.a
                            (referencedLanguage), m.f.d.p.x.i.b
                            (favoriteSnapshot.b_3)), initialFavorites, callback);
                }
                // Callers may receive onProgressChanged(true) here as well as from each mergeFavorites
                // call that finds the lists the same.
                if (callback != null) callback.onProgressChanged(true);
            }
        });
    }

    /**
     * Same as syncFavorites for one language child; a null snapshot skips the merge and still
     * reports onProgressChanged(true).
     */
    public static void syncFavoritesForLanguage(final String language,
                                                final DownloadCallback callback) {
        if (!isDeviceSyncEnabled() || !isSignedIn() || isDbReset()) {
            if (callback != null) callback.onProgressChanged(true);
            return;
        }
        getFavoritesRef().a(language).b().a(new r_2() {
            @Override
            public void a(c databaseError) {
                if (callback != null) callback.onProgressChanged(false);
            }

            @Override
            public void a(b snapshot) {
                if (snapshot != null) {
                    mergeFavorites(snapshot, language, callback);
                }
                if (callback != null) callback.onProgressChanged(true);
            }
        });
    }

    /**
     * Applies an add or remove of the selected items to the remote list for one language, then
     * uploads it and saves it locally. With no remote list the local list is used instead, ordered
     * oldest first, and the selection is not applied to it.
     */
    public static void uploadFavorites(final String language, final Set<FavoriteItem> selectedItems
            , final FavoriteItem.Action listChange) {
        if (!isDeviceSyncEnabled() || !isSignedIn()
                || isDbReset()) return;
        getFavoritesRef().a(language).b().a(new r_2() {
            @Override
            public void a(c error) {
            }

            @Override
            public void a(b snapshot) {
                Favorite favorite = null;
                try {
                    Object object = snapshot.a();
                    if (object instanceof HashMap) {
                        JSONObject jsonObject = new JSONObject((HashMap) object);
                        Gson builder = new Gson();
                        favorite = builder.fromJson(jsonObject.toString(), Favorite.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (favorite == null) {
                    favorite = Repository.getFavorite(language);
                    Long counter = 0L;
                    if (CollectionUtils.isNotEmpty(favorite.getItems())) {
                        for (FavoriteItem favoriteItem : favorite.sortByDateAsc()) {
                            favoriteItem.setOrder(++counter);
                        }
                    }
                } else {
                    Long currentIndex = favorite.getCounter();
                    // listChange must be non-null, since a switch on a null enum throws
                    // NullPointerException; a value other than REMOVE or ADD leaves the list as it
                    // was read.
                    switch (listChange) {
                        case REMOVE:
                            // Removes every remote item equal to any selected item, using the
                            // iterator so removal during the walk is allowed.
                            Iterator<FavoriteItem> iterator = favorite.getItems().iterator();
                            while (iterator.hasNext()) {
                                FavoriteItem favoriteItem = iterator.next();
                                for (FavoriteItem item : selectedItems) {
                                    if (favoriteItem.equals(item)) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                            break;
                        case ADD:
                            // Added items take orders after the counter; counter 5 with two items
                            // gives 6 and 7 and a counter of 7, before uploadFavorites renumbers
                            // the whole list.
                            for (FavoriteItem item : selectedItems) {
                                item.setOrder(++currentIndex);
                                favorite.getItems().add(item);
                            }
                            favorite.setCounter(currentIndex);
                            break;
                    }
                }
                // Uploaded with saveLocal true, so the listener also rewrites the local table for
                // this language.
                uploadFavorites(language, favorite, true);
            }
        });
    }
}
