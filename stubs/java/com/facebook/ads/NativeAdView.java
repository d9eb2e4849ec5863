// Stand-in for Facebook Audience Network's native ad view (the ad service is not rebuilt): an
// empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /**
     * Only HEIGHT_300; Audience Network's Type lists other heights too.
     */
    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd ad, Type type) {
        return new View(context);
    }
}
