/*
 * Abstract base for the app's screens. It applies the saved locale and night mode on create, and
 * checks for new library metadata at most once a day. It registers itself as an auth listener in
 * onStart and removes itself in onStop. setupDrawer builds the account header and the navigation
 * drawer, and the item identifiers it assigns are matched again in the drawer click handler to
 * choose the activity to open. Subclasses supply the current selection, the root view and
 * refreshContent. updateLibrary requests premium status, and the onFailure callback with a null
 * exception then starts the library download.
 */
package com.ellalor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.ellalor.App;
import com.ellalor.R;

import eu.davidea.fastscroller.FastScroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Stack;

import k.b.k.m_2;

import m.f.b.e.a.g;
import m.f.d.e0.y;
import m.h.c.a0.h;
import m.h.c.a0.i;
import m.h.c.a0.l_2;
import m.h.c.a0.n_2;
import m.h.c.d;
import m.h.c.p_2;
import m.h.c.q_2;
import m.h.c.s_2;
import app.ui.ThemeBackgroundUpdater;
import app.db.contract.RecentsHymnalsTable;
import app.download.LibraryUpdater;
import app.ui.callbacks.DownloadCallback;
import app.support.AppActions;
import app.support.FileUtils;
import app.support.DateUtils2;
import app.support.LocaleHelper;
import app.support.LogUtils;
import app.support.AppUtils;
import app.support.UserSync;
import app.prefs.AppPreferences;
import app.prefs.AnalyticsLogger;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Subclasses must implement getCurrentSelection, getRootView and refreshContent. The listener and
 * callback methods below are the ones this class registers or passes as itself.
 */
public abstract class BaseActivity extends m_2 implements d.a,
		m.h.c.a.b, FirebaseAuth.a, DownloadCallback,
		FastScroller.f {

	/**
	 * The tag is built from BaseActivity's simple name, so every subclass logs under the same tag.
	 */
	public static final String LOG_TAG = LogUtils
			.buildTag(BaseActivity.class.getSimpleName());
	/**
	 * Filled when setContentView runs ButterKnife. Every use in this class checks it for null
	 * first.
	 */
	@BindView
	public Toolbar mToolbar;
	/**
	 * Assigned only at the end of setupDrawer and null before that. onRestart checks it for null,
	 * but the else branch of the drawer click handler does not.
	 */
	public d drawer;
	/**
	 * Reset to 0 in onRestart; this class never reads it.
	 */
	public int backPressCount;
	/**
	 * Created once in onCreate and reused by onFailure, which relies on onCreate having set it.
	 */
	public LibraryUpdater dataUpdater;
	public FirebaseAuth firebaseAuth;
	/**
	 * Night-mode bits of the configuration captured in onCreate. onPostResume compares against
	 * this value, and it is not updated afterwards.
	 */
	public int nightModeFlags;

	@Override
	public void a(FirebaseAuth firebaseAuth) {
		// A null f is handled as signed out. Premium is cleared, both metadata file names go back
		// to their defaults, and the login screen opens only when a network is connected, so
		// offline users stay where they are.
		if (firebaseAuth.f == null) {
			// user is signed out
			AppPreferences.setUserPremium(false);
			AppPreferences.setMetaReleaseFileName("library_meta_release.json");
			AppPreferences.setMetaUpdaterFileName("library_meta_updater.json");
			if (AppUtils.isNetworkConnected()) {
				Intent loginIntent = new Intent(BaseActivity.this,
						LoginAccountActivity.class);
				startActivity(loginIntent);
			}
		}
	}

	/**
	 * The title is set only when it is non-empty, so null or "" keeps the toolbar's current title.
	 * Returns mToolbar even when it is null, so callers must check.
	 */
	public Toolbar initToolbar(String title) {
		if (mToolbar != null) {
			if (StringUtils.isNotEmpty(title)) {
				mToolbar.setTitle(title);
			}
			a(mToolbar);
			k.b.k.a ab = n();
			if (ab != null) {
				ab.c(true);
			}
		}
		return mToolbar;
	}

	/**
	 * Unlike initToolbar, the title is set even when empty, a 24-sized white menu icon becomes the
	 * navigation icon, and n() is never consulted.
	 */
	public Toolbar initNavigationToolbar(String title) {
		if (mToolbar != null) {
			mToolbar.setTitle(title);
			t.c.a.a menuIcon = new t.c.a.a(this);
			menuIcon.b = ((t.c.a.a.b) null).MENU;
			menuIcon.b(R.color.md_white_1000);
			menuIcon.c(24);
			mToolbar.setNavigationIcon(menuIcon.a());
			a(mToolbar);
		}
		return mToolbar;
	}

	/**
	 * The value is used both as the drawer's initial selection and as the identifier compared in
	 * the click handler. A return of -1 makes onRestart skip rebuilding the drawer.
	 */
	public abstract int getCurrentSelection();

	public abstract View getRootView();

	/**
	 * Builds the profile and sign-out entries, then the header, then the navigation and sticky
	 * items, and stores the built result in drawer. Calling it again, as onRestart does, replaces
	 * the previous drawer object.
	 */
	public void setupDrawer() {
		boolean darkTheme = AppActions.isDarkTheme(this);
		boolean brightTheme = AppActions.isBrightTheme(this);
		// Only the dark theme gets the dark header colour resource; both light and bright themes
		// use white.
		int headerColorRes = darkTheme
				? R.color.sh_hymnal_theme_dark
				: R.color.md_white_1000;
		int backgroundColor;
		// In light theme, items share the user's toolbar colour; otherwise they use the theme
		// colour of white.
		if (AppActions.isLightTheme(this)) {
			backgroundColor = AppPreferences.getToolbarColor();
		} else {
			backgroundColor = RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000);
		}

		m.h.c.m_2 drawerBuilder = new m.h.c.m_2();
		drawerBuilder.f = (ViewGroup) findViewById(android.R.id.content);
		drawerBuilder.d = this;
		drawerBuilder.e = new LinearLayoutManager(1, false);
		drawerBuilder.r = headerColorRes;
		drawerBuilder.f0 = this;
		drawerBuilder.Q = getCurrentSelection();
		drawerBuilder.P = getCurrentSelection();
		drawerBuilder.i0 = true;
		drawerBuilder.h_3 = true;

		String userName = PreferenceManager
				.getDefaultSharedPreferences(App.instance)
				.getString("sh_prefs_user_name_key",
						App.instance.getString(R.string.sh_login_default_user_name));
		// Note the variable names: userEmail holds the value of the photo preference key and feeds
		// profile.k, while userEMail below comes from AppPreferences and feeds the second text
		// line.
		String userEmail = PreferenceManager
				.getDefaultSharedPreferences(App.instance)
				.getString("sh_prefs_user_photo_key",
						App.instance.getString(R.string.sh_anonymous_account_name));
		m.h.c.a0.m_2 profile = new m.h.c.a0.m_2();
		if (AppUtils.isEmpty(userName)) {
			userName = getString(R.string.sh_login_default_user_name);
		}
		profile.l = new m.h.c.x.e(userName);
		String userEMail = AppPreferences.getUserEmail();
		profile.m_3 = new m.h.c.x.e(userEMail);
		profile.k = new m.h.c.x.d(userEmail);
		// Identifiers 100 and 101 separate the two header entries. The profile click handler acts
		// only on 101.
		profile.a_5 = 100L;
		if (TextUtils.isEmpty(userEmail)) {
			profile.k = new m.h.c.x.d(R.drawable.profile_holder);
		}

		// create the sign out item
		n_2 googleSignOut = new n_2();
		googleSignOut.j = new m.h.c.x.e(R.string.sh_menu_sign_out);
		googleSignOut.a_5 = 101L;

		// In light theme the header matches the toolbar colour; otherwise it uses the dark hymnal
		// theme colour.
		int headerBackgroundColor = AppActions.isLightTheme(this)
				? AppPreferences.getToolbarColor()
				: RecentsHymnalsTable.Utils.getThemeColor(R.color.sh_hymnal_theme_dark);
		ColorDrawable headerBackground = new ColorDrawable(headerBackgroundColor);

		// Build the account header
		m.h.c.b headerBuilder = new m.h.c.b();
		headerBuilder.p = this;
		headerBuilder.w = true;
		m.h.c.a0.q.b[] profiles = {profile, googleSignOut};
		// N is created before the profiles are appended, so Collections.addAll never receives
		// null.
		if (headerBuilder.N == null) {
			headerBuilder.N = new ArrayList<>();
		}
		d existingDrawer = headerBuilder.Q;
		if (existingDrawer != null) {
			m.h.a.v.b profileAdapter = existingDrawer.a.g_2;
			for (int index = 0; index < profiles.length; index++) {
				profileAdapter.a(profiles[index]);
			}
		}
		Collections.addAll(headerBuilder.N, profiles);
		headerBuilder.O = this;
		headerBuilder.x = new m.h.c.x.d(headerBackground);
		// The layout is inflated only once per builder, choosing the compact layout when q is
		// true. p must already be set (it is assigned at the top of this block), or the
		// RuntimeException fires.
		if (headerBuilder.M == null) {
			Activity headerActivity = headerBuilder.p;
			if (headerActivity == null) {
				throw new RuntimeException("please pass an activity first to use this call");
			}
			if (headerBuilder.q) {
				headerBuilder.M = headerActivity.getLayoutInflater()
						.inflate(m.h.c.t_2.material_drawer_compact_header, null, false);
			} else {
				headerBuilder.M = headerActivity.getLayoutInflater()
						.inflate(m.h.c.t_2.material_drawer_header, null, false);
			}
		}
		headerBuilder.b_3 = headerBuilder.M.findViewById(s_2.material_drawer_account_header);
		headerBuilder.a_5 = (Guideline) headerBuilder.M.findViewById(s_2.material_drawer_statusbar_guideline);

		// Size the header from the screen width and the status bar
		int defaultHeaderHeight = headerBuilder.p.getResources()
				.getDimensionPixelSize(q_2.material_drawer_account_header_height);
		int statusBarHeight = g.a(headerBuilder.p, true);
		// Non-compact height is 9/16 of screenWidth. For example, a screenWidth of 1080 gives
		// (int) 607.5 = 607.
		int headerHeight;
		if (headerBuilder.q) {
			headerHeight = headerBuilder.p.getResources()
					.getDimensionPixelSize(q_2.material_drawer_account_header_height_compact);
		} else {
			double screenWidth = g.b(headerBuilder.p);
			headerHeight = (int) (screenWidth * 0.5625);
			// Below API 19 the status bar height is taken away only when the result still exceeds
			// the default height minus the value g.a returns for 8.
			if (Build.VERSION.SDK_INT < 19) {
				int heightWithoutStatusBar = headerHeight - statusBarHeight;
				if (heightWithoutStatusBar > defaultHeaderHeight - g.a(8.0F, headerBuilder.p)) {
					headerHeight = heightWithoutStatusBar;
				}
			}
		}
		// w is set to true above, so on API 21 and later the guideline starts below the status
		// bar. The compact header grows by the status bar height. A regular header whose remaining
		// height is at or under the default becomes default plus status bar; for example, a 63 px
		// bar with 607 − 63 = 544 at or under the default gives default + 63.
		if (headerBuilder.w && Build.VERSION.SDK_INT >= 21) {
			headerBuilder.a_5.setGuidelineBegin(statusBarHeight);
			if (headerBuilder.q) {
				headerHeight += statusBarHeight;
			} else if (headerHeight - statusBarHeight <= defaultHeaderHeight) {
				headerHeight = defaultHeaderHeight + statusBarHeight;
			}
		}
		// The same height goes to the root, the account header and the background view, so all
		// three stay equal. Only the background's params are used without a null check.
		View headerRoot = headerBuilder.M;
		if (headerRoot != null) {
			ViewGroup.LayoutParams rootParams = headerRoot.getLayoutParams();
			if (rootParams != null) {
				rootParams.height = headerHeight;
				headerBuilder.M.setLayoutParams(rootParams);
			}
			View accountHeader = headerBuilder.M.findViewById(s_2.material_drawer_account_header);
			if (accountHeader != null) {
				ViewGroup.LayoutParams accountHeaderParams = accountHeader.getLayoutParams();
				if (accountHeaderParams != null) {
					accountHeaderParams.height = headerHeight;
					accountHeader.setLayoutParams(accountHeaderParams);
				}
			}
			View backgroundView = headerBuilder.M.findViewById(s_2.material_drawer_account_header_background);
			if (backgroundView != null) {
				ViewGroup.LayoutParams backgroundParams = backgroundView.getLayoutParams();
				backgroundParams.height = headerHeight;
				backgroundView.setLayoutParams(backgroundParams);
			}
		}
		ImageView headerBackgroundView = headerBuilder.c_3 =
				(ImageView) headerBuilder.M.findViewById(s_2.material_drawer_account_header_background);
		m.h.d.f.a.a(headerBuilder.x, headerBackgroundView, "ACCOUNT_HEADER");
		ImageView.ScaleType scaleType = headerBuilder.y;
		if (scaleType != null) {
			headerBuilder.c_3.setScaleType(scaleType);
		}
		int selectionTextColor = m.h.c.x.b.a(null, headerBuilder.p,
				m.h.c.o_2.material_drawer_header_selection_text,
				p_2.material_drawer_header_selection_text);
		int selectionSubtextColor = m.h.c.x.b.a(null, headerBuilder.p,
				m.h.c.o_2.material_drawer_header_selection_subtext,
				p_2.material_drawer_header_selection_subtext);
		Context headerContext = headerBuilder.p;
		// Resolves the theme's selectableItemBackground attribute and keeps its resource id in o.
		TypedValue value = new TypedValue();
		headerContext.getTheme().resolveAttribute(m.h.d.a.selectableItemBackground, value, true);
		headerBuilder.o = value.resourceId;
		headerBuilder.a(headerBuilder.k_3, true);
		ImageView switcherView = headerBuilder.e_3 =
				(ImageView) headerBuilder.M.findViewById(s_2.material_drawer_account_header_text_switcher);
		// The drop-down icon is square, with width, height and bounds all taken from one
		// dimension, then padded and tinted with the subtext colour so it matches the email line.
		m.h.b.a dropDownIcon = new m.h.b.a(headerBuilder.p, m.h.c.y.a.a_2.mdf_arrow_drop_down);
		int dropDownSize = dropDownIcon.a_5.getResources()
				.getDimensionPixelSize(q_2.material_drawer_account_header_dropdown);
		dropDownIcon.c = dropDownSize;
		dropDownIcon.b = dropDownSize;
		dropDownIcon.setBounds(0, 0, dropDownSize, dropDownSize);
		dropDownIcon.invalidateSelf();
		dropDownIcon.d(dropDownIcon.a_5.getResources()
				.getDimensionPixelSize(q_2.material_drawer_account_header_dropdown_padding));
		dropDownIcon.b(selectionSubtextColor);
		switcherView.setImageDrawable(dropDownIcon);
		headerBuilder.d = (BezelImageView) headerBuilder.b_3.findViewById(s_2.material_drawer_account_header_current);
		headerBuilder.f = (TextView) headerBuilder.b_3.findViewById(s_2.material_drawer_account_header_name);
		headerBuilder.g = (TextView) headerBuilder.b_3.findViewById(s_2.material_drawer_account_header_email);
		headerBuilder.f.setTextColor(selectionTextColor);
		headerBuilder.g.setTextColor(selectionSubtextColor);
		headerBuilder.h = (BezelImageView) headerBuilder.b_3.findViewById(s_2.material_drawer_account_header_small_first);
		headerBuilder.i = (BezelImageView) headerBuilder.b_3.findViewById(s_2.material_drawer_account_header_small_second);
		headerBuilder.j = (BezelImageView) headerBuilder.b_3.findViewById(s_2.material_drawer_account_header_small_third);
		if (headerBuilder.N == null) {
			headerBuilder.N = new ArrayList<>();
		}

		// Keep the selected profiles or take the first selectable ones
		m.h.c.a0.q.b currentProfile = headerBuilder.k_3;
		// With no current profile, the first four selectable entries of N fill the slots in order.
		// Further selectable entries are counted but not placed.
		if (currentProfile == null) {
			int profileCount = headerBuilder.N.size();
			int selectableIndex = 0;
			for (int index = 0; index < profileCount; index++) {
				if (headerBuilder.N.size() > index && headerBuilder.N.get(index).isSelectable()) {
					if (selectableIndex == 0 && headerBuilder.k_3 == null) {
						headerBuilder.k_3 = headerBuilder.N.get(index);
					} else if (selectableIndex == 1 && headerBuilder.l == null) {
						headerBuilder.l = headerBuilder.N.get(index);
					} else if (selectableIndex == 2 && headerBuilder.m_3 == null) {
						headerBuilder.m_3 = headerBuilder.N.get(index);
					} else if (selectableIndex == 3 && headerBuilder.n == null) {
						headerBuilder.n = headerBuilder.N.get(index);
					}
					selectableIndex++;
				}
			}
		} else {
			// A previously shown profile that is still in N keeps its slot. Other selectable
			// entries fill the empty slots from the stack, so the last one pushed is used first.
			// Example: previous {A, B, −, −} and N = [A, C, D, B] keep A and B, stack C then D,
			// and produce A, B, D, C. If no entries are left, later slots move up and the
			// remaining slots become null.
			m.h.c.a0.q.b[] previousProfiles = {currentProfile, headerBuilder.l, headerBuilder.m_3, headerBuilder.n};
			m.h.c.a0.q.b[] keptProfiles = new m.h.c.a0.q.b[4];
			Stack<m.h.c.a0.q.b> unplacedProfiles = new Stack<>();
			for (int index = 0; index < headerBuilder.N.size(); index++) {
				m.h.c.a0.q.b candidate = headerBuilder.N.get(index);
				if (candidate.isSelectable()) {
					boolean found = false;
					for (int slot = 0; slot < 4; slot++) {
						if (previousProfiles[slot] == candidate) {
							keptProfiles[slot] = candidate;
							found = true;
							break;
						}
					}
					if (!found) {
						unplacedProfiles.push(candidate);
					}
				}
			}
			Stack<m.h.c.a0.q.b> orderedProfiles = new Stack<>();
			for (int slot = 0; slot < 4; slot++) {
				if (keptProfiles[slot] != null) {
					orderedProfiles.push(keptProfiles[slot]);
				} else if (!unplacedProfiles.isEmpty()) {
					orderedProfiles.push(unplacedProfiles.pop());
				}
			}
			// Reversing the stack lets the pops below come out in slot order.
			Stack<m.h.c.a0.q.b> reversedProfiles = new Stack<>();
			while (!orderedProfiles.empty()) {
				reversedProfiles.push(orderedProfiles.pop());
			}
			if (reversedProfiles.isEmpty()) {
				headerBuilder.k_3 = null;
			} else {
				headerBuilder.k_3 = reversedProfiles.pop();
			}
			if (reversedProfiles.isEmpty()) {
				headerBuilder.l = null;
			} else {
				headerBuilder.l = reversedProfiles.pop();
			}
			if (reversedProfiles.isEmpty()) {
				headerBuilder.m_3 = null;
			} else {
				headerBuilder.m_3 = reversedProfiles.pop();
			}
			if (reversedProfiles.isEmpty()) {
				headerBuilder.n = null;
			} else {
				headerBuilder.n = reversedProfiles.pop();
			}
		}
		headerBuilder.a();
		d attachedDrawer = headerBuilder.Q;
		if (attachedDrawer != null) {
			View headerView = headerBuilder.M;
			boolean positionTop = headerBuilder.u;
			boolean headerDivider = headerBuilder.v;
			// U is cleared before the single header item is added, so rebuilding never stacks
			// headers. The item's position is TOP or NONE depending on u.
			attachedDrawer.a.U.clear();
			if (positionTop) {
				m.h.a.m_2 headerAdapter = attachedDrawer.a.U;
				m.h.c.a0.q.a[] headerItems = new m.h.c.a0.q.a[1];
				h headerItem = new h();
				headerItem.k = headerView;
				headerItem.m_3 = headerDivider;
				headerItem.j = null;
				headerItem.l = h.b.TOP;
				headerItems[0] = headerItem;
				headerAdapter.a(headerItems);
			} else {
				m.h.a.m_2 headerAdapter = attachedDrawer.a.U;
				m.h.c.a0.q.a[] headerItems = new m.h.c.a0.q.a[1];
				h headerItem = new h();
				headerItem.k = headerView;
				headerItem.m_3 = headerDivider;
				headerItem.j = null;
				headerItem.l = h.b.NONE;
				headerItems[0] = headerItem;
				headerAdapter.a(headerItems);
			}
			ViewGroup sliderLayout = attachedDrawer.a.p;
			sliderLayout.setPadding(sliderLayout.getPaddingLeft(), 0,
					sliderLayout.getPaddingRight(), sliderLayout.getPaddingBottom());
		}
		// Drops the builder's reference to this activity once the header is built. Any later path
		// that inflates again would hit the exception above.
		headerBuilder.p = null;
		drawerBuilder.w = new m.h.c.a(headerBuilder);
		drawerBuilder.x = false;

		// Navigation items
		m.h.c.a0.q.a[] drawerItems = new m.h.c.a0.q.a[6];
		l_2 homeItem = new l_2();
		homeItem.a(R.string.sh_drawer_home_title);
		t.c.a.a homeIcon = new t.c.a.a(this);
		homeIcon.b = ((t.c.a.a.b) null).HOME;
		homeIcon.b(R.color.material_drawer_dark_primary_icon);
		homeIcon.c(24);
		homeItem.a(homeIcon.a());
		homeItem.a_5 = 1L;
		homeItem.e_3 = true;
		homeItem.c(backgroundColor);
		homeItem.b(backgroundColor);
		drawerItems[0] = homeItem;

		l_2 libraryItem = new l_2();
		libraryItem.a(R.string.sh_drawer_library_title);
		t.c.a.a libraryIcon = new t.c.a.a(this);
		libraryIcon.b = ((t.c.a.a.b) null).BOOK;
		// In bright theme each item gets its own icon colour and a matching second colour. In
		// other themes the icon uses the dark primary colour and both colours are backgroundColor.
		libraryIcon.b(brightTheme ? R.color.md_light_blue_700 : R.color.material_drawer_dark_primary_icon);
		libraryIcon.c(24);
		libraryItem.a(libraryIcon.a());
		libraryItem.a_5 = 2L;
		libraryItem.e_3 = true;
		libraryItem.c(backgroundColor);
		libraryItem.b(brightTheme
				? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_light_blue_700) : backgroundColor);
		drawerItems[1] = libraryItem;

		l_2 favoritesItem = new l_2();
		favoritesItem.a(R.string.sh_drawer_favorites_title);
		t.c.a.a favoritesIcon = new t.c.a.a(this);
		favoritesIcon.b = ((t.c.a.a.b) null).STAR_OUTLINE;
		favoritesIcon.b(brightTheme ? R.color.md_amber_700 : R.color.material_drawer_dark_primary_icon);
		favoritesIcon.c(24);
		favoritesItem.a(favoritesIcon.a());
		favoritesItem.a_5 = 3L;
		favoritesItem.e_3 = true;
		favoritesItem.c(backgroundColor);
		favoritesItem.b(brightTheme
				? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_amber_700) : backgroundColor);
		drawerItems[2] = favoritesItem;

		l_2 songListItem = new l_2();
		songListItem.a(R.string.sh_drawer_song_list_title);
		t.c.a.a songListIcon = new t.c.a.a(this);
		songListIcon.b = ((t.c.a.a.b) null).PLAYLIST_EDIT;
		songListIcon.b(brightTheme ? R.color.md_purple_700 : R.color.material_drawer_dark_primary_icon);
		songListIcon.c(24);
		songListItem.a(songListIcon.a());
		songListItem.a_5 = 11L;
		songListItem.e_3 = true;
		songListItem.c(backgroundColor);
		songListItem.b(brightTheme
				? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_purple_700) : backgroundColor);
		drawerItems[3] = songListItem;

		l_2 historyItem = new l_2();
		historyItem.a(R.string.sh_drawer_history_title);
		t.c.a.a historyIcon = new t.c.a.a(this);
		historyIcon.b = ((t.c.a.a.b) null).HISTORY;
		historyIcon.b(brightTheme ? R.color.md_teal_700 : R.color.material_drawer_dark_primary_icon);
		historyIcon.c(24);
		historyItem.a(historyIcon.a());
		historyItem.a_5 = 4L;
		historyItem.e_3 = true;
		historyItem.c(backgroundColor);
		historyItem.b(brightTheme
				? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_teal_700) : backgroundColor);
		drawerItems[4] = historyItem;

		m.h.c.a0.p_2 nightModeItem = new m.h.c.a0.p_2();
		nightModeItem.a(R.string.sh_settings_display_night_mode_title);
		t.c.a.a nightModeIcon = new t.c.a.a(this);
		nightModeIcon.b = ((t.c.a.a.b) null).BRIGHTNESS_2;
		nightModeIcon.b(R.color.material_drawer_dark_primary_icon);
		nightModeIcon.c(24);
		nightModeItem.a(nightModeIcon.a());
		nightModeItem.e_3 = false;
		nightModeItem.f = true;
		// The switch starts from the saved preference. The listener ignores the item and view and
		// forwards only the checked state.
		nightModeItem.w = AppPreferences.isNightModeEnabled();
		nightModeItem.x = (drawerItem, buttonView, isChecked) -> AppActions.setNightModeEnabled(isChecked);
		drawerItems[5] = nightModeItem;
		drawerBuilder.V.a(drawerItems);

		// Two i entries sit at 0 and 3, around the preferences and share items. Identifiers 6, 7,
		// 9 and 10 are handled in the click handler.
		m.h.c.a0.q.a[] stickyItems = new m.h.c.a0.q.a[6];
		stickyItems[0] = new i();
		l_2 preferencesItem = new l_2();
		preferencesItem.a(R.string.sh_drawer_preferences_title);
		t.c.a.a preferencesIcon = new t.c.a.a(this);
		preferencesIcon.b = ((t.c.a.a.b) null).SETTINGS_BOX;
		preferencesIcon.b(R.color.material_drawer_dark_primary_icon);
		preferencesIcon.c(24);
		preferencesItem.a(preferencesIcon.a());
		preferencesItem.a_5 = 6L;
		preferencesItem.e_3 = false;
		stickyItems[1] = preferencesItem;

		l_2 shareAppItem = new l_2();
		shareAppItem.a(R.string.sh_drawer_share_app_title);
		t.c.a.a shareAppIcon = new t.c.a.a(this);
		shareAppIcon.b = ((t.c.a.a.b) null).SHARE_VARIANT;
		shareAppIcon.b(R.color.material_drawer_dark_primary_icon);
		shareAppIcon.c(24);
		shareAppItem.a(shareAppIcon.a());
		shareAppItem.a_5 = 7L;
		shareAppItem.e_3 = false;
		stickyItems[2] = shareAppItem;
		stickyItems[3] = new i();

		l_2 helpFeedbackItem = new l_2();
		helpFeedbackItem.a(R.string.sh_drawer_help_feedback_title);
		t.c.a.a helpFeedbackIcon = new t.c.a.a(this);
		helpFeedbackIcon.b = ((t.c.a.a.b) null).HELP_CIRCLE;
		helpFeedbackIcon.b(R.color.material_drawer_dark_primary_icon);
		helpFeedbackIcon.c(24);
		helpFeedbackItem.a(helpFeedbackIcon.a());
		helpFeedbackItem.a_5 = 9L;
		helpFeedbackItem.e_3 = false;
		stickyItems[4] = helpFeedbackItem;

		l_2 aboutItem = new l_2();
		aboutItem.a(R.string.sh_drawer_about_title);
		t.c.a.a aboutIcon = new t.c.a.a(this);
		aboutIcon.b = ((t.c.a.a.b) null).INFORMATION;
		aboutIcon.b(R.color.material_drawer_dark_primary_icon);
		aboutIcon.c(24);
		aboutItem.a(aboutIcon.a());
		aboutItem.a_5 = 10L;
		aboutItem.e_3 = false;
		stickyItems[5] = aboutItem;
		drawerBuilder.V.a(stickyItems);

		// The toolbar is handed over only when ButterKnife bound one.
		if (mToolbar != null) {
			drawerBuilder.j = mToolbar;
		}
		drawer = drawerBuilder.a();
	}

	public abstract void refreshContent();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Locale and night mode are applied before super.onCreate, so they are in effect when the
		// base class creates the activity.
		LocaleHelper.applySavedLocale(this);
		AppActions.applyNightMode();
		super.onCreate(savedInstanceState);

		nightModeFlags = getResources().getConfiguration().uiMode &
				Configuration.UI_MODE_NIGHT_MASK;
		firebaseAuth = FirebaseAuth.getInstance();
		// Update library database
		if (dataUpdater == null) dataUpdater = new LibraryUpdater(this);
		// Skipped while an update is already flagged as available, so a pending update is not
		// fetched again.
		if(!AppPreferences.isDataUpdateAvailable()) {
			LibraryUpdater updater = dataUpdater;
			Date today = DateUtils2.normalizeDate(Calendar.getInstance().getTime());
			String lastCheck = PreferenceManager
					.getDefaultSharedPreferences(App.instance)
					.getString("sh_prefs_data_update_last_ckeck_key", "1984-02-26");
			Date lastCheckDate;
			// An unparsable stored date is logged and replaced by null.
			try {
				lastCheckDate = DateUtils2.dateFormat.parse(lastCheck);
			} catch (Exception e) {
				LogUtils.log(DateUtils2.TAG, Log.ERROR, e, new Object[0]);
				lastCheckDate = null;
			}
			// Check for new library metadata at most once a day
			if (today != null && today.after(lastCheckDate) && AppUtils.isNetworkConnected()) {
				try {
					// Premium status is fetched with no callback. The download folder is prepared
					// and emptied, then the metadata download starts; success passes today and the
					// snapshot to onMetaDownloaded, and failure goes to onMetaDownloadFailed.
					UserSync.fetchPremiumStatus(null);
					FileUtils.prepareDownloadDirectory(updater.context);
					FileUtils.clearDownloadDirectory(updater.context);
					y downloadTask = updater.metaReference.a(updater.metaFile);
					downloadTask.a_6((m.f.a.b.m.f<m.f.d.e0.s_2.a>) snapshot ->
							updater.onMetaDownloaded(today, snapshot));
					downloadTask.a_7(LibraryUpdater::onMetaDownloadFailed);
				} catch (Exception e) {
					LogUtils.logError(LibraryUpdater.TAG, e.getMessage());
					FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
		m().a();
		int currentNightMode = getResources().getConfiguration().uiMode &
				Configuration.UI_MODE_NIGHT_MASK;
		// A change of the night bits since onCreate posts ThemeBackgroundUpdater after 1 ms on a
		// new Handler. nightModeFlags is never updated, so each later resume compares against the
		// onCreate value again.
		if (nightModeFlags != currentNightMode) {
			Handler handler = new Handler();
			handler.postDelayed(new ThemeBackgroundUpdater
					(this, handler), 1L);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		//Check if database changed and initiate data processing
		boolean languageChanged = AppPreferences.isDbReset() ||
				!(AppPreferences.getCurrentLanguage()
						.equals(AppPreferences.getApplicationLanguage()));
		if (languageChanged) {
			Intent i = new Intent(this, DataProcessActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			// finish() does not return from this method, so the drawer steps below still run.
			finish();
		}

		if (drawer != null) {
			// The existing adapter is refreshed first; the drawer is then rebuilt unless the
			// selection is -1.
			RecyclerView.e ad = drawer.a.T;
			if(ad !=null) {
				ad.notifyDataSetChanged();
			}
		}
		if (getCurrentSelection() != -1) {
			setupDrawer();
		}
		backPressCount = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Night mode is reapplied and the content refreshed on every resume, not only the first.
		AppActions.applyNightMode();
		refreshContent();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration here is paired with the removal in onStop.
		firebaseAuth.a(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Undoes onStart's registration, so listeners don't pile up on each start.
		firebaseAuth.d.remove(this);
	}

	/**
	 * Online, the result arrives through the callbacks below, where onFailure with a null
	 * exception starts the update. Offline, only a toast is shown.
	 */
	public void updateLibrary() {
		if (AppUtils.isNetworkConnected()) {
			UserSync.fetchPremiumStatus(this);
		} else {
			// Show a toast message
			Toast.makeText(this, R.string.sh_library_book_offline_update_message,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		// Binding runs after inflation, so mToolbar is set only for layouts given through this int
		// overload.
		ButterKnife.a(this);
	}

	@Override
	public void onSuccess(Boolean premium) {
	}

	/**
	 * A null exception is the success path here. It stores the premium flag and posts startUpdate
	 * after 300 ms on the updater's handler. A non-null exception is only logged.
	 */
	@Override
	public void onFailure(Boolean premium, Exception exception) {
		if (exception == null) { // No errors
			AppPreferences.setUserPremium(premium);
			// Initiate the file download
			LibraryUpdater updater = dataUpdater;
			updater.handler.postDelayed(() -> updater.startUpdate(), 300L);
		} else {
			LogUtils.logError(LOG_TAG, exception.getMessage());
		}
	}

	@Override
	public void onCancel(Boolean premium) {
	}

	@Override
	public void onProgressChanged(Boolean premium) {
	}

	@Override
	public void a(boolean scrolling) {
	}

	@Override
	public boolean a(View view, int position, m.h.c.a0.q.a drawerItem) {
		// A null item, or one whose identifier equals the current selection, goes to drawer.a()
		// instead of navigating.
		if (drawerItem != null && drawerItem.e() != getCurrentSelection()) {
			Intent intent = null;
			// Identifiers 1, 2, 3, 4 and 11 open screens with a title extra; the song list uses
			// its activity title, not the drawer title. Identifier 6 passes the current selection
			// to PreferenceActivity. Identifiers 7, 9 and 10 run an action without an intent. For
			// example, tapping id 3 while on selection 2 opens FavoriteActivity.
			if (drawerItem.e() == 1L) {
				intent = new Intent(this, HomeActivity.class);
				intent.putExtra("activity_title", getString(R.string.sh_app_name));
			} else if (drawerItem.e() == 2L) {
				intent = new Intent(this, LibraryActivity.class);
				intent.putExtra("activity_title", getString(R.string.sh_drawer_library_title));
			} else if (drawerItem.e() == 3L) {
				intent = new Intent(this, FavoriteActivity.class);
				intent.putExtra("activity_title", getString(R.string.sh_drawer_favorites_title));
			} else if (drawerItem.e() == 4L) {
				intent = new Intent(this, HistoryActivity.class);
				intent.putExtra("activity_title", getString(R.string.sh_drawer_history_title));
			} else if (drawerItem.e() == 11L) {
				intent = new Intent(this, SongListActivity.class);
				intent.putExtra("activity_title", getString(R.string.sh_activity_song_list_title));
			} else if (drawerItem.e() == 6L) {
				// Open Settings page
				intent = new Intent(this, PreferenceActivity.class);
				intent.putExtra("prefs_request_code", getCurrentSelection());
			} else if(drawerItem.e() == 7L) {
				// Share the app
				AppActions.shareText(this, getString(R.string.sh_menu_share_app_text));
				AnalyticsLogger.logEvent("event_share_app_open");
			} else if(drawerItem.e() == 9L) {
				// Send feedback
				AppActions.sendFeedbackEmail(this);
			} else if(drawerItem.e() == 10L) {
				// Show information about the app
				AppActions.showAboutDialog(this);
			}
			// Screens open with NEW_TASK and CLEAR_TOP. The method returns false in every case.
			if (intent != null) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
						.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		} else {
			drawer.a();
		}
		return false;
	}

	@Override
	public boolean a(View view,
			m.h.c.a0.q.b iProfile, boolean current) {
		// Only the sign-out entry, an n_2 with identifier 101, clears the session and finishes.
		// Every profile click returns false.
		if ((iProfile instanceof n_2) &&
				iProfile.e() == 101L) {
			App.clearSession(this);
			finish();
		}
		return false;
	}
}
