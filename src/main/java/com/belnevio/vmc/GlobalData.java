package com.belnevio.vmc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The signed-in user, kept in SharedPreferences, and the values the screens share.
 */
public class GlobalData {

    public static final String NO_INTERNET_CONNECTION = "No internet connection";
    public static final String LOADING = "Loading ...";
    public static final String DIALOG_LOGIN = "Login";
    public static final String DIALOG_PERMISSION = "Permission";
    public static final String HELPLINE_NO_CALL = "1800000000";

    /**
     * Metres a surveyor may stand from the building's saved location.
     */
    public static String buildingDistance = "120";

    /**
     * The device id posted with every upload; Login and getIMEI set it.
     */
    public static String IMEI;

    private static final String PREFERENCES = "vmc_user";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String USER_ID = "user_id";
    private static final String FIRST_NAME = "first_name";
    private static final String USER_ROLE = "user_role";
    private static final String USER_PREVILEDGE = "user_previledge";
    private static final String FIRST_TIME = "first_time";
    private static final String QC_DOWNLOAD_DATE = "qc_download_date";

    private Context context;
    private SharedPreferences sharedPreferences;

    public GlobalData(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void addUserData(String username, String password, String userId, String firstName, String userRole) {
        sharedPreferences.edit()
                .putString(USERNAME, username)
                .putString(PASSWORD, password)
                .putString(USER_ID, userId)
                .putString(FIRST_NAME, firstName)
                .putString(USER_ROLE, userRole)
                .apply();
    }

    public boolean isLoggedIn() {
        return !getUserId().equals("");
    }

    public String getUsername() {
        return sharedPreferences.getString(USERNAME, "");
    }

    public String getPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }

    public String getUserId() {
        return sharedPreferences.getString(USER_ID, "");
    }

    public String getUserRole() {
        return sharedPreferences.getString(USER_ROLE, "");
    }

    /**
     * Sign-in stores no privilege, so this is "0" (the VMC area block stays hidden) until one is.
     */
    public String getUserPreviledge() {
        return sharedPreferences.getString(USER_PREVILEDGE, "0");
    }

    public String getGPSBuildingDistance() {
        return buildingDistance;
    }

    public void setQcDownloadDate(String date) {
        sharedPreferences.edit().putString(QC_DOWNLOAD_DATE, date).apply();
    }

    /**
     * True on the first call only.
     */
    public boolean checkForFirstTime() {
        boolean first = sharedPreferences.getBoolean(FIRST_TIME, true);
        if (first) {
            sharedPreferences.edit().putBoolean(FIRST_TIME, false).apply();
        }
        return first;
    }

    public void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void openAppSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * The device id when the phone permission is granted, else the one Login stored.
     */
    public String getIMEI() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telephonyManager.getDeviceId();
        }
        return IMEI;
    }
}
