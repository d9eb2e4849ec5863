// Stand-in for Google Mobile Ads' banner (the ad service is not rebuilt): an empty view whose
// load reports success later on the main looper, never from inside loadAd. It measures as large as its AdSize.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private AdSize size;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(size.widthDp * density), widthMeasureSpec),
                resolveSize(Math.round(size.heightDp * density), heightMeasureSpec));
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs no size or unit id first and never reports failure, unlike Google Mobile Ads, which
     * throws IllegalStateException without them.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
