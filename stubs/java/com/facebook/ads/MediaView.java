// Stand-in for Facebook Audience Network (not rebuilt): the view of a native ad's cover image.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This ignores the ad, where Audience Network shows its media here.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
