package app.review;

import android.graphics.drawable.Drawable;

import com.dalmenix.relight.activity.EditChristmasCardActivity;
import o4.f_2;
import p4.g_2;
import pc.j_2;
import util.Logger;
import x3.a_2;

/**
 * Image load callbacks, per the log tags: a() on failure, b() when the drawable is ready.
 */
public final class XmasImageLoadListener implements f_2<Drawable> {
    public final EditChristmasCardActivity activity;
    @Override
    public final void a(g_2 target) {
    j_2.f("target", target);
    Logger.log("EDIT_CHRISTMAS", "loadXmasImage: onLoadFailed");
    int i = EditChristmasCardActivity.initialSlot;
    // Failure leaves the activity in the loading state; here only b() clears it.
    this.activity.setLoading(true);
    }
    @Override
    public final void b(Object obj, Object obj2, a_2 dataSource) {
    Drawable drawable = (Drawable) obj;
    j_2.f("model", obj2);
    j_2.f("dataSource", dataSource);
    Logger.log("EDIT_CHRISTMAS", "loadXmasImage: onResourceReady");
    int i = EditChristmasCardActivity.initialSlot;
    this.activity.setLoading(false);
    }
    public XmasImageLoadListener(EditChristmasCardActivity editChristmasCardActivity) { this.activity = editChristmasCardActivity; }
}
