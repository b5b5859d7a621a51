/*
 * Performs one-time injection for an edit-card activity when its context becomes available,
 * casting the lazily built component to ChristmasCardCallbackInterface and the activity itself to
 * EditChristmasCardActivity.
 */
package app.review;

import com.dalmenix.relight.activity.EditChristmasCardActivity;

public final class EditCardInjector implements androidx.activity.contextaware.OnContextAvailableListener {
	public final HiltEditCardActivity activity;

	public EditCardInjector(HiltEditCardActivity hiltEditCardActivity) {
		this.activity = hiltEditCardActivity;
	}

	@Override
	public final void onContextAvailable(android.content.Context context) {
		HiltEditCardActivity hiltEditCardActivity = this.activity;
		if (!hiltEditCardActivity.injected) {
			// Set before the call, so repeated context callbacks never inject twice; either cast
			// throws ClassCastException if the types do not match.
			hiltEditCardActivity.injected = true;
            ((ChristmasCardCallbackInterface) hiltEditCardActivity.generatedComponent()).injectEditChristmasCard((EditChristmasCardActivity) hiltEditCardActivity);
		}
	}
}
