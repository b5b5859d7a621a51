// Stand-in for the Google Mobile Ads SDK (not served here): only the members the app calls; every load answers "no fill".
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    NativeAdOptions(Builder builder) {}

    public static final class Builder {
        /**
         * Ignores the video options, which the SDK applies to native video.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
