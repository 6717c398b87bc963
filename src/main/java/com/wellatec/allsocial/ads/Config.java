/*
 * Holds the ad unit and analytics identifiers, plus the interstitial cooldown that
 * MyAdmobController uses.
 */
package com.wellatec.allsocial.ads;

public class Config {

    public static final String GA = "YOUR_GA_TRACKING_ID";

    static final String ADS_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public static final String NATIVES_ADS = "YOUR_ADMOB_NATIVE_UNIT_ID";

    static final String ADS_BANNER_ID ="YOUR_ADMOB_BANNER_UNIT_ID";

    /**
     * Cooldown in milliseconds (30 000 ms, or 30 s) after an interstitial closes before another
     * may be shown.
     */
    static final int TIME_LOAD_ADs = 30000;
}
