// Stand-in for Facebook Audience Network (not rebuilt): a native ad with a title.
package com.facebook.ads;

import android.view.View;

public class NativeAd implements Ad {
    private final String title;

    NativeAd(String title) {
        this.title = title;
    }

    public String getAdTitle() {
        return title;
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * This does nothing, where Audience Network tracks clicks on this view.
     */
    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }
}
