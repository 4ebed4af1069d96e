// Stand-in for Facebook Audience Network (not rebuilt): why an ad failed.
package com.facebook.ads;

public class AdError {
}
