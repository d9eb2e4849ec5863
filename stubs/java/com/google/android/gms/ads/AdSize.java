// Stand-in for Google Mobile Ads' ad sizes (the ad service is not rebuilt).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
