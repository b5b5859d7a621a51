/*
 * Handles a click on one dot of the indicator: when its dots are clickable and the stored position
 * is below the pager's page count, the position is passed to the pager's b method.
 */
package app.dots;

import android.view.View;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import pc.Intrinsics;

public final class DotClickListener implements View.OnClickListener {

    public final DotsIndicator indicator;
    public final int position;

    public DotClickListener(DotsIndicator indicator, int i) {
        this.indicator = indicator;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = DotsIndicator.G;
        BaseDotsIndicator indicator = this.indicator;
        Intrinsics.f("this$0", indicator);
        if (indicator.getDotsClickable()) {
            BaseDotsIndicator.Pager pager = indicator.getPager();
            // With no pager the count is 0, so a click at position 0 or above is ignored.
            int count = pager != null ? pager.getCount() : 0;
            int i2 = this.position;
            if (i2 < count) {
                BaseDotsIndicator.Pager pager2 = indicator.getPager();
                Intrinsics.c(pager2);
                pager2.b(i2);
            }
        }
    }
}
