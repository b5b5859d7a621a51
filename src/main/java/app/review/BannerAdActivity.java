/*
 * Base for screens that show a banner ad and can place native ads. Subclasses supply the ad
 * container binding and a ScreenRoute. onCreate builds a BannerAdController from them and the
 * banner unit id. onResume asks it to load unless its hidden or impressionSent flag is set, and
 * onDestroy tears its view down and marks it hidden. handleSelectedFile either hands a chosen
 * image path back through preferences or opens another screen with its content Uri.
 */
package app.review;

import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.io.File;

import app.ads.NativeAdBinder;
import app.ads.BannerAdController;
import app.ads.InterstitialManager;
import app.ads.NativeAdManager;
import app.ads.ResourceStrings;
import app.model.ScreenRoute;
import app.util.AdEligibility;
import com.dalmenix.relight.R;
import com.dalmenix.relight.databinding.AdsContainerBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class BannerAdActivity extends androidx.appcompat.app.AppCompatActivity {

    public BannerAdController bannerController;

    /**
     * True when either eligibility check passes in onCreate.
     */
    public boolean bannerEnabled;
    public InterstitialManager adLoader;

    /**
     * If bit 4 of i is set, showLoading is forced to false whatever z2 is: i=4 gives false, i=0
     * keeps z2. When getAndClearNativeAd returns non-null the ad is shown now; otherwise a
     * NativeAdShowTask is posted to the frame layout's queue. Any exception is printed and not
     * rethrown.
     */
    public static void loadAdIntoLayout(BannerAdActivity this$0, FrameLayout frameLayout, boolean z2, int i) {
        boolean showLoading = (i & 4) != 0 ? false : z2;
        this$0.getClass();
        try {
            kotlin.Lazy lazyAdFetcher = NativeAdManager.lazyInstance;
            NativeAdManager adFetcher = NativeAdManager.NativeAdManagerHolder.getInstance();
            NativeAdBinder adPlacement = new NativeAdBinder(frameLayout, false);
            // Assigning placement overwrites whatever placement the manager held before.
            adFetcher.placement = adPlacement;
            if (adFetcher.getAndClearNativeAd() != null) {
                adFetcher.showNativeAd(this$0, this$0.getScreenRoute(), adPlacement, false, showLoading);
            } else {
                frameLayout.post(new NativeAdShowTask(adFetcher, this$0, adPlacement, false, showLoading));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The controller is built in every case, even when bannerEnabled is false.
        this.bannerEnabled = AdEligibility.isEligible(this) || AdEligibility.isEligibleAlternative(this);
        // The subclass hooks getScreenRoute and getAdSize are called here, so they must already
        // work when super.onCreate runs.
        BannerAdController bannerController = new BannerAdController(this, getScreenRoute());
        this.bannerController = bannerController;
        AdsContainerBinding adSize = getAdSize();
        String string = ResourceStrings.getResourceString(R.string.admob_app_banner_id);
        bannerController.binding = adSize;
        bannerController.adUnitId = string;
        bannerController.collapsible = false;
    }

    public void onDestroy() {
        RelativeLayout relativeLayout;
        BannerAdController bannerAdLoader = this.bannerController;
        if (bannerAdLoader != null) {
            if (bannerAdLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadBannerAds");
                throw null;
            }
            // With impressionSent cleared and hidden set, a later onResume on this controller
            // skips loading, since loading needs hidden to be false.
            bannerAdLoader.impressionSent = false;
            ViewGroup viewGroup = bannerAdLoader.adView;
            if (viewGroup != null) {
                // Child views are removed before the AdView itself is destroyed.
                viewGroup.removeAllViews();
                com.google.android.gms.ads.AdView fluidAdView = bannerAdLoader.adView;
                Intrinsics.checkNotNull(fluidAdView);
                fluidAdView.destroy();
            }
            bannerAdLoader.hidden = true;
            AdsContainerBinding binding = bannerAdLoader.binding;
            // Container visibility is changed only when both the binding and its container exist.
            if ((binding != null ? binding.adContainerView : null) != null) {
                if (binding != null) {
                    relativeLayout = binding.adContainerView;
                } else {
                    relativeLayout = null;
                }
                Intrinsics.checkNotNull(relativeLayout);
                relativeLayout.setVisibility(8);
            }
        }
        super.onDestroy();
    }

    public void onResume() {
        // onCreate must have run first; a null controller with bannerEnabled true throws.
        if (this.bannerController != null || this.bannerEnabled) {
            BannerAdController bannerAdLoader = this.bannerController;
            if (bannerAdLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadBannerAds");
                throw null;
            }
            if (!bannerAdLoader.hidden && !bannerAdLoader.impressionSent) {
                AdsContainerBinding currentContainerView = bannerAdLoader.binding;
                RelativeLayout container;
                String adaptiveBannerAdId = bannerAdLoader.adUnitId;

                if (currentContainerView != null) {
                    container = currentContainerView.adContainerView;
                }
                else{
                    container = null;
                }

                // With no container, the current binding and unit id are re-applied and
                // collapsible is cleared; a null unit id throws here. loadAd runs in either case.
                if (container == null) {
                    Intrinsics.checkNotNullParameter(adaptiveBannerAdId, "adaptiveBannerAdId");
                    bannerAdLoader.binding = currentContainerView;
                    bannerAdLoader.adUnitId = adaptiveBannerAdId;
                    bannerAdLoader.collapsible = false;
                }
                bannerAdLoader.loadAd();
            }
        }
        super.onResume();
    }

    public abstract AdsContainerBinding getAdSize();

    public abstract ScreenRoute getScreenRoute();

    /**
     * Intent extras must be present or checkNotNull throws. When previous_act equals
     * "activity_edit_christmas_card", the path is stored under that same key and this screen
     * finishes. Otherwise the path is matched against MediaStore rows by its absolute path.
     */
    public final void handleSelectedFile(String path, BannerAdActivity destination, Function0 onComplete) {
        Intent launchIntent;
        long photoId;
        Bundle extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        if (Intrinsics.areEqual(extras.getString("previous_act"), "activity_edit_christmas_card")) {
            SharedPreferences prefs = this.getSharedPreferences(this.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
            editor.putString("activity_edit_christmas_card", path);
            editor.apply();
            this.finish();
        } else {
            File file = new File(path);
            String[] projection = new String[]{"_id"};
            String[] selectionArgs = new String[]{file.getAbsolutePath()};
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = this.getContentResolver().query(contentUri, projection, "_data = ?", selectionArgs, null);
            Intrinsics.checkNotNull(cursor);
            // Only the first matching row is used; with no match nothing starts and onComplete
            // never runs. destination supplies only its class for the launch intent.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("_id");
                photoId = cursor.getLong(columnIndex);
                Uri photoUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    photoId
                );
                Intrinsics.checkNotNullExpressionValue(photoUri, "withAppendedId(...)");
                launchIntent = new Intent(this, destination.getClass());
                launchIntent.setData(photoUri);
                this.startActivity(launchIntent);
                onComplete.invoke();
            }
            // The cursor is closed whether or not a row matched; a null cursor has already thrown
            // at checkNotNull.
            cursor.close();
        }
    }
}
