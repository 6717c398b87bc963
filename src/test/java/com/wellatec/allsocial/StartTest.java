/*
 * Covers the launch sequence from the splash. The launcher intent targets SplashActivity, which
 * names its screen for analytics and starts MainActivity exactly once. That holds whether the
 * interstitial closes before the four-second timer or loads after it. With a PIN lock stored, the
 * splash first shows a PIN dialog that back cannot dismiss. A wrong PIN vibrates, shows a toast
 * and clears the entry, and only the stored PIN lets MainActivity start.
 */
package com.wellatec.allsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wellatec.allsocial.activites.MainActivity;
import com.wellatec.allsocial.activites.SplashActivity;
import com.wellatec.allsocial.managers.LockManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 and 2: the start, without and with a PIN lock. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsSplashThenMainOnceAfterTheInterstitial() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.wellatec.allsocial");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = splash();
        assertEquals("All Social", find(shadowOf(splash).getContentView(), TextView.class).get(0).getText());
        // The splash sets the tracker's screen name when it starts.
        assertEquals("SplashActivity", App.getApp().getDefaultTracker().get("&cd"));
        // The interstitial loaded and closed before the 4 s timer, which it cancelled.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Idling past the timer shows that the cancelled timer starts no second MainActivity.
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void interstitialLoadedAfterTheTimerOpensNoSecondMain() throws Exception {
        // An interstitial whose load completes 6 s later, after the 4 s timer has already fired.
        InterstitialAd late = new InterstitialAd(RuntimeEnvironment.getApplication()) {
            @Override
            public void loadAd(AdRequest adRequest) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> super.loadAd(adRequest), 6000);
            }
        };
        // Replaces the controller's shared interstitial so that the splash uses this slow one.
        interstitial(late);
        SplashActivity splash = splash();
        idle(4000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The late load completes within these 5 s, and it must not start MainActivity a second
        // time.
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedPinUnlocksAfterAWrongOne() {
        // Stores a lock before the splash starts, so the splash asks for the PIN.
        LockManager.get.putLock(true);
        LockManager.get.putPassLock("2468");
        SplashActivity splash = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertEquals("Enter Password", ((TextView) dialog.findViewById(R.id.tvTitleAppLock)).getText());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        type(root, "1357");
        assertEquals("Failed! Enter Again.", toast());
        Vibrator vibrator = (Vibrator) splash.getSystemService(Context.VIBRATOR_SERVICE);
        // A wrong PIN gives a 50 ms vibration.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        assertTrue(dialog.isShowing());
        // Without the right PIN, the passing of time alone never moves on to MainActivity.
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The dots were cleared, so these four digits make a new PIN.
        type(root, "2468");
        // The matching PIN closes the dialog and, after a short idle, starts MainActivity.
        assertFalse(dialog.isShowing());
        assertEquals("Finish", toast());
        idle(100);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
