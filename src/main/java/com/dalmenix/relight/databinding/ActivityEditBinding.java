/*
 * Holds typed references to every view of the relight editor layout: back buttons and labels for
 * each panel, undo, redo and origin controls, lighting, texture and blur tools, colour and texture
 * lists, an intensity slider, an OpenGL surface, a zoomable photo, crop controls and the included
 * ads container. Both inflate overloads end in bind, which looks up all 36 child ids inside one
 * constructor call, wraps the ads container in its own binding and casts the root to
 * ConstraintLayout. The references are fixed once the constructor has run.
 */
package com.dalmenix.relight.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.dalmenix.relight.R;
import com.dalmenix.relight.enlight.view.ScrollingIntensityView;
import com.github.chrisbanes.photoview.PhotoView;

/** View binding of layout/activity_edit.xml (the relight editor: editor, preview and crop panels). */
public final class ActivityEditBinding {
    public final ConstraintLayout rootView;
    /**
     * Panel containers; hiding one also hides every view laid out inside it.
     */
    public final ConstraintLayout clCrop;
    public final ConstraintLayout clPreview;
    /**
     * The crop panel's CropImageView; ActivityCropBinding binds a separate instance from its own
     * layout.
     */
    public final CropImageView cropImageView;
    public final FrameLayout flMask;
    public final ImageView ivBackCrop;
    /**
     * Three back buttons, one per panel, each with a same-named TextView further down.
     */
    public final ImageView ivBackEditor;
    public final ImageView ivBackPreview;
    public final ImageView ivBlur;
    public final ImageView ivFlipHorizontal;
    public final ImageView ivFlipVertical;
    public final ImageView ivLighting;
    public final ImageView ivOriginDisplay;
    public final ImageView ivRedo;
    public final ImageView ivRotateLeft;
    public final ImageView ivRotateRight;
    public final ImageView ivTexture;
    public final ImageView ivUndo;
    public final RecyclerView listRatios;
    /**
     * Nested binding of the included ads container, reached through its own fields.
     */
    public final AdsContainerBinding llAdsContainer;
    public final LinearLayout llCrop;
    public final LinearLayout llIdea;
    public final LinearLayout llLighting;
    public final LinearLayout llOrigin;
    public final LinearLayout llSave;
    public final LinearLayout llTexture;
    /**
     * Zoomable image view from the PhotoView library.
     */
    public final PhotoView photoView;
    public final RecyclerView rcvColor;
    public final RecyclerView rcvTexture;
    public final RelativeLayout rlAdjust;
    public final ScrollingIntensityView sldIntensity;
    /**
     * GLSurfaceView draws nothing until a renderer is set on it, and the binding sets none.
     */
    public final GLSurfaceView surfaceView;
    public final TextView tvBackCrop;
    public final TextView tvBackEditor;
    public final TextView tvBackPreview;
    public final TextView tvCropSave;
    public final TextView tvDone;

    /**
     * Thirty-seven positional parameters, most sharing the ImageView, LinearLayout, RecyclerView
     * or TextView types, so the compiler cannot catch two swapped arguments; bind must pass them
     * in exactly this order.
     */
    public ActivityEditBinding(ConstraintLayout rootView,
            ConstraintLayout clCrop,
            ConstraintLayout clPreview,
            CropImageView cropImageView,
            FrameLayout flMask,
            ImageView ivBackCrop,
            ImageView ivBackEditor,
            ImageView ivBackPreview,
            ImageView ivBlur,
            ImageView ivFlipHorizontal,
            ImageView ivFlipVertical,
            ImageView ivLighting,
            ImageView ivOriginDisplay,
            ImageView ivRedo,
            ImageView ivRotateLeft,
            ImageView ivRotateRight,
            ImageView ivTexture,
            ImageView ivUndo,
            RecyclerView listRatios,
            AdsContainerBinding llAdsContainer,
            LinearLayout llCrop,
            LinearLayout llIdea,
            LinearLayout llLighting,
            LinearLayout llOrigin,
            LinearLayout llSave,
            LinearLayout llTexture,
            PhotoView photoView,
            RecyclerView rcvColor,
            RecyclerView rcvTexture,
            RelativeLayout rlAdjust,
            ScrollingIntensityView sldIntensity,
            GLSurfaceView surfaceView,
            TextView tvBackCrop,
            TextView tvBackEditor,
            TextView tvBackPreview,
            TextView tvCropSave,
            TextView tvDone) {
        // Plain field assignment; nothing passed in is checked here.
        this.rootView = rootView;
        this.clCrop = clCrop;
        this.clPreview = clPreview;
        this.cropImageView = cropImageView;
        this.flMask = flMask;
        this.ivBackCrop = ivBackCrop;
        this.ivBackEditor = ivBackEditor;
        this.ivBackPreview = ivBackPreview;
        this.ivBlur = ivBlur;
        this.ivFlipHorizontal = ivFlipHorizontal;
        this.ivFlipVertical = ivFlipVertical;
        this.ivLighting = ivLighting;
        this.ivOriginDisplay = ivOriginDisplay;
        this.ivRedo = ivRedo;
        this.ivRotateLeft = ivRotateLeft;
        this.ivRotateRight = ivRotateRight;
        this.ivTexture = ivTexture;
        this.ivUndo = ivUndo;
        this.listRatios = listRatios;
        this.llAdsContainer = llAdsContainer;
        this.llCrop = llCrop;
        this.llIdea = llIdea;
        this.llLighting = llLighting;
        this.llOrigin = llOrigin;
        this.llSave = llSave;
        this.llTexture = llTexture;
        this.photoView = photoView;
        this.rcvColor = rcvColor;
        this.rcvTexture = rcvTexture;
        this.rlAdjust = rlAdjust;
        this.sldIntensity = sldIntensity;
        this.surfaceView = surfaceView;
        this.tvBackCrop = tvBackCrop;
        this.tvBackEditor = tvBackEditor;
        this.tvBackPreview = tvBackPreview;
        this.tvCropSave = tvCropSave;
        this.tvDone = tvDone;
    }

    /**
     * Returns the root that bind received, already typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so layout params on the XML root are dropped
     * by the inflater.
     */
    public static ActivityEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false; parent, if given, only shapes the root's layout
        // params, and the addView below does any attaching, throwing if attachToParent is true
        // while parent is null.
        View root = inflater.inflate(R.layout.activity_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every find result takes its type from the constructor parameter it fills; the twentieth
     * argument, for example, is not a view but AdsContainerBinding.bind applied to the ads
     * container view.
     */
    public static ActivityEditBinding bind(View rootView) {
        return new ActivityEditBinding((ConstraintLayout) rootView,
                Bindings.find(rootView, R.id.cl_crop),
                Bindings.find(rootView, R.id.cl_preview),
                Bindings.find(rootView, R.id.cropImageView),
                Bindings.find(rootView, R.id.fl_mask),
                Bindings.find(rootView, R.id.iv_back_crop),
                Bindings.find(rootView, R.id.iv_back_editor),
                Bindings.find(rootView, R.id.iv_back_preview),
                Bindings.find(rootView, R.id.iv_blur),
                Bindings.find(rootView, R.id.iv_flip_horizontal),
                Bindings.find(rootView, R.id.iv_flip_vertical),
                Bindings.find(rootView, R.id.iv_lighting),
                Bindings.find(rootView, R.id.iv_origin_display),
                Bindings.find(rootView, R.id.iv_redo),
                Bindings.find(rootView, R.id.iv_rotate_left),
                Bindings.find(rootView, R.id.iv_rotate_right),
                Bindings.find(rootView, R.id.iv_texture),
                Bindings.find(rootView, R.id.iv_undo),
                Bindings.find(rootView, R.id.list_ratios),
                AdsContainerBinding.bind(Bindings.find(rootView, R.id.ll_ads_container)),
                Bindings.find(rootView, R.id.ll_crop),
                Bindings.find(rootView, R.id.ll_idea),
                Bindings.find(rootView, R.id.ll_lighting),
                Bindings.find(rootView, R.id.ll_origin),
                Bindings.find(rootView, R.id.ll_save),
                Bindings.find(rootView, R.id.ll_texture),
                Bindings.find(rootView, R.id.photo_view),
                Bindings.find(rootView, R.id.rcv_color),
                Bindings.find(rootView, R.id.rcv_texture),
                Bindings.find(rootView, R.id.rl_adjust),
                Bindings.find(rootView, R.id.sld_intensity),
                Bindings.find(rootView, R.id.surface_view),
                Bindings.find(rootView, R.id.tv_back_crop),
                Bindings.find(rootView, R.id.tv_back_editor),
                Bindings.find(rootView, R.id.tv_back_preview),
                Bindings.find(rootView, R.id.tv_crop_save),
                Bindings.find(rootView, R.id.tv_done));
    }
}
