/*
 * Opens a site from a tile and checks the WebContent page stacked over the tabs: its title, icon,
 * loaded URL and user agent. It then exercises back, forward, reload, swipe refresh, the progress
 * bar and the error toast, driving them through the WebView's shadow and its clients. Finally it
 * closes the page. The second test checks that the user agent depends on the entry opened.
 */
package com.wellatec.allsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatec.allsocial.activites.MainActivity;
import com.wellatec.allsocial.fragments.webview.WebContent;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/** Job 4: a tile opens its site in WebContent. */
public class OpenSiteTest extends AppTestBase {

    @Test
    public void tileOpensItsPageWithWorkingControls() throws Exception {
        MainActivity main = launch();
        tapTile(main, 1, 2); // Social: Reddit, which requires the desktop agent
        View page = overlay(main).getView();
        assertTrue(overlay(main) instanceof WebContent);
        assertEquals("Reddit", ((TextView) page.findViewById(R.id.tvWebTitle)).getText());
        assertNotNull(((ImageView) page.findViewById(R.id.imgWebIcon)).getDrawable());
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://www.reddit.com", shadow.getLastLoadedUrl());
        // The desktop agent is recognised by the Macintosh token in its string.
        assertTrue(web.getSettings().getUserAgentString().contains("Macintosh"));

        // With an empty history, both arrows only show a toast; neither calls back or forward on
        // the WebView, as the invocation counts below show.
        page.findViewById(R.id.btnBack).performClick();
        assertEquals("Can't Go Back", toast());
        page.findViewById(R.id.btnNext).performClick();
        assertEquals("Can't Go Forward", toast());
        // Two history entries let back go one step, after which forward can go one step again.
        shadow.pushEntryToHistory("https://www.reddit.com");
        shadow.pushEntryToHistory("https://www.reddit.com/r/all"); // a link followed on the page
        page.findViewById(R.id.btnBack).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        page.findViewById(R.id.btnNext).performClick();
        assertEquals(1, shadow.getGoForwardInvocations());

        page.findViewById(R.id.btnReload).performClick();
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called as a swipe would call it.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(page.findViewById(R.id.swipeLayout))).onRefresh();
        // Two reloads are expected: one from the button and one from the swipe listener.
        assertEquals(2, shadow.getReloadInvocations());

        ProgressBar progress = page.findViewById(R.id.progressBar);
        // Page start shows the bar, progress reports set its value, and page finish hides it.
        shadow.getWebViewClient().onPageStarted(web, web.getUrl(), null);
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadow.getWebViewClient().onPageFinished(web, web.getUrl());
        assertEquals(View.GONE, progress.getVisibility());
        shadow.getWebViewClient().onReceivedError(web, -2, "offline", web.getUrl());
        assertEquals("Error! Please check your internet or Website", toast());

        page.findViewById(R.id.btnBackToActivity).performClick();
        idle(500);
        assertNull(overlay(main));
    }

    @Test
    public void userAgentFollowsTheEntry() {
        MainActivity main = launch();
        tapTile(main, 1, 0); // Social: Facebook, mobile
        // A mobile entry keeps an agent carrying the Mobile token.
        assertTrue(agent(main).contains("Mobile"));
        main.onBackPressed();
        idle(500);
        tapTile(main, 2, 0); // Message: Skype, its own agent
        assertTrue(agent(main).contains("Windows NT"));
    }

    /**
     * Reads the agent set on the WebView of whichever page is stacked now.
     */
    private static String agent(MainActivity main) {
        return ((WebView) overlay(main).getView().findViewById(R.id.webView)).getSettings().getUserAgentString();
    }
}
