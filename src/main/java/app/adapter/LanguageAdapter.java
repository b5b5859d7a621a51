/*
 * Lists languages by name. The row whose code equals the app's current language code gets full
 * opacity and a check icon, and the other rows are dimmed. Each bind attaches a
 * LanguageItemClickListener that carries the row's position to the OnLanguageClickListener given
 * at construction. The current code is read again on every bind, so after a language change the
 * rows only update once they are bound again.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.model.Language;
import app.util.LocaleUtils;

import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter {

    public interface OnLanguageClickListener {
        void onLanguageSelected(int position);
    }

    /**
     * Held by reference; the positions reported on tap index into this list.
     */
    public final List<Language> languages;

    public final OnLanguageClickListener languageClickListener;

    public LanguageAdapter(List<Language> languages, OnLanguageClickListener languageClickListener) {
        super();
        this.languages = languages;
        this.languageClickListener = languageClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        boolean debugMode = ApplicationDelegate.debugMode;
        // Fetched for each row rather than once per adapter, so a row that is bound again shows
        // the latest setting.
        String languageCode = LocaleUtils.getLanguageCode(ApplicationDelegate.Companion.getAppContext());

        holder.nameView.setText(languages.get(position).name);
        // The position is fixed at bind time, so if items move without a new bind, taps report the
        // old index.
        holder.container.setOnClickListener(new LanguageItemClickListener(this, position));

        // A row whose code matches is shown at alpha 1.0 with the check icon. Any other row is
        // shown at 0.7 with the icon taken out of the layout.
        if (Intrinsics.areEqual(languageCode, languages.get(position).code)) {
            holder.nameView.setAlpha(1.0f);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setAlpha(0.7f);
            holder.checkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return languages.size();
    }

    public final static class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;
        public final TextView nameView;
        public final ImageView checkIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.rl_container);
            container = (ConstraintLayout) findViewById;

            View findViewById2 = itemView.findViewById(R.id.tv_language);
            nameView = (TextView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.iv_select);
            checkIcon = (ImageView) findViewById3;
        }
    }
}
