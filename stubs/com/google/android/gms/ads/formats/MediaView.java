/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ad network is reachable
 * here and ad services are not rebuilt. Every load answers later on the main looper with a plain
 * test ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
