/*
 * Opens the drawer from the menu button and taps each header row in turn, checking the intent each
 * one starts. Rate opens the store link, share and feedback open choosers, and home restarts
 * MainActivity and finishes the current one. getNextStartedActivity takes each recorded intent off
 * the list, so each check sees only the intent from the last tap.
 */
package com.wellatec.allsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.wellatec.allsocial.activites.MainActivity;

import org.junit.Test;

/** Job 6: the drawer's rows. */
public class DrawerTest extends AppTestBase {

    @Test
    public void menuOpensTheDrawerWhoseRowsStartTheirIntents() {
        MainActivity main = launch();
        main.findViewById(R.id.imgNav).performClick();
        // The drawer slides open only as frames are drawn, so it is not yet open before this.
        frames(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);

        header.findViewById(R.id.btnRate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.eapp.all.social", rate.getDataString());

        header.findViewById(R.id.btnShareApp).performClick();
        // Share and feedback start a chooser, so the real intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.eapp.all.social"));

        header.findViewById(R.id.btnFeed).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());

        header.findViewById(R.id.btnHome).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Home starts a fresh MainActivity and finishes this one rather than returning to it.
        assertTrue(main.isFinishing());
    }
}
