/*
 * Passes a tap on a language row to the adapter's language listener, with the position fixed at
 * bind time. The adapter's listener must be non-null, or the tap throws.
 */
package app.adapter;

import android.view.View;

public final class LanguageItemClickListener implements View.OnClickListener {
     public final LanguageAdapter adapter;
    public final int position;

     public LanguageItemClickListener(LanguageAdapter adapter, int position) {
         this.adapter = adapter;
         this.position = position;
     }

    @Override
     public final void onClick(View view) {
         adapter.languageClickListener.onLanguageSelected(position);
    }
}
