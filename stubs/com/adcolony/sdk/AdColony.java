/*
 * Stand-in for the AdColony SDK, which no registry serves: configuring does nothing, and every
 * interstitial request is filled at once with a plain ad. Nothing is fetched or drawn.
 */
package com.adcolony.sdk;

import android.app.Activity;

public final class AdColony {

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        listener.onRequestFilled(new AdColonyInterstitial());
        return true;
    }
}
