/*
 * A vertical LinearLayout built entirely in code: a VideoView that fills the leftover height,
 * above a centred white title. Playback starts from the prepared callback, where looping and zero
 * volume are set first.
 */
package app.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * One tutorial page: the clip at videoUrl, looping without sound, above its title.
 */
public final class TutorialVideoView extends LinearLayout {
    public final VideoView videoView;
    public final TextView titleView;

    public TutorialVideoView(Context context, String videoUrl, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);
            videoView.start();
        });
        // A height of 0 with weight 1 gives the video all the space the title does not need.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        // 16 dp is converted to pixels for this display and truncated; for example, it becomes 32
        // px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
