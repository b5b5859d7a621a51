// Stand-in for the Google Mobile Ads SDK (not served here): only the members the app calls; every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that never fills: loadAd() reports no fill to its listener. */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) {}

    public void loadAd(AdRequest request) {
        // Takes the listener that is set at call time, and unlike the SDK, no banner is ever
        // requested.
        final AdListener listener = adListener;
        LoadAdError.post(() -> {
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public void destroy() {}
}
