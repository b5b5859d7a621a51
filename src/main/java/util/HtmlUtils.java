/*
 * Turns an HTML string into styled text, using Html.fromHtml with FROM_HTML_MODE_LEGACY on Android
 * N and later and the single-argument form on older releases.
 */
package util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/** Renders a string resource's HTML markup. */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
