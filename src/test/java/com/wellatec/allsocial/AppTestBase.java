package com.wellatec.allsocial;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andrognito.pinlockview.PinLockView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.wellatec.allsocial.activites.MainActivity;
import com.wellatec.allsocial.activites.SplashActivity;
import com.wellatec.allsocial.adapters.PagerAdapter;
import com.wellatec.allsocial.ads.MyAdmobController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Starts the app as its launcher does and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A device grants the manifest's network permissions at install. Analytics runs dry: it logs
     * each hit instead of sending it. The ad controller keeps its interstitial and cool-down in
     * static fields across tests.
     */
    @Before
    public void install() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
        interstitial(null);
        MyAdmobController.removeCallBack();
    }

    /** Puts ad in place of the ad controller's shared interstitial. */
    static void interstitial(InterstitialAd ad) throws Exception {
        Field interstitial = MyAdmobController.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        interstitial.set(null, ad);
    }

    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets half a second pass, drawing the screen as a device does each frame (this moves the drawer). */
    static void frames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            idle(16);
            screen.draw(canvas);
        }
    }

    static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The splash, then the MainActivity that it starts. */
    static MainActivity launch() {
        Intent next = shadowOf(splash()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(100);
        return main;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the keys of the PIN keypad under root. */
    static void type(View root, String pin) {
        PinLockView keypad = find(root, PinLockView.class).get(0);
        for (char digit : pin.toCharArray()) {
            for (TextView key : find(keypad, TextView.class)) {
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The lock screen or web page stacked over the tabs, or null. */
    static Fragment overlay(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main);
    }

    static RecyclerView grid(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((PagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rcvItem);
    }

    /** Taps the tile at an adapter position of a tab's grid and lets any interstitial close. */
    static void tapTile(MainActivity main, int tab, int position) {
        grid(main, tab).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(500);
    }

    /** Whether an interstitial is shown before an action now: the action then waits for it. */
    static boolean interstitialFirst(MainActivity main) {
        boolean[] done = {false};
        MyAdmobController.showAdsFullBeforeDoAction(main, (data, index) -> done[0] = true);
        boolean waited = !done[0];
        idle(100);
        return waited;
    }

    /** The site list as the app ships it. */
    static JSONArray sites() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("networks.json")) {
            return new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONArray("networks");
        }
    }
}
