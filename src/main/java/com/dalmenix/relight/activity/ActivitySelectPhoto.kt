/*
 * Loads every non-GIF image from MediaStore, groups the images into albums by bucket id, and shows
 * either all photos or one album in a three-column photo grid, with a collapsible album list above
 * it. onCreate builds allPhotos, albums, the adapters and itemSize, restores the last album choice
 * from SharedPreferences, and then calls updateViews, which reads all of that state. Choosing an
 * album in onAlbumClick and the initial restore both go through updateViews, which swaps the grid
 * adapter and writes the choice back under "album_selected". Tapping a photo first goes through
 * interstitialManager.showAd, and each of its callbacks opens the same photo for editing.
 */
package com.dalmenix.relight.activity

import app.adapter.GalleryAlbumAdapter
import app.adapter.GalleryPhotoAdapter
import app.adapter.OnGalleryAlbumClickListener
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Point
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.InterstitialManager
import app.ui.handler.MultiClickListener
import com.dalmenix.relight.R
import com.dalmenix.relight.data.model.GalleryAlbum
import com.dalmenix.relight.data.model.PhotoItem
import com.dalmenix.relight.databinding.ActivitySelectPhotoBinding
import com.dalmenix.relight.databinding.AdsContainerBinding
import java.text.SimpleDateFormat
import app.ui.handler.ScreenClickListener
import app.model.ScreenRoute
import app.review.NavigationClickListener
import app.review.PhotoDateComparator
import app.review.PhotoSelectHiltActivity
import app.review.SelectPhotoClickListener
import app.ui.handler.ClickListener
import javax.inject.Inject

class ActivitySelectPhoto : PhotoSelectHiltActivity(), OnGalleryAlbumClickListener {

    override fun getAdSize(): AdsContainerBinding = binding.llAdsContainer
    override fun getScreenRoute(): ScreenRoute = ScreenRoute.SELECT_PHOTO
    lateinit var binding: ActivitySelectPhotoBinding
    @Inject
    lateinit var interstitialManager: InterstitialManager

    private val pickedPhotos: ArrayList<kotlin.String> = ArrayList()

    /**
     * Flat list of every loaded photo, built album by album in album order, with each album's
     * photos in that album's sorted order.
     */
    var allPhotos: ArrayList<PhotoItem>? = null
    /**
     * After onCreate, index 0 holds an extra album with id -1 that wraps allPhotos, but only when
     * at least one photo was found.
     */
    var albums: ArrayList<GalleryAlbum>? = null
    var albumAdapter: GalleryAlbumAdapter? = null
    var allPhotosAdapter: GalleryPhotoAdapter? = null
    var albumPhotosAdapter: GalleryPhotoAdapter? = null
    var selectedAlbum: GalleryAlbum? = null
    var itemSize: Int = 0
    @JvmField
    var isAlbumListShown: Boolean = false
    /**
     * 0 (DEFAULT_VALUE) means the all-photos view; any other value must match selectedAlbum's id
     * so that updateViews and openPhoto use the album list.
     */
    var selectedAlbumId: Long = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        // getAdSize reads the lateinit binding, so binding must be assigned before anything calls
        // it, including a call made during super.onCreate.
        binding = ActivitySelectPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        this.allPhotos = kotlin.collections.ArrayList()

        // LinkedHashMap keeps albums in order of first appearance. Because rows arrive newest
        // DATE_TAKEN first, the album holding the newest photo comes first.
        val albumMap: LinkedHashMap<kotlin.Long, GalleryAlbum> = LinkedHashMap()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
        )

        // The selection "MIME_TYPE != ?" with the GIF MIME type leaves GIFs out of the results.
        val mimeType: kotlin.String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif")
        val selectionArgs = arrayOf<kotlin.String?>(mimeType)
        val cursor: Cursor? = this.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            MediaStore.Images.Media.MIME_TYPE + "!=?",
            selectionArgs,
            MediaStore.Images.Media.DATE_TAKEN + " DESC"
        )

        val tempAlbums: ArrayList<GalleryAlbum> = ArrayList<GalleryAlbum>()
        val byImageSource: ArrayList<kotlin.String?> = ArrayList()

        // If the cursor is null or has no rows, no albums are built and allPhotos stays empty.
        if ((((cursor != null) && (cursor.count > 0)) && cursor.moveToFirst())) {
            val bucketNameColumnIndex: kotlin.Int = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val dataColumnIndex: kotlin.Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val idColumnIndex: kotlin.Int = cursor.getColumnIndex(MediaStore.Images.Media._ID)
            val albumIdColumnIndex: kotlin.Int = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
            val takenDateIndex: kotlin.Int = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)

            do {
                val albumName: kotlin.String? = cursor.getString(bucketNameColumnIndex)

                // Rows without a bucket name are skipped entirely, so their images appear in no
                // album and not in allPhotos.
                if (albumName != null) {
                    val takenDateVal: kotlin.Long = cursor.getLong(takenDateIndex)

                    val photoUri: kotlin.String = cursor.getString(dataColumnIndex)
                    val albumIdMain: kotlin.Long = cursor.getLong(albumIdColumnIndex)

                    var album: GalleryAlbum? = albumMap[albumIdMain]
                    val tempItem: PhotoItem
                    // The first row seen for a bucket creates the album, so the album's mTakenDate
                    // comes from that row's DATE_ADDED value.
                    if (album == null) {
                        album = GalleryAlbum(albumIdMain, albumName)

                        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(takenDateVal)

                        album.mTakenDate = date

                        tempItem = PhotoItem()
                        val date2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(takenDateVal)
                        (tempItem).mTakenDate = date2
                        (tempItem).mPhotoUri = photoUri
                        album.getPhotoList().add(tempItem)

                        albumMap[albumIdMain] = album
                    } else {
                        tempItem = PhotoItem()
                        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(takenDateVal)
                        (tempItem).mTakenDate = date
                        (tempItem).mPhotoUri = photoUri
                        album.getPhotoList().add(tempItem)
                    }

                    val photoList = album.getPhotoList()

                    // The album's list is sorted again with PhotoDateComparator after every
                    // insertion, so its order comes from the comparator, not from the query order.
                    if (photoList.size > 1) {
                        photoList.sortWith(PhotoDateComparator<PhotoItem>())
                    }
                }
            } while (cursor.moveToNext())

            tempAlbums.addAll<GalleryAlbum>(albumMap.values)
        }

        cursor!!.close()
        this.allPhotos!!.clear()
        val albumTempIterator: kotlin.collections.Iterator<GalleryAlbum> = tempAlbums.iterator()

        while (albumTempIterator.hasNext()) {
            this.allPhotos!!.addAll(albumTempIterator.next().getPhotoList())
        }

        // Hides the whole content container when no photos were found.
        binding.rlContainer.setVisibility(if ((this.allPhotos!!.size == 0)) View.GONE else View.VISIBLE)

        binding.tvShowAllPhoto.text =
            ("All Photos " + "(" + this.allPhotos!!.size + ")")

        val screenSize: Point = Point()
        this.getWindowManager().getDefaultDisplay().getSize(screenSize)

        // Splits the screen width into three columns after taking 2 px off. For example, a 1080 px
        // wide screen gives (1080 - 2) / 3 = 359 px per item.
        this.itemSize = ((screenSize.x - 2) / 3)
        this.allPhotosAdapter = GalleryPhotoAdapter(this, this.allPhotos!!, this.itemSize)
        // albums is the same list object as tempAlbums, so the insert at index 0 below changes
        // that list.
        this.albums = tempAlbums
        val previousActivityName =
            getIntent().getExtras()!!.getString("previous_act")

        // The synthetic album uses id -1 and shares the allPhotos list instance rather than
        // holding its own list.
        if ((this.allPhotos!!.size > 0)) {
            val allPhotosAlbum =
                GalleryAlbum(-1, this.getString(R.string.all_photo))

            allPhotosAlbum.setPhotoList(this.allPhotos!!)
            this.albums!!.add(0, allPhotosAlbum)
        }
        this.albumAdapter = GalleryAlbumAdapter(this, this.albums!!, this)
        // A grid with a single column makes the album picker show as a vertical list.
        val layoutManager = GridLayoutManager(this, 1)
        binding.gvAlbum.setLayoutManager(layoutManager)
        binding.gvAlbum.setAdapter(this.albumAdapter)

        binding.rlShowAlbumList.setOnClickListener(
            SelectPhotoClickListener(4, this)
        )

        binding.tvShowAllPhoto.setOnClickListener(
            ScreenClickListener(6, this)
        )

        binding.rlAlbumList.setOnClickListener(
            ClickListener(5, this)
        )

        binding.ivClose.setOnClickListener(
            MultiClickListener(4, this)
        )

        this.isAlbumListShown = false

        // Restores the album chosen last time. A missing key gives DEFAULT_VALUE, which means all
        // photos.
        this.selectedAlbumId = (this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE)
            .getLong("album_selected", DEFAULT_VALUE.toLong()))
        if (this.selectedAlbumId != DEFAULT_VALUE.toLong()) {
            // Only a matching album gets albumPhotosAdapter. If none matches, selectedAlbum stays
            // null and the reset below avoids a null dereference in updateViews.
            for (album in this.albums!!) {
                if (album.getAlbumId() == this.selectedAlbumId) {
                    this.selectedAlbum = album
                    this.albumPhotosAdapter = GalleryPhotoAdapter(
                        this, this.selectedAlbum!!.getPhotoList(), this.itemSize
                    )
                    break
                }
            }
            // The stored album no longer exists, so fall back to all photos
            if (this.selectedAlbum == null) {
                this.selectedAlbumId = DEFAULT_VALUE.toLong()
            }
        }

        // Must run after the adapters and selection are set, because both branches of updateViews
        // dereference them with !!.
        this.updateViews()

        // All three callbacks passed to showAd open the same tapped position, so the photo opens
        // whichever way the ad flow ends.
        binding.gvPhoto.setOnItemClickListener(AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                    interstitialManager.showAd(
                        this,
                        ScreenRoute.SELECT_PHOTO,
                        { openPhoto(this, position) },
                        { openPhoto(this, position) },
                        { openPhoto(this, position) }
                    )
        })

        binding.topAppBar.setNavigationOnClickListener(NavigationClickListener())
    }


    fun navigateToMain() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above ActivityMain when an instance of
        // it is already in the task.
        val intent = Intent(this, ActivityMain::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }



    private fun openPhoto(photo: ActivitySelectPhoto, i: Int) {
        // Picks the list that backs the adapter currently in the grid, so position indexes the
        // same items the user sees.
        val list: ArrayList<PhotoItem>? = if ((photo.selectedAlbumId == 0L)) photo.allPhotos else photo.selectedAlbum!!.getPhotoList()

        photo.handleSelectedFile(
            list!![i].mPhotoUri,
            ActivityEdit(),
            { }
        )
    }

    /**
     * Applies the album-list flag and the current selection to the UI. The photo grid is disabled
     * while the album list is open, so taps reach only the list.
     */
    fun updateViews() {
        val arrowsIcon: kotlin.Int

        if (this.isAlbumListShown) {
            binding.rlAlbumList.setVisibility(View.VISIBLE)
            binding.gvPhoto.setEnabled(false)
            arrowsIcon = R.drawable.ic_arrow_up_24dp
        } else {
            binding.rlAlbumList.setVisibility(View.GONE)
            binding.gvPhoto.setEnabled(true)
            arrowsIcon = R.drawable.ic_arrow_down_24dp
        }

        binding.ivArrow.setImageDrawable(this.getDrawable(arrowsIcon))

        var albumName: kotlin.String
        var photoCount: kotlin.Int
        var albumId: kotlin.Long
        var spEditor: SharedPreferences.Editor? = null

        // Labels longer than 15 characters keep their first 12 characters plus "...". For example,
        // a 20-character name with 8 photos becomes 12 characters + "...(8)", while "Camera" with
        // 8 photos becomes "Camera (8)".
        if ((this.selectedAlbumId == DEFAULT_VALUE.toLong())) {
            binding.gvPhoto.setAdapter(this.allPhotosAdapter)
            this.allPhotosAdapter!!.notifyDataSetChanged()

            albumName = this.getResources().getString(R.string.all_photo)
            photoCount = this.allPhotos!!.size
            val maxLen = 15
            val countStr = genCountString(photoCount)

            if (albumName.length > maxLen) {
                albumName =
                    (albumName.substring(0, maxLen - 3) + "..." + countStr)
            } else {
                albumName = (albumName + " " + countStr)
            }

            spEditor = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE).edit()
            // Stores 0 so the next launch opens the all-photos view.
            spEditor.putLong("album_selected", 0L)
        } else {
            binding.gvPhoto.setAdapter(this.albumPhotosAdapter)
            this.albumPhotosAdapter!!.notifyDataSetChanged()

            albumName = this.selectedAlbum!!.getAlbumName()
            photoCount = this.selectedAlbum!!.getPhotoList().size
            val maxLen = 15
            val countStr = genCountString(photoCount)
            if (albumName.length > maxLen) {
                albumName =
                    (albumName.substring(0, maxLen - 3) + "..." + countStr)
            } else {
                albumName = (albumName + " " + countStr)
            }

            // Stores the album's id so onCreate can reselect it. The synthetic album stores -1,
            // which matches again only if photos exist on the next launch.
            albumId = this.selectedAlbum!!.getAlbumId()
            spEditor = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE).edit()
            spEditor.putLong("album_selected", albumId)
        }

        // apply() writes the preference asynchronously, so the UI update below does not wait for
        // the disk write.
        spEditor!!.apply()
        binding.tvAlbumName.setText(albumName)
    }

    fun genCountString(photoCount: kotlin.Int): kotlin.String {
        return "(" + photoCount + ")"
    }

    /**
     * Choosing the synthetic all-photos album sets selectedAlbumId to -1, not 0. updateViews then
     * takes the album branch and shows that album's list, which is allPhotos.
     */
    public override fun onAlbumClick(album: GalleryAlbum) {
        this.selectedAlbum = album
        this.albumPhotosAdapter = GalleryPhotoAdapter(
            this, this.selectedAlbum!!.getPhotoList(), this.itemSize
        )
        this.isAlbumListShown = false
        this.selectedAlbumId = this.selectedAlbum!!.getAlbumId()
        this.updateViews()
    }

    /**
     * The default back handling runs first. After that, "activity_main" as previous_act triggers
     * the dispatcher again, and any other value returns to ActivityMain through navigateToMain.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val previousActivityName: kotlin.String? = getIntent().getExtras()!!.getString("previous_act")

        if ((getIntent().getExtras()!!
                .getString("previous_act") == "activity_main")
        ) {
            this.onBackPressedDispatcher.onBackPressed()
        } else if ((getIntent().getExtras()!!
                .getString("previous_act") == "activity_result")) {
            navigateToMain()
        } else {
            navigateToMain()
        }
    }

    companion object {
        /**
         * Sentinel for "no album chosen". It is shared by the preference default, selectedAlbumId
         * and the branch in updateViews.
         */
        const val DEFAULT_VALUE = 0
    }
}
