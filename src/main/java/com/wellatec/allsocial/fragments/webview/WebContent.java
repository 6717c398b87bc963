/*
 * Shows one link in a WebView with back, forward, reload and home controls. newInstance stores
 * url, name, icon and desktop in the arguments Bundle, and onViewCreated reads them back.
 * onViewCreated must call init first, because every view field is null until init looks it up. It
 * then loads the url, wires listeners in initView, applies WebView settings, and sets the title in
 * setData. A swipe refresh and the reload button both reload the page, and the WebViewClient
 * clears the progress bar and swipe spinner when loading finishes.
 */
package com.wellatec.allsocial.fragments.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatec.allsocial.R;
import com.wellatec.allsocial.fragments.BaseFragment;

import java.io.IOException;
import java.io.InputStream;

public class WebContent extends BaseFragment {
    /**
     * User-agent strings applied through WebSettings.setUserAgentString; DESKTOP and MOBILE are
     * chosen by desktopMode, and SKYPE when the loaded URL contains "skype".
     */
    private static final String DESKTOP = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12) AppleWebKit/602.1.50 (KHTML, like Gecko) Version/10.0 Safari/602.1.50";
    private static final String MOBILE = "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
    private static final String SKYPE = "@Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.113 Safari/537.36";

    private WebView webView;
    private String uri;
    private ImageView btnBack, btnNext, btnReload, btnHome, imgIcon;
    private TextView tvTitle;
    private SwipeRefreshLayout swipeLayout;
    private ProgressBar progressBar;
    private RelativeLayout controlBar;

    private String name, iconName;
    /**
     * Comes from the "desktop" argument; 1 selects the DESKTOP agent and any other value MOBILE.
     */
    private int desktopMode;
    private boolean page = false;

    /**
     * The Bundle keys written here must match the ones read in onViewCreated; the method returns a
     * new fragment rather than configuring this one.
     */
    public WebContent newInstance(String url, String name, String icon, int useDesktop) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("name", name);
        bundle.putString("icon", icon);
        bundle.putInt("desktop", useDesktop);
        WebContent webContent = new WebContent();
        webContent.setArguments(bundle);
        return webContent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

        // Without arguments no URL is loaded, and uri, name and iconName stay null.
        if (getArguments() != null) {
            uri = getArguments().getString("url");
            name = getArguments().getString("name");
            iconName = getArguments().getString("icon");
            desktopMode = getArguments().getInt("desktop");

            if (desktopMode == 1) {
                webView.getSettings().setUserAgentString(DESKTOP);
            } else {
                webView.getSettings().setUserAgentString(MOBILE);
            }

            webView.loadUrl(uri);
            // getBitmap returns null when the asset is missing, and setImageBitmap(null) leaves
            // the icon empty.
            imgIcon.setImageBitmap(getBitmap(mainActivity, iconName));
            Log.d("Name", "onViewCreated: " + name);
        }

        initView();

        webView.getSettings().setBuiltInZoomControls(true); // show zoom mode
        webView.getSettings().setDisplayZoomControls(false); // no display zoom button
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // getUrl reports the URL passed to loadUrl above, so a plain substring test on it decides
        // the agent override.
        if (webView.getUrl().contains("skype")){
            webView.getSettings().setUserAgentString(SKYPE);
        }

        // setData runs last and shows the name read from the arguments in tvTitle.
        setData();
    }

    private void init() {
        webView = view.findViewById(R.id.webView);
        btnBack = view.findViewById(R.id.btnBack);
        btnNext = view.findViewById(R.id.btnNext);
        btnReload = view.findViewById(R.id.btnReload);
        btnHome = view.findViewById(R.id.btnBackToActivity);
        imgIcon = view.findViewById(R.id.imgWebIcon);
        tvTitle = view.findViewById(R.id.tvWebTitle);
        progressBar = view.findViewById(R.id.progressBar);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        controlBar = view.findViewById(R.id.controlBar);

        // The maximum of 100 matches the 0–100 range WebChromeClient passes to onProgressChanged.
        progressBar.setMax(100);
        swipeLayout.setRefreshing(false);
        // Tints the indeterminate drawable blue using SRC_IN, which keeps the drawable's shape.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
    }

    @SuppressLint("NewApi")
    private void initView() {
        // A pull-to-refresh only starts a reload; the spinner is turned off later in
        // onPageFinished.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });

        // onPageStarted shows the progress bar and onPageFinished hides it, so the bar is visible
        // only while a page loads. onReceivedError only shows a toast and does not change that
        // state.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(mainActivity, "Error! Please check your internet or Website", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
            }
        });

        btnReload.setOnClickListener(v -> {
            webView.reload();
        });

        btnBack.setOnClickListener(v -> {
            // History navigation steps through the WebView's back list; with no earlier page a
            // toast is shown instead.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Toast.makeText(mainActivity, "Can't Go Back", Toast.LENGTH_SHORT).show();
            }
        });

        btnNext.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            } else {
                Toast.makeText(mainActivity, "Can't Go Forward", Toast.LENGTH_SHORT).show();
            }
        });

        btnHome.setOnClickListener(v -> {
            // The home button leaves this page by passing a back press to mainActivity.
            mainActivity.onBackPressed();
        });
    }

    private void setData() {
        tvTitle.setText(name);
    }

    public Bitmap getBitmap(Context context, String icon) {
        String imagePath = "networks/" + icon + "@2x.png";
        try (InputStream inputStream = context.getAssets().open(imagePath)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void hideLayout() {
        // Slides the bar down by its own height over 500 ms; setFillAfter keeps the final offset,
        // and the bar is then set to GONE.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, controlBar.getHeight());
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        controlBar.startAnimation(translateAnimation);

        controlBar.setVisibility(View.GONE);
    }

    private void showLayout() {
        // Starts the bar one bar-height below its place and slides it back to zero offset over 500
        // ms before making it visible.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, controlBar.getHeight(), 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        controlBar.startAnimation(translateAnimation);

        controlBar.setVisibility(View.VISIBLE);
    }
}
