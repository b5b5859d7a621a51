/*
 * Handles the cancel button of the collection screen's delete dialog. It closes the dialog and
 * leaves edit mode: the bottom bar is hidden, selection is turned off in the gallery adapter,
 * every row is redrawn and the fragment is refreshed through onResume.
 */
package app.ui.handler;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.fragment.FragmentCollection;

import com.dalmenix.relight.databinding.FragmentCollectionBinding;
import dialogs.DialogFactory;
import kotlin.jvm.internal.Intrinsics;
import app.adapter.GalleryAdapter;

public final class DeleteCancelListener implements DialogFactory.DialogButtonListener {
    public final FragmentCollection collection;

    public DeleteCancelListener(FragmentCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onAction(Dialog dialog) { onButtonClick(dialog); }

    public final void onButtonClick(Dialog dialog) {
        // A null dialog throws NullPointerException here, before any state changes.
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        FragmentCollection collection = this.collection;
        // Edit mode is cleared first because the adapter's selection mode is copied from it below.
        collection.isEditing = false;
        // The binding is bound again from the fragment's current view. requireView throws
        // IllegalStateException if that view is gone.
        FragmentCollectionBinding binding = FragmentCollectionBinding.bind(collection.requireView());
        Intrinsics.checkNotNull(binding);
        // 8 is View.GONE, so the bottom bar of the collection binding is hidden.
        binding.llBottomBar.setVisibility(8);
        GalleryAdapter adapter = collection.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.selectionMode = collection.isEditing;
        RecyclerView.Adapter adapter1 = collection.adapter;
        Intrinsics.checkNotNull(adapter1);
        // Rebinding every row removes the selection marks at once.
        adapter1.notifyDataSetChanged();
        collection.onResume();
    }
}
