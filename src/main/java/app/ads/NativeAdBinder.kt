/*
 * Hosts a native ad in a FrameLayout, inflating the ad layout on first use and caching the
 * NativeAdViewHolder in the container's tag so later calls reuse it. The boolean constructor picks
 * the small or full layout. getHolder casts target to FrameLayout, so it needs the FrameLayout
 * constructor.
 */
package app.ads

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalmenix.relight.R

class NativeAdBinder {
    @JvmField
    var target: Any
    @JvmField
    var layoutRes: Int

    constructor(target: FrameLayout, isSmallLayout: Boolean) {
        this.target = target
        this.layoutRes = if (isSmallLayout) R.layout.gg_native_ad_unit_small else R.layout.gg_native_ad_unit
    }

    constructor(target: String, layoutRes: Int) {
        this.layoutRes = layoutRes
        this.target = target
    }

    fun getHolder(): NativeAdViewHolder {
        val target = target as FrameLayout
        // Reuse the holder kept as the container's tag, if any
        val tag = target.tag as AdViewTag?
        if (tag is NativeAdViewHolder) {
            return tag
        }
        // Clears other children first, so the container ends up holding only the ad view.
        target.removeAllViews()
        val layoutInflater = target.context.getSystemService("layout_inflater") as LayoutInflater
        val adView = layoutInflater.inflate(layoutRes, target, false) as NativeAdView
        target.addView(adView)
        val nativeAdViewHolder = NativeAdViewHolder(adView)
        target.tag = nativeAdViewHolder
        return nativeAdViewHolder
    }
}
