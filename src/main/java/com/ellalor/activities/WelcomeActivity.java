package com.ellalor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.support.helpers.NonSwipeableViewPager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.db.contract.RecentsHymnalsTable;
import app.prefs.AppPreferences;
import app.lanrovan.reminder.alarm.LanrovanReminderScheduler;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.LocaleHelper;
import app.support.LogUtils;
import app.support.PermissionUtils;

import org.apache.commons.lang3.exception.ExceptionUtils;

/***
 * This app welcome users for the first time of installation.<br>
 * It also does a fist time installation checks by:
 * <li> Request storage permission if api minimum is satified
 * <li> Request location permission if user allows for auto lookup/refresh
 * <li> Ask if user wants to use device sync<br>
 * <li> Do final process before going to the main app experience
 */
public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.btn_skip)
    Button mBtnSkip;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.view_pager)
    NonSwipeableViewPager mViewPager;
    @BindView(R.id.layoutDots)
    LinearLayout mDotsLayout;

    /**
     * Order matters: index 0 is storage, 1 is location and 2 is device sync. The code below refers
     * to pages 1 and 2 by literal index and to the sync page as length - 1.
     */
    int[] pageLayouts;

    WelcomePagerAdapter pagerAdapter;
    /**
     * preMarshmallow is recomputed in onCreate. deviceSyncPending is read once there and is not
     * refreshed while the activity lives.
     */
    boolean preMarshmallow = true, deviceSyncPending;

    SwitchCompat deviceSyncSwitch;

    final static String TAG = LogUtils.buildTag(WelcomeActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved locale is applied before super.onCreate so that every string and layout
        // inflated afterwards uses it.
        LocaleHelper.applySavedLocale(this);
        super.onCreate(savedInstanceState);

        // Apply app theme color to status bar
        AppActions.setStatusBarColor(this,
                RecentsHymnalsTable.Utils.getThemeColor(R.color.primary));

        // Below Marshmallow, permissions are granted at install time, so the permission pages are
        // never shown.
        preMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        // Device sync prompt is pending for signed-in users who haven't learned it yet
        deviceSyncPending = AppPreferences.isSignedIn()
                && !AppPreferences.isDeviceSyncLearned();

        // Process for pre-Marshmallow devices
        if (preMarshmallow) {

            // Immediate check for devices that is anonymous or offline
            if (AppPreferences.isAnonymousAccount() || !deviceSyncPending) {
                launchDataProcess();
                return;
            }

        } else {

            // Immediate check pre-requisites to load other views
            // for the welcome screen
            if (!PermissionUtils.shouldShowStorageRationale(this)
                    && !deviceSyncPending) { // Run our data process to load data
                // launchDataProcess finishes the activity, so onCreate returns here without
                // building the pager below.
                launchDataProcess();
                return;
            }

        }

        // These layout flags are set before setContentView so the content is laid out behind the
        // status bar from the start.
        if (AppUtils.isLollipopOrLater()) {
            View decorView = getWindow().getDecorView();
            // Lay out the content behind the status bar
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.welcome_activity_layout);

        // Butter knife
        ButterKnife.bind(this);

        // Make status bar transparent
        try {
            // Lollipop and later only
            if (AppUtils.isLollipopOrLater()) {
                // Colour 0 is fully transparent ARGB. It replaces the theme colour set on the
                // status bar at the top of onCreate.
                Window window = getWindow();
                // let the window draw the system bar backgrounds:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                window.setStatusBarColor(0);
            }
        } catch (Exception e) {
            // A failure here is only reported; onCreate carries on without the transparent status
            // bar.
            LogUtils.logError(AppActions.TAG, e.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
        }


        // Set view visibility
        mBtnSkip.setVisibility(View.GONE);

        // Add the layouts so the viewpager can list them
        pageLayouts = new int[]{
                R.layout.welcome_s1_storage_permission,
                R.layout.welcome_s2_location_permission,
                R.layout.welcome_s3_device_sync_check};

        // Add like pages to a viewpager
        pagerAdapter = new WelcomePagerAdapter();
        // The adapter must be attached before any setCurrentItem call below.
        mViewPager.setAdapter(pagerAdapter);
        // The listener is attached before the pager jumps to a page, so jumping to page 1 or 2
        // runs onPageSelected and wires the Next button.
        mViewPager.addOnPageChangeListener(pageChangeListener);

        // Our view is ready now, lets take users through a mini app tour
        if (preMarshmallow) {
            // Pre-Marshmallow devices skip the permission pages and go straight to the sync page,
            // so the dots are hidden.
            mDotsLayout.setVisibility(View.GONE);
            mViewPager.setCurrentItem(pageLayouts.length - 1); // Show sync page
        } else {
            // Load widgets and views accordingly
            mDotsLayout.setVisibility(View.VISIBLE);
            updateDots(0);

            // Show user a prompt
            mBtnNext.setOnClickListener(v -> requestStoragePermission());

            // Page 0 is already the current item, so setCurrentItem(0) fires no onPageSelected.
            // The Next handler set just above is what serves page 0.
            if (PermissionUtils.shouldShowStorageRationale(this)) {
                mViewPager.setCurrentItem(0); // Show storage permission
            } else if (PermissionUtils.shouldShowLocationRationale(this)) {
                mViewPager.setCurrentItem(1); // Show location permission
            } else { // Show device sync and get default choice
                mDotsLayout.setVisibility(View.GONE);
                mViewPager.setCurrentItem(pageLayouts.length - 1); // Show sync page
            }
        }

    }


    /**
     * Request code 100 is the storage request and 101 the location request. Results for any other
     * code are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        final boolean isPermissionGranted =
                PermissionUtils.handlePermissionResult(this, permissions, grantResults);

        if (requestCode != 100) {
            if (requestCode == 101) {
                // Handle location prompt request
                AppPreferences.setLanrovanAutoReminderEnabled(isPermissionGranted);
                // The auto-reminder flag is first set to the grant result. On a grant it is then
                // overwritten by the result of resolveLocationTime.
                if (isPermissionGranted) {
                    // User allows app to use location: schedule lanrovan reminder
                    // using default reminder day data if necessary
                    boolean locationTime =
                            LanrovanReminderScheduler.resolveLocationTime(WelcomeActivity.this) != null;
                    AppPreferences.setLanrovanAutoReminderEnabled(locationTime);
                    LanrovanReminderScheduler.scheduleReminder();
                }

                // After the location step, the flow either shows the sync page or leaves the
                // welcome flow when there is nothing left to ask.
                if (deviceSyncPending)
                    mViewPager.setCurrentItem(2); // Show device sync prompt
                else
                    launchDataProcess();
            }
            return;
        }

        // Handle storage prompt request
        if (isPermissionGranted) { // Permission has been granted

            // A storage grant moves on to the first remaining step: location, then sync, then data
            // loading.
            if (PermissionUtils.shouldShowLocationRationale(this))
                mViewPager.setCurrentItem(1); // Show location permission
            else if (deviceSyncPending) // Show device sync prompt
                mViewPager.setCurrentItem(2);
            else launchDataProcess(); // Run our data process to load data
        } else { // Permission not granted, notify the user when he/she tries to leave

            // The dialog cannot be dismissed. The user either quits the app or is asked for
            // storage permission again.
            new MaterialDialog.Builder(this)
                    .content(getString(R.string
                            .sh_welcome_device_sync_prompt_storage_permission_description))
                    .cancelable(false)
                    .theme(Theme.LIGHT)
                    .positiveText(R.string.sh_dialog_quit_answer)
                    .negativeText(R.string.sh_dialog_cancel_answer)
                    .onPositive((dialog, which) -> finish())
                    .onNegative((dialog, which) -> {
                        // Request storage permission
                        requestStoragePermission();
                    })
                    .show();
        }

    }

    /**
     * Rebuilds all dots for the given page. Both colour arrays are indexed by the page, so each
     * needs at least pageLayouts.length entries (3 here).
     */
    private void updateDots(int currentPage) {
        final int dotsCount = pageLayouts.length;
        final TextView[] dots = new TextView[dotsCount];
        final int[] activeDots = getResources().getIntArray(R.array.array_dot_active);
        final int[] inactiveDots = getResources().getIntArray(R.array.array_dot_inactive);

        mDotsLayout.removeAllViews();
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(RecentsHymnalsTable.Utils.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            // Inactive dots take the inactive colour of the current page, so all dots change
            // colour together from page to page.
            dots[i].setTextColor(inactiveDots[currentPage]);
            mDotsLayout.addView(dots[i]);
        }

        // Set active dots color
        if (dotsCount > 0) {
            // The dotsCount check guards the index; currentPage must be below dotsCount.
            dots[currentPage].setTextColor(activeDots[currentPage]);
        }
    }

    /**
     * The first-launch flag is cleared before leaving, so this screen is not shown on the next
     * start. finish() keeps it off the back stack.
     */
    private void launchDataProcess() {
        // Make first app launch false
        AppPreferences.setFirstAppLaunch(false);
        // Run our data process to load data
        startActivity(new Intent(WelcomeActivity.this, DataProcessActivity.class));
        // Make sure this activity is closed after launch
        finish();
    }

    /**
     * A true result from the rationale check leads to a request with code 100. A false result is
     * treated as already granted, and the flow moves to the next step.
     */
    private void requestStoragePermission() {
        if (PermissionUtils.shouldShowStorageRationale(WelcomeActivity.this)) {
            // Ask for the storage permission
            ActivityCompat.requestPermissions(WelcomeActivity.this,
                    PermissionUtils.storagePermissions,
                    100);
        } else {
            // The same next-step order is used as after a storage grant in
            // onRequestPermissionsResult.
            Toast.makeText(this, "Permission (already) Granted!", Toast.LENGTH_SHORT).show();
            if (PermissionUtils.shouldShowLocationRationale(this))
                mViewPager.setCurrentItem(1); // Show location permission
            else if (deviceSyncPending) // Show device sync prompt
                mViewPager.setCurrentItem(2);
            else launchDataProcess(); // Run our data process to load data
        }
    }

    /**
     * A true result from the location rationale check leads to a request with code 101. Otherwise
     * the flow goes to the sync page, but only for signed-in users with sync still pending.
     */
    private static void requestLocationPermission(WelcomeActivity context) {
        // Handle location prompt process on the second view
        if (PermissionUtils.shouldShowLocationRationale(context)) {
            // Ask for the location permission
            ActivityCompat.requestPermissions(context,
                    PermissionUtils.locationPermissions,
                    101);
        } else {
            // User has allowed to perform this decision already
            if (AppPreferences.isSignedIn() && context.deviceSyncPending) // Check online status
                context.mViewPager.setCurrentItem(2); // Show device sync prompt
            else // Run our data process to load data
                context.launchDataProcess();
        }
    }

    /**
     * This is the Next handler for page 0.
     */
    private static void onFirstPageNext(WelcomeActivity context) {
        // Check for storage permission, then proceed if necessary
        context.requestStoragePermission();
    }

    /**
     * This is the Next handler for the sync page. The user's choice was already saved by the
     * switch.
     */
    private static void proceedFromLastPage(WelcomeActivity context) {
        context.launchDataProcess();
    }


    /**
     * super is not called, so the back key never leaves the welcome flow.
     */
    @Override
    public void onBackPressed() {
        // User must not leave until he/she has completing the setup
    }

    /**
     * Each page selection replaces the Next button's click handler. The handler for a page is set
     * only when that page is selected.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Dots are redrawn on every selection, even while they are hidden.
            updateDotsPage(position);
            // Set primary button text next
            mBtnNext.setText(getString(R.string.sh_welcome_navigation_next_text));

            // Changing the next button text 'NEXT' / 'GOT IT'
            if (position == 0) {

                // Check location permission status
                if (!PermissionUtils.shouldShowLocationRationale(WelcomeActivity.this)) {
                    // We have already asked for permission, so
                    // perform startup check
                    if (AppPreferences.isDeviceSyncLearned())
                        mBtnNext.setText(R.string.sh_welcome_navigation_start_text);
                }

                mBtnNext.setOnClickListener(v -> onFirstPageNext(WelcomeActivity.this));
            } else if (position == 1) {

                // Load widgets and views accordingly
                boolean deviceSynchLearned = AppPreferences.isDeviceSyncLearned();
                // The start label on page 1 appears only for anonymous accounts that have already
                // learned about sync.
                if (AppPreferences.isAnonymousAccount() && deviceSynchLearned)
                    mBtnNext.setText(R.string.sh_welcome_navigation_start_text);


                // Show user a prompt
                mBtnNext.setOnClickListener(v -> requestLocationPermission(WelcomeActivity.this));
            } else {

                // Reaching the sync page counts as having learned it, even if the user never taps
                // the button.
                if (position == pageLayouts.length - 1) {
                    // App intro finished, remember that device sync has been shown
                    final boolean learned = true;
                    // The flag is written directly to the default preferences under this key.
                    // apply() writes it asynchronously.
                    PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                            .putBoolean("sh_user_learned_device_sync", learned).apply();

                    // Show user a prompt
                    mBtnNext.setText(getString(R.string.sh_welcome_navigation_start_text));
                    mBtnNext.setOnClickListener(v -> proceedFromLastPage(WelcomeActivity.this));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void updateDotsPage(int position) {
        updateDots(position);
    }

    /**
     * Inflates one page per position from pageLayouts. Only the sync page gets extra wiring.
     */
    public class WelcomePagerAdapter extends PagerAdapter {

        LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater
                    .inflate(pageLayouts[position], container, false);

            // The sync layout must contain the welcome_device_sync switch. The switch's initial
            // state is saved at once, so the preference holds the default even if the user never
            // toggles it.
            if (position == 2) { // device sync prompt view

                deviceSyncSwitch =
                        view.findViewById(R.id.welcome_device_sync);
                // Store users choice
                deviceSyncSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Save user choice into prefs
                    AppPreferences.setDeviceSyncEnabled(isChecked);
                    // Update display text
                    deviceSyncSwitch.setText(isChecked
                            ? getString(R.string.sh_dialog_enabled_answer)
                            : getString(R.string.sh_dialog_disabled_answer));
                });

                // Save users default choice
                AppPreferences.setDeviceSyncEnabled(deviceSyncSwitch.isChecked());
            }

            // The view must be added to the container and returned as the key, because
            // isViewFromObject compares them by identity.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return pageLayouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view itself, as returned from instantiateItem.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v == object;
        }
    }

}
