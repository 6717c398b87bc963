package com.wellatec.allsocial.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The drawer's store, share and feedback actions, each started as the Android intent that does it.
 */
public class utils {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /** Opens the store page of the package, in the store app or else in a browser. */
    public static void goToStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + packageName)));
        }
    }

    /** Offers the app's store link to any app that shares text. */
    public static void ShareApp(Activity activity, String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, STORE_LINK + packageName);
        activity.startActivity(Intent.createChooser(share, "Share"));
    }

    /** Opens an e-mail to the given address (empty: the user fills it in) about the package. */
    public static void Feedback(Activity activity, String email, String packageName) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + packageName);
        activity.startActivity(Intent.createChooser(mail, "Feedback"));
    }
}
