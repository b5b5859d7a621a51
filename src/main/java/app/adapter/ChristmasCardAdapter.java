/*
 * Shows a list that mixes card items and native ad slots in a RecyclerView, with list diffs worked
 * out on one background thread by ChristmasCardDiffCallback. getItemViewType marks each item as a
 * card (0) or an ad (1), and onCreateViewHolder builds the matching binding and holder.
 * onBindViewHolder either loads the card image with Glide, sized from the card's cover dimensions,
 * or places a native ad in the slot. Card taps reach onItemClickListener through
 * ChristmasCardClickListener, while every ad bind shares one NativeAdManager instance and hands it
 * a fresh binder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ads.NativeAdBinder;
import app.ads.NativeAdManager;
import app.holder.ChristmasCardViewHolder;
import app.holder.ChristmasCardClickListener;
import app.holder.NativeAdViewHolder;
import app.cards.AdCardItem;
import app.model.ScreenRoute;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.R;
import com.dalmenix.relight.data.model.ChristmasCard;
import com.dalmenix.relight.databinding.ItemChristmasCardBinding;
import com.dalmenix.relight.databinding.ItemNativeAdsBinding;

import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChristmasCardAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Called with the tapped card; it is handed to every card holder when the holder is created.
     */
    public final Function1<ChristmasCard, Unit> onItemClickListener;
    /**
     * Passed unchanged to each card holder; this class does not read it anywhere else.
     */
    public final int mode;

    /**
     * Counts ad-slot binds for the adapter's whole life and is never reset, so binding the same
     * slot again after a scroll also counts.
     */
    public int adBindCount = 0;

    public ChristmasCardAdapter(
            int mode,
            Function1<ChristmasCard, Unit> onItemClick
    ) {
        super(new AsyncDifferConfig.Builder<>(new ChristmasCardDiffCallback())
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build());
        this.onItemClickListener = onItemClick;
        this.mode = mode;
    }

    @Override
    public final int getItemViewType(int i) {
        // Anything that is not a ChristmasCard, ad items included, gets type 1 and the ad layout.
        return getItem(i) instanceof ChristmasCard ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            // Card item
            View itemView = from.inflate(R.layout.item_christmas_card, parent, false);
            // The image view is looked up by ID so that a missing view fails here, with its
            // resource name, rather than later during binding.
            int i = R.id.iv_christmas_card;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, i);
            if (imageView != null) {
                ItemChristmasCardBinding binding = new ItemChristmasCardBinding(
                        (ConstraintLayout) itemView, imageView);
                return new ChristmasCardViewHolder(binding, onItemClickListener, mode);
            } else {
                String missingId = itemView.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        } else {
            View root = from.inflate(R.layout.item_native_ads, parent, false);
            if (root == null) {
                throw new NullPointerException("rootView");
            }
            ItemNativeAdsBinding binding = ItemNativeAdsBinding.bind(root);
            return new NativeAdViewHolder(binding);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChristmasCardViewHolder) {
            Object item = getItem(position);
            // A card holder bound to a non-card item is left as it was.
            ChristmasCard card = item instanceof ChristmasCard ? (ChristmasCard) item : null;
            if (card == null) return;

            ChristmasCardViewHolder cardHolder = (ChristmasCardViewHolder) holder;
            // The image address is the base from the system property, or its default when unset,
            // followed by the card's relative URL.
            String imgUrl = System.getProperty("relight.image.base.url", "https://cards.example/") + card.getUrl();
            int width = cardHolder.itemWidth;
            // Keeps the cover's aspect ratio at the holder's width, multiplying before dividing so
            // integer division loses less. For example, coverH 600, coverW 400 and width 300 give
            // 600*300/400 = 450. A cover width of "0" throws ArithmeticException, and a
            // non-numeric size throws NumberFormatException.
            int height = Integer.parseInt(card.getCoverH()) * width / Integer.parseInt(card.getCoverW());

            Context ctx = cardHolder.itemView.getContext();
            RequestBuilder<Drawable> request = Glide.with(ctx)
                    .load(imgUrl)
                    .override(width, height);

            request.into((ImageView) cardHolder.binding.child);

            ((ConstraintLayout) cardHolder.binding.root).setOnClickListener(new ChristmasCardClickListener(cardHolder, 0, card));

        } else if (holder instanceof NativeAdViewHolder) {
            // The count goes up before the check below, so the preload runs when the count reaches
            // 3, 7, 11 and so on.
            adBindCount++;

            // Preloads a native ad on every fourth ad binding
            if ((adBindCount + 1) % 4 == 0) {
                NativeAdManager.NativeAdManagerHolder.getInstance().preloadAd(ApplicationDelegate.Companion.getAppContext());
            }

            Object item = getItem(position);
            AdCardItem ad = item instanceof AdCardItem ? (AdCardItem) item : null;
            // An ad holder whose item is not an AdCardItem is not updated, though the count above
            // has already gone up.
            if (ad == null) return;

            ItemNativeAdsBinding binding = ((NativeAdViewHolder) holder).binding;

            try {
                NativeAdManager adManager = NativeAdManager.NativeAdManagerHolder.getInstance();
                FrameLayout root = binding.getRoot();
                NativeAdBinder binder = new NativeAdBinder(root, false);
                // The shared manager holds only the latest binder, so each ad bind changes where
                // the manager places its ad.
                adManager.placement = binder;

                // If the manager hands back an ad at once, it is shown right away; otherwise the
                // show call is posted to the root view to run later on the UI thread.
                if (adManager.getAndClearNativeAd() != null) {
                    NativeAdManager.showNativeAdDefault(adManager, ApplicationDelegate.Companion.getAppContext(), ScreenRoute.CHRISTMAS, binder, false, 24);
                } else {
                    root.post(() -> NativeAdManager.showNativeAdDefault(adManager, ApplicationDelegate.Companion.getAppContext(), ScreenRoute.CHRISTMAS, binder, false, 24));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
