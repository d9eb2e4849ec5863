// Stand-in for Google Mobile Ads' reward (the ad service is not rebuilt).
package com.google.android.gms.ads.reward;

/**
 * No getAmount or getType here, unlike Google's RewardItem.
 */
public interface RewardItem {
}
