// Stand-in for Facebook Audience Network (not rebuilt): what an ad tells its listener.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
