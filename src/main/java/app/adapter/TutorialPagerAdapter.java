/*
 * Supplies a pager with three tutorial pages, each a TutorialVideoView built from one raw video
 * resource and its title string. instantiateItem creates the view, adds it to the container and
 * returns it as the page key. isViewFromObject matches a view against that key, and destroyItem
 * removes the view again, so a page exists only while the pager keeps it.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import app.view.TutorialVideoView;

import com.dalmenix.relight.R;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialPagerAdapter extends PagerAdapter {

    public final Context context;

    public TutorialPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
    }

    @Override
    public final int getCount() {
        // Three clips: see instantiateItem.
        return 3;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        String videoUrl;
        int titleRes;
        // Positions 0 and 1 pick the first two clips; any other position, 2 included, falls
        // through to the third.
        if (position == 0) {
            // An android.resource URI built from this app's package name and the raw resource
            // path.
            videoUrl = "android.resource://" + context.getPackageName() + "/raw/tutorial_1";
            titleRes = R.string.tutorial_video_1;
        } else if (position == 1) {
            videoUrl = "android.resource://" + context.getPackageName() + "/raw/tutorial_2";
            titleRes = R.string.tutorial_video_2;
        } else {
            videoUrl = "android.resource://" + context.getPackageName() + "/raw/tutorial_3";
            titleRes = R.string.tutorial_video_3;
        }
        String title = context.getString(titleRes);
        TutorialVideoView tutorialVideoView = new TutorialVideoView(context, videoUrl, title);
        tutorialVideoView.setTag(position);
        viewGroup.addView(tutorialVideoView);
        return tutorialVideoView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // This holds because instantiateItem returns the page view itself as its key.
        return Intrinsics.areEqual(view, obj);
    }
}
