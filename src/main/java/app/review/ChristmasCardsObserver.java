package app.review;

import com.dalmenix.relight.activity.ChristmasCardActivity;
import com.dalmenix.relight.data.model.ChristmasCard;

import app.cards.AdCardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns each delivered card list into an adapter list with ad items mixed in.
 */
public final class ChristmasCardsObserver extends pc.l_2 implements oc.l_2 {
	public final ChristmasCardActivity activity;

	public ChristmasCardsObserver(ChristmasCardActivity christmasCardActivity) {
		super(1);
		this.activity = christmasCardActivity;
	}

	@Override
	public final Object m(Object obj) {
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
			pc.j_2.c(cards);
			ArrayList arrayList = new ArrayList();
			int index = 0;
			for (Object item : cards) {
				int nextIndex = index + 1;
				// index only goes negative after int overflow, past Integer.MAX_VALUE cards.
				if (index < 0) {
					b4.b_2.L0();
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
			androidx.recyclerview.widget.v_2 adapter = christmasCardActivity.christmasCardAdapter;
			if (adapter == null) {
				pc.j_2.l("christmasCardAdapter");
				throw null;
			}
			androidx.recyclerview.widget.e_2 differ = adapter.c;
			// The generation is bumped on every submission, before any comparison.
			int generation = ++differ.g;
			List oldList = differ.e;
			// arrayList is built fresh each time, so it never equals oldList here.
			if (arrayList != oldList) {
				List previousList = differ.f;
				// With no current list, the new list is stored and every position is reported at
				// once. Otherwise both lists go to a task on an executor.
				if (oldList == null) {
					differ.e = arrayList;
					differ.f = Collections.unmodifiableList(arrayList);
					int size = arrayList.size();
					differ.a.b(0, size);
					differ.a(previousList, null);
				} else {
					differ.b.a.execute(new androidx.recyclerview.widget.d(differ, oldList, arrayList, generation));
				}
			}
		}
		return cc.n_2.a;
	}
}
