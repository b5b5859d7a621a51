/*
 * Tells the list differ how to match entries. Two entries are the same item only when both are
 * ChristmasCards with equal IDs, and their contents match only when the cards are equal, so ad
 * entries never match.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.dalmenix.relight.data.model.ChristmasCard;

import kotlin.jvm.internal.Intrinsics;

public final class ChristmasCardDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        return (obj instanceof ChristmasCard && (obj2 instanceof ChristmasCard)) && Intrinsics.areEqual(obj, obj2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        return (obj instanceof ChristmasCard && (obj2 instanceof ChristmasCard)) && Intrinsics.areEqual(((ChristmasCard) obj).getId(), ((ChristmasCard) obj2).getId());
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        // The new item itself is handed back as the change payload.
        return obj2;
    }
}
