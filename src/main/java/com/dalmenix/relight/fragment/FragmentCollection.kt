/*
 * Lists the JPEG files of the collection directory in a three-column grid and opens a tapped one
 * in a photo viewer after InterstitialManager.showAd. onResume rebuilds photos and a new
 * GalleryAdapter each time the screen returns, and hides the container when nothing is found. A
 * long press turns on edit mode, in which taps toggle selection and keep selectedCount, and Delete
 * is enabled while that count is above zero; Cancel leaves edit mode. selectedIndex is set on each
 * tap and is what openPhotoView reads when the ad callbacks run. When the viewer returns a result,
 * the rating screen follows after a short delay.
 */
package com.dalmenix.relight.fragment

import app.ads.InterstitialManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.handler.HiltFragmentBase
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import com.dalmenix.relight.activity.ActivityPhotoView
import com.dalmenix.relight.activity.ActivitySelectPhoto
import com.dalmenix.relight.activity.RateAppActivity
import com.dalmenix.relight.databinding.FragmentCollectionBinding
import app.review.ActionClickListener
import app.adapter.GalleryAdapter
import java.io.File
import java.util.Arrays
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dalmenix.relight.model.GridItemModel as GalleryImage
import app.model.ScreenRoute
import sorting.FileComparators
import util.FileUtils
import util.HtmlUtils
import util.SystemUiUtils

/** FragmentCollection shows a gallery of the JPEG images in the collection directory. */
class FragmentCollection :
        HiltFragmentBase(R.layout.fragment_collection),
        GalleryAdapter.OnGalleryItemClickListener {

    /**
     * Set once onViewCreated has found every required view; onResume and the click listeners reach
     * it through binding.
     */
    private var _binding: FragmentCollectionBinding? = null
    /**
     * Throws if used before onViewCreated has set _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var interstitialManager: InterstitialManager

    /**
     * Rebuilt on every onResume; positions reported by GalleryAdapter index into this list.
     */
    @JvmField
    var photos = ArrayList<GalleryImage>()
    @JvmField
    var adapter: GalleryAdapter? = null
    /**
     * True from a long press until Cancel; decides whether a tap toggles selection or opens the
     * viewer.
     */
    @JvmField
    var isEditing = false
    private var selectedIndex = UNSET_POSITION
    /**
     * Moves by one on each toggle in edit mode: selecting two photos and then deselecting one
     * leaves 1, so Delete stays enabled.
     */
    @JvmField
    var selectedCount = 0

    /**
     * The callback ignores the result code, so the picker opens whether the request succeeded or
     * was cancelled.
     */
    @JvmField
    val deleteRequestLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { openSelectPhoto() }

    // Shows the rating screen shortly after a result comes back.
    private val activityResultLauncher =
            registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
            ) {
                        // Runs in the fragment's lifecycleScope, so the pending rating screen is
                        // dropped if the fragment is destroyed during the 500 ms wait.
                        lifecycleScope.launch {
                            delay(500L)
                            withContext(Dispatchers.Main) {
                                startActivity(Intent(requireContext(), RateAppActivity::class.java), null)
                            }
                        }
            }

    override fun onResume() {
        super.onResume()
        SystemUiUtils.applySystemUi(requireActivity(), false, false)
        // Cleared first so that coming back from another screen does not add the same files a
        // second time.
        photos.clear()
        val customCollectionDir: File = FileUtils.getCollectionDir()
        if (customCollectionDir.isDirectory) {
            val images = customCollectionDir.listFiles()
            // The grid shows the files in the order that FileComparators.DEFAULT gives.
            Arrays.sort(images, FileComparators.DEFAULT)
            for (i in images.indices) {
                val galleryImage = GalleryImage()
                val filePath = images[i].absolutePath
                // Only paths ending in jpg are kept and other files are skipped, so a position in
                // photos need not match an index in images.
                if (filePath.endsWith("jpg")) {
                    galleryImage.filePath = images[i].absolutePath
                    photos.add(galleryImage)
                }
            }
        }
        // A fresh adapter is made on every resume, over the same photos list.
        adapter = GalleryAdapter(this, photos, ApplicationDelegate.appContext)
        adapter!!.itemClickListener = this
        binding.rvPhoto.layoutManager =
                GridLayoutManager(ApplicationDelegate.appContext, 3)
        binding.rvPhoto.adapter = adapter
        // An empty or missing directory leaves photos empty and hides rlContainer.
        binding.rlContainer.visibility =
                if (photos.size == 0) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout's views, failing on the first one that is missing.
        view as ConstraintLayout
        // missingId moves forward before each lookup, so if a view is absent the exception names
        // the first one not found.
        var missingId = R.id.ll_bottom_bar
        var bound: FragmentCollectionBinding? = null
        val llBottomBar = ViewBindings.findChildViewById<View>(view, R.id.ll_bottom_bar) as LinearLayout?
        if (llBottomBar != null) {
            missingId = R.id.rl_container
            val rlContainer = ViewBindings.findChildViewById<View>(view, R.id.rl_container) as RelativeLayout?
            if (rlContainer != null) {
                missingId = R.id.rv_photo
                val rvPhoto = ViewBindings.findChildViewById<View>(view, R.id.rv_photo) as RecyclerView?
                if (rvPhoto != null) {
                    missingId = R.id.tv_cancel
                    val tvCancel = ViewBindings.findChildViewById<View>(view, R.id.tv_cancel) as TextView?
                    if (tvCancel != null) {
                        missingId = R.id.tv_delete
                        val tvDelete = ViewBindings.findChildViewById<View>(view, R.id.tv_delete) as TextView?
                        if (tvDelete != null) {
                            missingId = R.id.tv_message
                            val tvMessage = ViewBindings.findChildViewById<View>(view, R.id.tv_message) as TextView?
                            if (tvMessage != null) {
                                missingId = R.id.tv_nav
                                // tv_nav must exist but is not kept in the binding.
                                if ((ViewBindings.findChildViewById<View>(view, R.id.tv_nav) as TextView?) != null) {
                                    missingId = R.id.tv_start_edit
                                    val tvStartEdit = ViewBindings.findChildViewById<View>(view, R.id.tv_start_edit) as TextView?
                                    if (tvStartEdit != null) {
                                        bound =
                                                FragmentCollectionBinding(
                                                        view,
                                                        llBottomBar,
                                                        rlContainer,
                                                        rvPhoto,
                                                        tvCancel,
                                                        tvDelete,
                                                        tvMessage,
                                                        tvStartEdit
                                                )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (bound == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        _binding = bound

        val sp =
                ApplicationDelegate.appContext.getSharedPreferences(
                        ApplicationDelegate.appContext.packageName,
                        Context.MODE_PRIVATE
                )
        val editor = sp.edit()

        binding.tvStartEdit.setOnClickListener { openSelectPhoto() }

        // The message string takes the app name as its format argument and is rendered as HTML.
        binding.tvMessage.text =
                HtmlUtils.fromHtml(String.format(getString(R.string.message_no_photo_edit), getString(R.string.app_name)))

        // Leaves edit mode, hides the bottom bar and passes the mode to the adapter before a full
        // refresh.
        binding.tvCancel.setOnClickListener {
            isEditing = false
            binding.llBottomBar.visibility = View.GONE
            adapter!!.selectionMode = isEditing
            adapter!!.notifyDataSetChanged()
        }

        // Asks to delete the selected photos (the confirm dialog).
        binding.tvDelete.setOnClickListener(ActionClickListener(6, this))
    }

    override fun onItemClick(position: Int) {
        // Stored before branching because openPhotoView reads it later, from the ad callbacks.
        selectedIndex = position
        if (isEditing) {
            photos[selectedIndex].isSelected =
                    !photos[selectedIndex].isSelected
            adapter!!.notifyDataSetChanged()
            selectedCount =
                    if (photos[selectedIndex].isSelected) selectedCount + 1
                    else selectedCount - 1
            binding.tvDelete.isEnabled = selectedCount > 0
        } else {
            // Every entry built in onResume() has a filePath ending in "jpg", so this check always passes
            // for those entries.
            val filePath = photos[selectedIndex].filePath!!
            if (filePath.endsWith("jpg")) {
                // All three callbacks open the viewer, so whichever of them showAd calls, the
                // tapped photo opens.
                interstitialManager.showAd(
                        requireActivity(),
                        ScreenRoute.COLLECTION,
                        { openPhotoView() },
                        { openPhotoView() },
                        { openPhotoView() }
                )
            }
            photos[selectedIndex].isSelected =
                    !photos[selectedIndex].isSelected
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onItemLongClick() {
        // A long press while already editing changes nothing.
        if (!isEditing) {
            isEditing = true
            binding.llBottomBar.visibility = View.VISIBLE
            adapter!!.selectionMode = isEditing
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun openSelectPhoto() {
        val intent =
                Intent(ApplicationDelegate.appContext, ActivitySelectPhoto::class.java)
        intent.putExtra("previous_act", "activity_main")
        startActivity(intent, null)
    }

    private fun openPhotoView() {
        val intent =
                Intent(ApplicationDelegate.appContext, ActivityPhotoView::class.java)
        // Uses selectedIndex from the last onItemClick; the result comes back to
        // activityResultLauncher.
        intent.putExtra("display_file_path", photos[selectedIndex].filePath)
        intent.putExtra("previous_act", "activity_main")
        activityResultLauncher.launch(intent)
    }

    companion object {
        /**
         * selectedIndex starts at this value, so it points to the first entry until an item is
         * clicked.
         */
        const val UNSET_POSITION = 0

        /** The Java ad actions (CollectionAction, CollectionAdDismissedAction, CollectionAdFailedAction) open the picker through this. */
        @JvmStatic
        fun openSelectPhoto(fragment: FragmentCollection) = fragment.openSelectPhoto()
    }
}
