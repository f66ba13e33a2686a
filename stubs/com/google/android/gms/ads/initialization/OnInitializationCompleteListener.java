/*
 * Stand-in for the Google Mobile Ads SDK (see MobileAds): called once MobileAds is initialized.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
