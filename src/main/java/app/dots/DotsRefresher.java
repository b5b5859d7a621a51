/*
 * Runs one of two jobs on a dots indicator, chosen by mode. Mode 0 brings the dot views in s to
 * the pager's page count, calls e and sets every dot's width to v. When the pager's e returns
 * true, it also wires a fresh handler from b into the pager and replays the current position
 * through it. Any other mode only calls the indicator's d.
 */
package app.dots;

import android.widget.ImageView;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import java.util.ArrayList;

import pc.Intrinsics;

public final class DotsRefresher implements Runnable {

    // 0 rebuilds the dots for the pager, any other value asks the indicator to refresh them
    public final int mode;
    public final BaseDotsIndicator owner;

    public DotsRefresher(BaseDotsIndicator indicator, int mode) { this.mode = mode; this.owner = indicator; }

    @Override
    public final void run() {
        int currentMode = mode;
        BaseDotsIndicator indicator = owner;
        switch (currentMode) {
            case 0:
                Intrinsics.f("this$0", indicator);
                ArrayList<ImageView> dots = indicator.s;
                int dotCount = dots.size();
                BaseDotsIndicator.Pager pager = indicator.y;
                Intrinsics.c(pager);
                // Example: 3 dots and 5 pages calls a(0) and a(1), passing the loop index rather
                // than a page number; 5 dots and 3 pages calls f() twice.
                if (dotCount < pager.getCount()) {
                    pager = indicator.y;
                    Intrinsics.c(pager);
                    int missing = pager.getCount() - dots.size();
                    for (int i = 0; i < missing; i++) {
                        indicator.a(i);
                    }
                } else {
                    dotCount = dots.size();
                    pager = indicator.y;
                    Intrinsics.c(pager);
                    if (dotCount > pager.getCount()) {
                        dotCount = dots.size();
                        pager = indicator.y;
                        Intrinsics.c(pager);
                        int extra = dotCount - pager.getCount();
                        for (int i = 0; i < extra; i++) {
                            indicator.f();
                        }
                    }
                }
                indicator.e();
                for (ImageView dot : dots) {
                    // The width is v cut to an int.
                    ViewUtils.setWidth(dot, (int) indicator.v);
                }
                pager = indicator.y;
                Intrinsics.c(pager);
                if (pager.e()) {
                    pager = indicator.y;
                    Intrinsics.c(pager);
                    pager.c();
                    PageScrollHandler handler = indicator.b();
                    pager = indicator.y;
                    Intrinsics.c(pager);
                    pager.d(handler);
                    pager = indicator.y;
                    Intrinsics.c(pager);
                    // Replaying the current page at offset 0 gives the new handler its progress
                    // callback and remembered position pair at once.
                    handler.onPageScrolled(pager.a(), 0.0f);
                }
                return;
            default:
                Intrinsics.f("$baseDotsIndicator", indicator);
                indicator.d();
                return;
        }
    }

}
