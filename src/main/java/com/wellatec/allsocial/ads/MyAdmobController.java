/*
 * Manages one shared interstitial ad and per-activity banner ads through static state.
 * intInterstitialAds creates the interstitial once, assigns its unit id and starts loading it.
 * showAdsFullBeforeDoAction then shows the ad if it is loaded and the cooldown flag allows it,
 * running the caller's callback after the ad closes, or at once otherwise. After each shown ad,
 * flagQC drops to 0, and a delayed runnable restores it after Config.TIME_LOAD_ADs; removeCallBack
 * restores it early. intBannerAds places a new banner in the activity's adView_container and shows
 * or hides the container as ad events arrive.
 */
package com.wellatec.allsocial.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatec.allsocial.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyAdmobController {

    /**
     * One interstitial is shared by all callers; its listener is whichever one intInterstitialAds
     * or showAdsFullBeforeDoAction set last.
     */
    private static InterstitialAd mInterstitialAd;

    private static Handler handler = new Handler();

    /**
     * Cooldown gate: 1 lets showAdsFullBeforeDoAction show an ad, and 0 means an ad closed less
     * than TIME_LOAD_ADs ms ago.
     */
    private static int flagQC = 1;

    /**
     * Reopens the gate when it fires, delayed, after an interstitial closes.
     */
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("MyAdmobController", "flagQc 1");
            flagQC = 1;
        }
    };

    /**
     * Only the first call creates the ad, so the Activity passed on later calls is not used. The
     * unit id is assigned only while it is still empty, so repeated calls leave it as is.
     */
    public static void intInterstitialAds(Activity activity, final Callback callback) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(activity);
        }
        final String idInter = mInterstitialAd.getAdUnitId();
        if (idInter == null || idInter.equals("")) {
            mInterstitialAd.setAdUnitId(Config.ADS_INTER_ID);
        }
        // This listener reloads after each close and reports each successful load with callBack(0,
        // 0) until showAdsFullBeforeDoAction replaces it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (callback != null) {
                    callback.callBack(0, 0);
                }
            }
        });
        requestNewInterstitial();
    }


    /**
     * Loads only when no ad is ready, so repeated calls don't start a new load over a loaded ad.
     */
    private static void requestNewInterstitial() {
        if (mInterstitialAd != null) {
            if (!mInterstitialAd.isLoaded()) {
                mInterstitialAd.loadAd(getAdRequest());
            }
        }
    }

    private static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * The callback must be non-null because every path calls it. If no interstitial exists, the
     * cooldown is active or no ad is loaded, the callback runs immediately. In the last two cases
     * a new load is also requested. Example: a tap 10 s after an ad closed finds flagQC at 0, so
     * the action runs with no ad until the 30 000 ms cooldown ends.
     */
    public static void showAdsFullBeforeDoAction(Context context, final Callback callback) {
        if (mInterstitialAd == null) {
            callback.callBack(0, 0);
            return;
        }

        if (flagQC == 1) {
            if (mInterstitialAd.isLoaded()) {

                // Replacing the listener drops the load callback from intInterstitialAds. On close
                // it reloads, starts the cooldown and only then lets the caller continue.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        Log.e("MyAdmobController", "flagQc 0");
                        flagQC = 0;
                        // Restores flagQC to 1 after Config.TIME_LOAD_ADs (30 000 ms).
                        handler.postDelayed(runnable, Config.TIME_LOAD_ADs);
                        callback.callBack(0, 0);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                });

                mInterstitialAd.show();
            } else {
                callback.callBack(0, 0);
                requestNewInterstitial();
            }
        } else {
            callback.callBack(0, 0);
            requestNewInterstitial();
        }
    }

    /**
     * Each call builds a new AdView, empties the container and inserts the banner. The layout must
     * contain adView_container, because the lookup result is used without a null check.
     */
    public static void intBannerAds(Activity activity) {
        final AdView mAdViewBanner = new AdView(activity);
        final String idBanner = mAdViewBanner.getAdUnitId();
        if (idBanner == null || idBanner.equals("")) {
            mAdViewBanner.setAdSize(AdSize.SMART_BANNER);
            mAdViewBanner.setAdUnitId(Config.ADS_BANNER_ID);
        }
        RelativeLayout adViewContainer = activity.findViewById(R.id.adView_container);
        adViewContainer.removeAllViews();
        try {
            adViewContainer.addView(mAdViewBanner);
        } catch (Exception e) {
            e.getMessage();
        }
        final AdRequest adRequest = getAdRequest();
        mAdViewBanner.loadAd(adRequest);
        mAdViewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // On a failed load, the same banner is attached again to an emptied container; no
                // new load is requested here.
                adViewContainer.removeAllViews();
                try {
                    adViewContainer.addView(mAdViewBanner);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container is shown when an ad loads. On close it is hidden and the same
                // request is loaded again.
                adViewContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adViewContainer.setVisibility(View.GONE);
                mAdViewBanner.loadAd(adRequest);
            }
        });
    }

    /**
     * Cancels any pending cooldown timer and reopens the gate at once, so the next
     * showAdsFullBeforeDoAction call may show an ad.
     */
    public static void removeCallBack(){
        flagQC = 1;
        handler.removeCallbacks(runnable);
    }
}
