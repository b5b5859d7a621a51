// Stand-in for the Google Mobile Ads SDK (not served here): only the members the app calls; every load answers "no fill".
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public final Bundle networkExtras;

    protected AdRequest(Builder builder) {
        this.networkExtras = builder.extras;
    }

    public static class Builder {
        final Bundle extras = new Bundle();

        /**
         * The adapter class is ignored and all bundles merge into one, unlike the SDK's
         * per-adapter extras.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
