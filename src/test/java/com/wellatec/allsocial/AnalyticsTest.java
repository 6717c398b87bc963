/*
 * Launches the app and opens one site. It then checks that the screen-view hits logged under the
 * GAv4 tag name the two activities, the eleven tab fragments and the web page, once each. Both
 * lists are sorted before comparing, so order does not matter, but a duplicate or missing screen
 * fails.
 */
package com.wellatec.allsocial;

import static org.junit.Assert.assertEquals;

import com.wellatec.allsocial.activites.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 9: one screen-view hit named after each activity and fragment view. */
public class AnalyticsTest extends AppTestBase {
    /**
     * Captures the screen name from the cd= parameter of a logged hit, up to the next comma.
     */
    private static final Pattern SCREEN = Pattern.compile("\\bcd=([^,]+)");

    @Test
    public void eachScreenSendsOneHitNamedAfterItsClass() throws Exception {
        MainActivity main = launch();
        tapTile(main, 0, 0);
        List<String> expected = new ArrayList<>(Arrays.asList("SplashActivity", "MainActivity",
                "FragmentAll", "FragmentSocial", "FragmentMessage", "FragmentDating", "FragmentPhoto",
                "FragmentVideo", "FragmentShopping", "FragmentNews", "FragmentWorking", "FragmentEmail",
                "FragmentTravel", "WebContent"));
        Collections.sort(expected);
        List<String> hits = new ArrayList<>();
        // The tracker hands its hits to a worker thread.
        for (int wait = 0; wait < 50 && hits.size() < expected.size(); wait++) {
            Thread.sleep(100);
            // Each poll rescans the whole log, so clearing first keeps a hit from being counted
            // twice.
            hits.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                Matcher hit = SCREEN.matcher(item.msg);
                if (item.msg.contains("t=screenview") && hit.find()) {
                    hits.add(hit.group(1));
                }
            }
        }
        Collections.sort(hits);
        assertEquals(expected, hits);
    }
}
