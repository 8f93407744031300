package app.support;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import k.i.i.a;

public final class PermissionUtils {
    public final static String[] storagePermissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    public final static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    // true when a location permission is missing, otherwise whether a rationale should be shown
    public static boolean shouldShowLocationRationale(Activity activity) {
        // Both location permissions must be granted. If either is missing, this returns true.
        boolean isNotDenied = a.a(activity, locationPermissions[0]) == PackageManager.PERMISSION_GRANTED
                && a.a(activity, locationPermissions[1]) == PackageManager.PERMISSION_GRANTED;
        if (isNotDenied) {
            return k.i.h.a.a(activity, locationPermissions[0]) || k.i.h.a.a(activity, locationPermissions[1]);
        }

        return true;
    }

    // true when the storage permission is missing, otherwise whether a rationale should be shown
    public static boolean shouldShowStorageRationale(Activity activity) {
        boolean isNotDenied = a.a(activity, storagePermissions[0]) == PackageManager.PERMISSION_GRANTED;
        if (isNotDenied) {
            return k.i.h.a.a(activity, storagePermissions[0]);
        }

        return true;
    }

    /**
     * Returns true when all requests were granted, or when no permission would show a rationale
     * any more. An empty grantResults, as from a cancelled request, gives false.
     */
    public static boolean handlePermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            // check if all are fully granted
            boolean allGranted = true;
            for (int i = 0; i < grantResults.length && allGranted; i++) {
                allGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }

            if (allGranted) {
                return true;
            }

            // check if user selected dont ask again (using state of permission rationale)
            boolean neverAskAgainChecked = true;
            // Stops at the first permission that would still show a rationale.
            for (int j = 0; j < permissions.length && neverAskAgainChecked; j++) {
                neverAskAgainChecked = !k.i.h.a.a(activity, permissions[j]);
            }
            return neverAskAgainChecked;
        }

        return false;
    }
}
