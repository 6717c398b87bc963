/*
 * Drives the back key through its stages with a page open over the tabs and the drawer open. The
 * first press removes the page, the second closes the drawer without a toast, and the third shows
 * the exit prompt. A press after the prompt's 3-second window only prompts again; a press inside
 * the window finishes the activity.
 */
package com.wellatec.allsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.wellatec.allsocial.activites.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the back key closes the page, then the drawer, then asks before it closes the app. */
public class BackKeyTest extends AppTestBase {

    @Test
    public void backClosesOverlayThenDrawerThenAsksOnceWithinThreeSeconds() {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        tapTile(main, 0, 0);
        main.findViewById(R.id.imgNav).performClick();
        frames(main);
        assertNotNull(overlay(main));

        main.onBackPressed();
        idle(500);
        assertNull(overlay(main));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        main.onBackPressed();
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0, ShadowToast.shownToastCount());

        main.onBackPressed();
        assertEquals("Press again to exit!", toast());
        assertFalse(main.isFinishing());
        // 3100 ms passes the 3-second window, so the next press counts as a first press again.
        idle(3100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
