package app.review;

import com.dalmenix.relight.activity.ChristmasCardActivity;
import com.dalmenix.relight.data.model.ChristmasCard;

import app.cards.AdCardItem;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns each delivered card list into an adapter list with ad items mixed in.
 */
public final class ChristmasCardsObserver extends Lambda<Object> implements Function1<Object, Object>, Observer<Object> {
	public final ChristmasCardActivity activity;

	public ChristmasCardsObserver(ChristmasCardActivity christmasCardActivity) {
		super(1);
		this.activity = christmasCardActivity;
	}

	@Override
	public final void onChanged(Object obj) {
		invoke(obj);
	}

	@Override
	public final Object invoke(Object obj) {
		List cards = (List) obj;
		boolean isEmpty = cards == null || cards.isEmpty();
		ChristmasCardActivity christmasCardActivity = this.activity;
		// A null or empty list shows the shimmer and leaves the adapter's current list as it is.
		if (isEmpty) {
			int defaultIndex = ChristmasCardActivity.DEFAULT_INDEX;
			christmasCardActivity.showShimmer(true);
		} else {
			int defaultIndex2 = ChristmasCardActivity.DEFAULT_INDEX;
			christmasCardActivity.showShimmer(false);
			Intrinsics.checkNotNull(cards);
			ArrayList arrayList = new ArrayList();
			int index = 0;
			for (Object item : cards) {
				int nextIndex = index + 1;
				// index only goes negative after int overflow, past Integer.MAX_VALUE cards.
				if (index < 0) {
					CollectionsKt.throwIndexOverflow();
					throw null;
				}
				arrayList.add((ChristmasCard) item);
				// an ad item follows every third card
				if (nextIndex % 3 == 0) {
					// For example, 7 cards give 9 items, with ads after the 3rd and 6th. A
					// trailing ad appears only when the count is a multiple of 3.
					arrayList.add(new AdCardItem(0));
				}
				index = nextIndex;
			}
			androidx.recyclerview.widget.ListAdapter adapter = christmasCardActivity.cardsAdapter;
			if (adapter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("cardsAdapter");
				throw null;
			}
			// The generation is bumped on every submission, before any comparison.
			// With no current list, the new list is stored and every position is reported at
			// once. Otherwise both lists go to a task on an executor.
			adapter.submitList(arrayList);
		}
		return Unit.INSTANCE;
	}
}
