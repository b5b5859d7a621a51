/*
 * Glide request listener for EditChristmasCardActivity that logs each outcome under the
 * EDIT_CHRISTMAS tag and clears the activity's loading state on both failure and success. Neither
 * method consumes the event.
 */
package app.review;

import android.graphics.drawable.Drawable;

import com.dalmenix.relight.activity.EditChristmasCardActivity;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.util.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Image load callbacks, per the log tags: onLoadFailed on failure, onResourceReady when the drawable
 * is ready.
 */
public final class XmasImageLoadListener implements RequestListener<Drawable> {
    public final EditChristmasCardActivity activity;
    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    // target must be non-null while the exception may be null; a null target throws before
    // anything is logged.
    Intrinsics.checkNotNullParameter(target, "target");
    Logger.log("EDIT_CHRISTMAS", "loadXmasImage: onLoadFailed");
    int i = EditChristmasCardActivity.initialSlot;
    // Failure also ends the loading state, so the editor shows without the card image.
    this.activity.setLoading(false);
    // Returning false lets Glide continue its normal failure handling, such as showing an error
    // placeholder if one was set on the request.
    return false;
    }
    @Override
    public final boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) obj;
    Intrinsics.checkNotNullParameter(obj2, "model");
    Intrinsics.checkNotNullParameter(dataSource, "dataSource");
    Logger.log("EDIT_CHRISTMAS", "loadXmasImage: onResourceReady");
    int i = EditChristmasCardActivity.initialSlot;
    this.activity.setLoading(false);
    // Returning false lets Glide set the drawable on the target as usual.
    return false;
    }
    public XmasImageLoadListener(EditChristmasCardActivity editChristmasCardActivity) { this.activity = editChristmasCardActivity; }
}
