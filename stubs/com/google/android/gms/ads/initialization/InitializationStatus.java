/*
 * Stand-in for the Google Mobile Ads SDK (see MobileAds): what MobileAds.initialize reports.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
