/*
 * Keeps the app's settings in one private SharedPreferences file behind a lazily created
 * singleton. Each getter and setter fetches the preferences from the AppController context on
 * every call, so the object holds no cached values. Setters write with apply(). Unset keys read
 * back as null for the login token, "" for the other strings and false for the flags.
 */
package com.bh;

import android.content.Context;
import android.content.SharedPreferences;

import com.bh.controller.AppController;

/**
 * The app's stored settings (session token, guest mode, device id, push tag and flags), kept in a
 * preferences file of their own.
 */
public class AppPreferences {

    /**
     * Every key below is stored in this one file; renaming a key constant makes earlier stored
     * values unreachable under the new name.
     */
    private static final String PREFS = "app_preferences";
    private static final String LOGGED_IN_TOKEN = "loggedInToken";
    private static final String GUEST_MODE = "guestMode";
    private static final String GUEST_TOKEN = "guestToken";
    private static final String UUID = "uuid";
    private static final String PUSH_TAG = "pushTag";
    private static final String REGISTRATION = "registration";
    private static final String CALL_PERMISSION = "callPermission";
    private static final String THIRD_LEVEL_URL = "thirdLevelURL";
    /**
     * getInstance is synchronized, so threads racing on the first call still share a single
     * instance.
     */
    private static AppPreferences instance;

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    // Looked up on each use, so it always belongs to the current application context.
    private SharedPreferences prefs() {
        return AppController.getmContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getLoggedInToken() {
        // The null default lets callers tell "never stored" apart from a stored empty string;
        // HomeActivity and LocalDealsFragment treat both as logged out.
        return prefs().getString(LOGGED_IN_TOKEN, null);
    }

    public void setLoggedInToken(String token) {
        // apply() queues the disk write, but SharedPreferences updates its in-memory map at once,
        // so the next getLoggedInToken in this process already sees the new token.
        prefs().edit().putString(LOGGED_IN_TOKEN, token).apply();
    }

    public boolean isGuestMode() {
        return prefs().getBoolean(GUEST_MODE, false);
    }

    public void setIsGuestMode(boolean guestMode) {
        prefs().edit().putBoolean(GUEST_MODE, guestMode).apply();
    }

    public void setGuestToken(String token) {
        prefs().edit().putString(GUEST_TOKEN, token).apply();
    }

    public String getUuid() {
        // Unlike the token, a missing uuid reads back as "" and never as null.
        return prefs().getString(UUID, "");
    }

    public void setUuid(String uuid) {
        prefs().edit().putString(UUID, uuid).apply();
    }

    public String getPushTag() {
        return prefs().getString(PUSH_TAG, "");
    }

    public void setPushTag(String pushTag) {
        prefs().edit().putString(PUSH_TAG, pushTag).apply();
    }

    public boolean getRegistration() {
        return prefs().getBoolean(REGISTRATION, false);
    }

    public void setRegistration(boolean registration) {
        prefs().edit().putBoolean(REGISTRATION, registration).apply();
    }

    public boolean getCallPermission() {
        return prefs().getBoolean(CALL_PERMISSION, false);
    }

    public void setCallPermission(boolean callPermission) {
        prefs().edit().putBoolean(CALL_PERMISSION, callPermission).apply();
    }

    public String getThirdLevelURL() {
        // Reads back "" when nothing has been stored under THIRD_LEVEL_URL.
        return prefs().getString(THIRD_LEVEL_URL, "");
    }
}
