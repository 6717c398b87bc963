/*
 * Keeps the running Application in a static field set in onCreate, so other classes reach it
 * through getApp, and builds one analytics Tracker on first use that every sendTrackerScreen call
 * reuses to report a screen view. getApp returns null until onCreate has run.
 */
package com.wellatec.allsocial;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class App extends Application {

    public static App app;
    private static Tracker sTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static App getApp() {
        return app;
    }

    public static void setApp(App app) {
        App.app = app;
    }

    /**
     * sTracker is static and this method is synchronized, so two first callers cannot each create
     * a tracker.
     */
    synchronized public Tracker getDefaultTracker() {
        if (sTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            sTracker = analytics.newTracker("UA-XXXXXXXXX-X");
        }
        return sTracker;
    }

    public void sendTrackerScreen(String msg) {
        Tracker tracker = getDefaultTracker();
        tracker.setScreenName(msg);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
