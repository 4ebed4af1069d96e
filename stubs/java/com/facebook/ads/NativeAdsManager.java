// Stand-in for Facebook Audience Network (not rebuilt): loadAds() tells the listener later,
// on the main thread, that the ads are in; nextNativeAd() then hands them out.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private final String placementId;
    private Listener listener;

    public interface Listener {

        void onAdsLoaded();

        void onAdError(AdError error);
    }

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * This always succeeds, where Audience Network may call onAdError instead.
     */
    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdsLoaded();
            }
        });
    }

    public NativeAd nextNativeAd() {
        return new NativeAd("Ad for " + placementId);
    }
}
