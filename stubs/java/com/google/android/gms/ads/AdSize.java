// Stand-in for Google Mobile Ads' ad sizes (the ad service is not rebuilt): each size in dp.
package com.google.android.gms.ads;

/**
 * Two sizes, no getWidth or getHeight, unlike Google's AdSize.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
