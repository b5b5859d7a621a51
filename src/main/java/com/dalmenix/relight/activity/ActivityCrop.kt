/*
 * Loads the image named by the launching intent's data URI into a CropImageView and shows a
 * horizontal list of preset aspect ratios beneath it. The chosen ratio's list position is kept in
 * private SharedPreferences under "ratio_index": onCreate resets it to 0, onRatioSelected writes
 * it, and onResume reads it back and reapplies the lock. Position 0 leaves the crop free, and any
 * other position parses its "X:Y" string into the overlay's fixed ratio. A completed crop is saved
 * through ImageSaver before ActivityMain is brought forward, and the crop listeners registered in
 * onCreate are cleared again in onDestroy.
 */
package com.dalmenix.relight.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RatioAdapter
import app.model.ScreenRoute
import app.ui.handler.ClickListener
import app.ui.handler.MultiClickListener
import com.canhub.cropper.CropImageView
import app.model.AspectRatio
import com.dalmenix.relight.databinding.ActivityCropBinding
import com.dalmenix.relight.databinding.AdsContainerBinding
import app.ui.handler.ScreenClickListener
import app.review.ActionClickListener
import app.review.BannerAdActivity
import app.review.CropClickListener
import util.ImageSaver

class ActivityCrop : BannerAdActivity(), RatioAdapter.RatioClickListener,
    CropImageView.OnSetImageUriCompleteListener,
    CropImageView.OnCropImageCompleteListener {

    lateinit var binding: ActivityCropBinding
    /**
     * Nullable, but set in onCreate and dereferenced with !! afterwards, so it must not be read
     * before onCreate has run.
     */
    var preferences: SharedPreferences? = null
    var preferencesEditor: SharedPreferences.Editor? = null
    lateinit var mAdapterRatio: RatioAdapter
    /**
     * List positions are the values stored as "ratio_index", so reordering changes what a stored
     * index means; position 0 must stay the free entry because both ratio handlers treat 0 as
     * unlocked.
     */
    var ratios: ArrayList<AspectRatio> = ArrayList()
    @JvmField
    var cropRotation: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)
        // The file is named after the package and opened in private mode, shared with any other
        // code that opens it by the same name.
        preferences = getSharedPreferences(packageName, MODE_PRIVATE)
        preferencesEditor = preferences!!.edit()

        val imageUri = intent.data
        binding.cropImageView.setImageUriAsync(imageUri)
        binding.cropImageView.setOnSetImageUriCompleteListener(this)
        binding.cropImageView.setOnCropImageCompleteListener(this)

        binding.llBack.setOnClickListener(CropClickListener(this, 0))
        binding.tvDone.setOnClickListener(CropClickListener(this, 1))
        binding.ivFlipVertical.setOnClickListener(ScreenClickListener(2, this))
        binding.ivRotateLeft.setOnClickListener(ActionClickListener(0, this))
        binding.ivRotateRight.setOnClickListener(MultiClickListener(1, this))

        // Every ratio after the first must be two integers joined by ":" because it is split and
        // parsed with toInt; for example "235:100" gives 235 by 100, which is 2.35:1. The "0:0" of
        // "Free" is never parsed.
        ratios = ArrayList()
        ratios.add(AspectRatio("Free", "0:0", null))
        ratios.add(AspectRatio("Instagram Post", "1:1", "instagram"))
        ratios.add(AspectRatio("4:5", "4:5", "instagram"))
        ratios.add(AspectRatio("IG Story", "9:16", "instagram"))
        ratios.add(AspectRatio("Movie", "235:100", null))
        ratios.add(AspectRatio("5:4", "5:4", null))
        ratios.add(AspectRatio("3:4", "3:4", null))
        ratios.add(AspectRatio("Facebook Profile", "1:1", "facebook"))
        ratios.add(AspectRatio("4:3", "4:3", "facebook"))
        ratios.add(AspectRatio("2:3", "2:3", "pinterest"))
        ratios.add(AspectRatio("3:2", "3:2", null))
        ratios.add(AspectRatio("9:16", "9:16", null))
        ratios.add(AspectRatio("16:9", "16:9", null))
        ratios.add(AspectRatio("1:2", "1:2", null))
        ratios.add(AspectRatio("A4", "210:297", null))
        ratios.add(AspectRatio("Facebook Cover", "27:10", "facebook"))
        ratios.add(AspectRatio("Twitter", "2:1", "twitter"))
        binding.listRatios.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mAdapterRatio = RatioAdapter(this, ratios, this)
        binding.listRatios.adapter = mAdapterRatio
        // Resets the stored index on every creation, so the first onResume shows the free crop.
        // apply updates the in-memory preferences at once, so onResume's getInt already sees 0.
        preferencesEditor!!.putInt("ratio_index", DEFAULT_INDEX)
        preferencesEditor!!.apply()
        binding.rlNav.setOnClickListener(ClickListener(1, this))
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored choice on every return to the screen; for example index 3 gives
        // "9:16", which becomes setAspectRatio(9, 16).
        val i = preferences!!.getInt("ratio_index", DEFAULT_INDEX)
        if (i == 0) {
            binding.cropImageView.setFixedAspectRatio(false)
        } else {
            // An index outside the list, or an entry with a null ratio, throws here.
            val parts = ratios[i].ratio!!.split(":")
            val cropImageView = binding.cropImageView
            val aspectRatioX = parts[0].toInt()
            val aspectRatioY = parts[1].toInt()
            // Lock the crop overlay to the selected ratio
            cropImageView.setAspectRatio(aspectRatioX, aspectRatioY)
        }
    }

    override fun onSetImageUriComplete(
        view: CropImageView,
        uri: Uri,
        error: Exception?
    ) {
        // Only a failed load is reported; on success nothing more is done here.
        if (error != null) {
            Toast.makeText(this, "Image load failed: ${error.message}", Toast.LENGTH_LONG).show()
        }
    }

    override fun getAdSize(): AdsContainerBinding =
        binding.llAdsContainer

    override fun getScreenRoute(): ScreenRoute =
        ScreenRoute.CROP

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // No ad is shown when adLoader is null; the three lambdas passed in do nothing.
        adLoader?.showAd(this, ScreenRoute.CROP, {}, {}, {})
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the listeners stops the view from holding references back to this destroyed
        // activity.
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnCropImageCompleteListener(null)
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // Check for crop success or failure
        if (result.error == null) {
            // CROP SUCCESS: Result is available
            val croppedBitmap: Bitmap = result.bitmap!!
            ImageSaver.save(this, croppedBitmap)

            val intent = Intent(this, ActivityMain::class.java)
            // If ActivityMain is already in the back stack, CLEAR_TOP removes the activities above
            // it, this one included, and the extra carries "collection" as the screen to show.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("FRAGMENT_TO_SHOW", "collection")
            startActivity(intent)
        } else {
            // CROP FAILED: Error is available
            val error = result.error
            Toast.makeText(this, "Crop failed: ${error?.message}", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Uses the same parsing as onResume, then stores the index so that a later onResume restores
     * the same lock.
     */
    override fun onRatioSelected(index: Int) {
        if (index == 0) {
            binding.cropImageView.setFixedAspectRatio(false)
        } else {
            val parts = ratios[index].ratio!!.split(":")
            val cropImageView = binding.cropImageView
            val aspectRatioX = parts[0].toInt()
            val aspectRatioY = parts[1].toInt()
            // Lock the crop overlay to the selected ratio
            cropImageView.setAspectRatio(aspectRatioX, aspectRatioY)
        }
        preferencesEditor!!.putInt("ratio_index", index)
        preferencesEditor!!.apply()
        // Rebinds every row of the list once the stored index has changed.
        mAdapterRatio.notifyDataSetChanged()
    }
}
