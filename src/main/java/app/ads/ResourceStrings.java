/*
 * Looks up a string resource through the application context and throws if the lookup returns null
 * instead of a string.
 */
package app.ads;

import com.dalmenix.relight.ApplicationDelegate;

public final class ResourceStrings {
	public static String getResourceString(final int resId) {
		boolean debugMode = ApplicationDelegate.debugMode;
		final String result = ApplicationDelegate.Companion.getAppContext().getString(resId);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
		return result;
	}
}
