/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd, which no registry serves. Loading
 * succeeds at once (a load while an ad is still loaded is ignored); a shown ad plays through as a
 * watched ad does: opened, started, rewarded, completed, closed. A destroyed ad is released for good:
 * it loads and shows nothing after. Nothing is fetched or drawn.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        if (loaded || destroyed) {
            return;
        }
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        RewardedVideoAdListener watcher = listener;
        watcher.onRewardedVideoAdOpened();
        watcher.onRewardedVideoStarted();
        watcher.onRewarded(new RewardItem() {
        });
        watcher.onRewardedVideoCompleted();
        watcher.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        loaded = false;
        destroyed = true;
    }
}
