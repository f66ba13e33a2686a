/*
 * Stand-in for the Google Mobile Ads SDK (see MobileAds): the banner is a plain View that shows
 * only its layout background, as no ad network is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK requests and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
