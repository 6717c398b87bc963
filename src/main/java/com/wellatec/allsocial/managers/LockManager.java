/*
 * Stores the app-lock on/off flag and the lock PIN in the application's default shared
 * preferences; UnLockManager reads both to decide whether to prompt and which PIN to accept.
 */
package com.wellatec.allsocial.managers;

import android.preference.PreferenceManager;

import com.wellatec.allsocial.App;

public enum LockManager {get;

    public void putLock(Boolean isLock) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putBoolean("lock_app", isLock).apply();
    }

    public Boolean isLock(){
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getBoolean("lock_app",false);
    }

    public void putPassLock(String pass) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString("pass_lock", pass).apply();
    }

    public String getPassLock(){
        // Falls back to 0000 when no PIN has been saved.
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString("pass_lock","0000");
    }
}
