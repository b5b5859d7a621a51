package app.ui.handler;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.fragment.FragmentCollection;

import db.CollectionBinding;
import eb.DialogFactory;
import pc.Intrinsics;
import app.adapter.GalleryAdapter;

public final class DeleteDialogConfirm implements DialogFactory.DialogButtonListener {
    public final FragmentCollection collection;

    public DeleteDialogConfirm(FragmentCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onButtonClick(Dialog dialog) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        FragmentCollection collection = this.collection;
        // Edit mode is cleared first because the adapter's selection mode is copied from it below.
        collection.isEditing = false;
        CollectionBinding binding = collection.binding;
        Intrinsics.checkNotNull(binding);
        // 8 is View.GONE, so the root of the collection binding is hidden.
        binding.root.setVisibility(8);
        GalleryAdapter adapter = collection.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.selectionMode = collection.isEditing;
        RecyclerView.e_2 adapter1 = collection.adapter;
        Intrinsics.checkNotNull(adapter1);
        adapter1.d();
        collection.F();
    }
}
