/*
 * Stand-in for the AdColony SDK's interstitial, which no registry serves: showing it uses it up.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private boolean shown;

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        return true;
    }

    public boolean isExpired() {
        return shown;
    }
}
