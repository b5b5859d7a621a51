/*
 * Sort order for PhotoItem objects, taken from each item's mTakenDate.
 */
package app.review;

import com.dalmenix.relight.data.model.PhotoItem;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares photos by mTakenDate, right's date against left's (newest first).
 */
public final class PhotoDateComparator<T> implements Comparator {
    public PhotoDateComparator() {
    }

    /**
     * Uses String.compareTo, so dates are ordered by their characters, not parsed: right "20"
     * against left "19" is positive, placing left after right. A null mTakenDate on either item
     * throws, and non-PhotoItem arguments throw ClassCastException.
     */
    public final int compare(Object left, Object right) {
        String rightDate = ((PhotoItem) right).mTakenDate;
        if (rightDate != null) {
            String leftDate = ((PhotoItem) left).mTakenDate;
            if (leftDate != null) {
                int intdate = rightDate.compareTo(leftDate);
                return intdate;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mTakenDate");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mTakenDate");
        throw null;
    }
}
