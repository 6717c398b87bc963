/*
 * Reports whether the device currently has an active network, returning false when the
 * connectivity service or its active network record is missing.
 */
package com.wellatec.allsocial.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {
    public static boolean isNetworkAvailable(Context applicationContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // True means only that an active network record exists; its connected state is not
        // checked.
        return activeNetworkInfo != null;
    }
}
