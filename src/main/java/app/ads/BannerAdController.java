/*
 * Builds a banner AdView inside the binding's container, sizes it from the container width and the
 * screen height, and reacts to load results through one shared listener. Each loadAd call makes a
 * new AdView, gives it the unit id and adListener, puts it in the container in place of what was
 * there, sets its size and sends a request, adding collapsible extras when the flag is on. binding
 * and adUnitId have to be set before loadAd. The listener updates loading, adLoaded, hidden and
 * impressionSent, logs analytics, and shows or hides the container.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.R;

import com.dalmenix.relight.databinding.AdsContainerBinding;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

import events.AnalyticsLogger;

import app.model.ResultCode;
import app.model.ScreenRoute;

import app.util.Logger;

import java.util.UUID;

public final class BannerAdController {

    /**
     * Replaced on every loadAd; the earlier banner leaves the container through removeAllViews.
     */
    public AdView adView;
    public boolean hidden;
    public boolean impressionSent;
    public final AppCompatActivity activity;
    public final ScreenRoute uiType;
    /**
     * Set true when loadAd starts and false only in onAdLoaded; onAdFailedToLoad reads it to
     * choose between loading again and hiding the container.
     */
    public boolean loading;
    /**
     * Passed unchanged to setAdUnitId, so assign it before calling loadAd.
     */
    public String adUnitId = "";
    /**
     * When true, loadAd asks for a collapsible banner anchored at the bottom, with a fresh random
     * request id on each call.
     */
    public boolean collapsible;

    public BannerAdController(AppCompatActivity activity, ScreenRoute screenRoute) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(screenRoute, "uiType");
        this.activity = activity;
        this.uiType = screenRoute;
    }

    public final void loadAd() {
        AppCompatActivity activity = this.activity;
        // Any exception in this block is swallowed, including the null checks on binding. No
        // request is sent then, and loading stays true.
        try {
            this.loading = true;
            AdView newAdView = new AdView(activity);
            this.adView = newAdView;
            newAdView.setAdUnitId(this.adUnitId);
            AdView listenerTarget = this.adView;
            Intrinsics.checkNotNull(listenerTarget);
            // The listener must be attached before loadAd so that every callback for this request
            // reaches this controller.
            listenerTarget.setAdListener(this.adListener);
            AdsContainerBinding adsContainerBinding = this.binding;
            ViewGroup viewGroup = adsContainerBinding != null ? adsContainerBinding.adContainerView : null;
            Intrinsics.checkNotNull(viewGroup);
            viewGroup.removeAllViews();
            AdsContainerBinding adsContainerBinding2 = this.binding;
            ViewGroup viewGroup2 = adsContainerBinding2 != null ? adsContainerBinding2.adContainerView : null;
            Intrinsics.checkNotNull(viewGroup2);
            viewGroup2.addView(this.adView);
            AdView sizeTarget = this.adView;
            Intrinsics.checkNotNull(sizeTarget);
            AdsContainerBinding adsContainerBinding3 = this.binding;
            RelativeLayout relativeLayout = adsContainerBinding3 != null ? adsContainerBinding3.adContainerView : null;
            Intrinsics.checkNotNull(relativeLayout);
            // The container may not be laid out yet; its width is then 0, and computeAdSize falls
            // back to the screen width.
            AdSize adSize = computeAdSize(activity, relativeLayout);
            sizeTarget.setAdSize(adSize);
            AdView paidTarget = this.adView;
            Intrinsics.checkNotNull(paidTarget);
            paidTarget.setOnPaidEventListener(adValue -> { });
            AdView requestTarget = this.adView;
            Intrinsics.checkNotNull(requestTarget);
            boolean isCollapsible = this.collapsible;
            Bundle bundle = new Bundle();
            // Without the flag the bundle stays empty, and it is still attached as AdMob network
            // extras.
            if (isCollapsible) {
                bundle.putString("collapsible", "bottom");
                bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            requestTarget.loadAd(builder.build());
        } catch (Exception unused) { }
    }

    /**
     * Result of the latest load; logEvent and the impression event turn it into OK or NOK.
     */
    public boolean adLoaded;

    /**
     * num carries the load error code on failure and null on success, as the two listener
     * callbacks pass it.
     */
    public final void logEvent(Integer num) {
        AnalyticsLogger eventTrackingManager = ApplicationDelegate.Companion.getInstance().getEventTrackingManager();
        String admobAppBannerId = ResourceStrings.getResourceString(R.string.admob_app_banner_id);
        eventTrackingManager.sendAdLoadEvent(7, admobAppBannerId, this.adLoaded ? ResultCode.OK : ResultCode.NOK, num);
    }

    public final AdListener adListener =
            new AdListener() {
                @Override
                public final void onAdClosed() {
                    Logger.log(BannerAdController.this.tag, "banner onAdClosed");
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError adError) {
                    BannerAdController.this.adLoaded = false;
                    BannerAdController.this.logEvent(Integer.valueOf(adError.getCode()));
                    Logger.log(BannerAdController.this.tag, "banner onAdFailedToLoad");
                    // loading is false only after an earlier success, so a failure that follows a
                    // loaded banner starts a new load. A failure during loadAd's own request hides
                    // the container instead.
                    if (!BannerAdController.this.loading) {
                        BannerAdController.this.loadAd();
                        return;
                    }
                    BannerAdController.this.hidden = true;
                    AdsContainerBinding adsContainerBinding = BannerAdController.this.binding;
                    // The container is hidden only if the binding and its view exist, so this path
                    // never throws on a null binding.
                    if ((adsContainerBinding != null ? adsContainerBinding.adContainerView : null) != null) {
                        RelativeLayout containerView = adsContainerBinding.adContainerView;
                        Intrinsics.checkNotNull(containerView);
                        containerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public final void onAdImpression() {
                    ScreenRoute screenRoute = BannerAdController.this.uiType;
                    AnalyticsLogger analyticsLogger =
                            (ApplicationDelegate.Companion.getInstance().getEventTrackingManager());
                    // Uses the same ad type value that logEvent sends for this banner.
                    int adType = 7;
                    String admobAppBannerId =
                            (ResourceStrings.getResourceString(R.string.admob_app_banner_id));
                    // 176 is the bit mask of the arguments left at their defaults
                    AnalyticsLogger.sendAdEvent(
                            analyticsLogger,
                            adType,
                            admobAppBannerId,
                            BannerAdController.this.adLoaded ? ResultCode.OK : ResultCode.NOK,
                            ResultCode.OK,
                            null,
                            screenRoute,
                            176);
                    Logger.log(BannerAdController.this.tag,
                            "banner onAdImpression rootbinding " + BannerAdController.this.activity);
                    // Set only after the impression event has been sent.
                    BannerAdController.this.impressionSent = true;
                }

                @Override
                public final void onAdLoaded() {
                    BannerAdController.this.adLoaded = true;
                    BannerAdController.this.logEvent(null);
                    Logger.log(BannerAdController.this.tag, "banner onAdLoaded");
                    // Cleared here so that a later failure of this banner triggers a reload
                    // instead of hiding it.
                    BannerAdController.this.loading = false;
                    AdsContainerBinding adsContainerBinding = BannerAdController.this.binding;
                    RelativeLayout containerView = adsContainerBinding != null ? adsContainerBinding.adContainerView : null;
                    Intrinsics.checkNotNull(containerView);
                    containerView.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onAdOpened() {
                    Logger.log(BannerAdController.this.tag, "banner onAdOpened");
                }

                @Override
                public final void onAdSwipeGestureClicked() {
                    Logger.log(BannerAdController.this.tag, "banner onAdSwipeGestureClicked");
                }
            };

    public AdsContainerBinding binding;

    public final String tag = "LoadBannerAds";

    /**
     * Width comes from the container in pixels, falling back to the screen width when it is 0, and
     * is converted to dp. The height is picked from width bands, capped at 15% of the screen
     * height and at 90, and never below 50.
     */
    public static AdSize computeAdSize(AppCompatActivity activity, RelativeLayout container) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 30 the activity's own display is used; earlier versions use the WindowManager's
        // default display.
        Display defaultDisplay = Build.VERSION.SDK_INT >= 30 ? activity.getDisplay() : activity.getWindowManager().getDefaultDisplay();
        if (defaultDisplay != null) {
            defaultDisplay.getMetrics(displayMetrics);
        }
        float density = displayMetrics.density;
        float width = container.getWidth();
        if (width == 0.0f) {
            width = (float)displayMetrics.widthPixels;
        }

        int widthDp = (int) (width / density);
        AdSize adSize = AdSize.INVALID;
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext == null)
            applicationContext = activity;
        Resources resources = applicationContext.getResources();
        // Screen height in dp, or -1 when the resources, their metrics or their configuration are
        // null.
        int round = (resources == null || resources.getDisplayMetrics() == null || resources.getConfiguration() == null) ? -1 : Math.round(
                ((float)resources.getDisplayMetrics().heightPixels) / resources.getDisplayMetrics().density);
        // -1 means screen height could not be read, so the fixed size AdSize.INVALID is used.
        if (round == -1) {
            adSize = AdSize.INVALID;
        } else {
            // For example, a 2340 px screen at density 3 is 780 dp; 15% of that is 117, so the cap
            // is 90.
            int maxHeight = Math.min(90, Math.round(round * 0.15f));
            // For example, 1080 px at density 3 gives 360 dp, which is not over 432, so the height
            // is round(360/320*50) = 56. A 700 dp width gives round(700/728*90) = 87.
            int height = widthDp > 655 ? Math.round((widthDp / 728.0f) * 90.0f) : widthDp > 632 ? 81 :
                    widthDp > 526 ? Math.round((widthDp / 468.0f) * 60.0f) : widthDp > 432 ? 68 : Math.round(
                            (widthDp / 320.0f) * 50.0f);
            // With the 360 dp example, max(min(56, 90), 50) = 56, so the size is 360x56.
            adSize = new AdSize(widthDp, Math.max(Math.min(height, maxHeight), 50));
        }
        return adSize;
    }
}
