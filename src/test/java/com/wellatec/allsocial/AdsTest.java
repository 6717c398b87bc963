/*
 * Checks where ads appear on the main screen. The banner container and the fourth grid position of
 * the first tab must hold the test ad. A tile tap must be preceded by an interstitial unless the
 * cool-down since the last one is still running. opensAtOnce taps a tile, looks for the page at
 * once, then closes the page and reports whether no interstitial came first.
 */
package com.wellatec.allsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.wellatec.allsocial.activites.MainActivity;

import org.junit.Test;

/** Job 8: the banner, the grid's ad rows and the interstitial's cool-down. */
public class AdsTest extends AppTestBase {

    /** Taps a tile; true when the page opens without an interstitial before it. */
    private static boolean opensAtOnce(MainActivity main, int tab, int position) {
        grid(main, tab).findViewHolderForAdapterPosition(position).itemView.performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // Read before any idle time passes: the page is already stacked only when no interstitial
        // held the action back.
        boolean atOnce = overlay(main) != null;
        idle(500);
        assertNotNull(overlay(main));
        main.onBackPressed();
        idle(500);
        assertNull(overlay(main));
        return atOnce;
    }

    @Test
    public void bannerAndAdRowsFillWithTheTestAd() {
        MainActivity main = launch();
        ViewGroup banner = main.findViewById(R.id.adView_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(find(banner, TextView.class).isEmpty());

        // Position 3 is the ad row that follows the third tile of the All tab.
        RecyclerView.ViewHolder row = grid(main, 0).findViewHolderForAdapterPosition(3);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ad_view).getVisibility());
        assertEquals("Test ad", ((TextView) row.itemView.findViewById(R.id.ad_headline)).getText());
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.ad_icon).getVisibility());
    }

    @Test
    public void interstitialIsHeldOffFor30sAfterItClosesButNotBeforeShopping() {
        MainActivity main = launch(); // the splash has just shown one
        assertTrue(opensAtOnce(main, 1, 0));
        idle(30000);
        assertTrue(opensAtOnce(main, 6, 0)); // Shopping opens at once
        // Outside the cool-down, a tile from a tab other than Shopping gets an interstitial. Its
        // closing starts a new 30 s cool-down, so the tap after it opens at once.
        assertFalse(opensAtOnce(main, 1, 0));
        assertTrue(opensAtOnce(main, 1, 1));
    }
}
