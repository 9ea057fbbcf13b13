/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem, which no registry serves.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
