package com.dalmenix.relight.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.dalmenix.relight.R
import app.ads.InterstitialManager
import com.dalmenix.relight.databinding.ActivityTutorialBinding
import com.dalmenix.relight.databinding.AdsContainerBinding
import app.model.ScreenRoute
import app.review.InjectableTutorialActivity
import app.adapter.TutorialPagerAdapter

/**
 * Tutorial pager with arrow buttons, a dots indicator and two ways to close.
 */
class ActivityTutorial : InjectableTutorialActivity() {
    companion object {
        const val START_PAGE = 0
    }

    lateinit var binding: ActivityTutorialBinding
    lateinit var interstitialManager: InterstitialManager

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Thiết lập Adapter cho ViewPager
        val adapter = TutorialPagerAdapter(this)
        binding.pager.adapter = adapter

        // Gắn ViewPager với DotsIndicator
        binding.indicator.setViewPager(binding.pager)

        // Lắng nghe sự kiện thay đổi trang để cập nhật mũi tên
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Keeps the arrows right after swipes, not only after arrow clicks.
                updateArrows()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Hiển thị trang bắt đầu
        binding.pager.currentItem = START_PAGE

        // Cập nhật trạng thái mũi tên ban đầu
        updateArrows()

        // Xử lý sự kiện click nút Back
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Xử lý sự kiện click mũi tên trái (previous)
        binding.ivArrowLeft.setOnClickListener {
            val currentItem: Int = binding.pager.getCurrentItem()
            // Clicks on the first page do nothing, so the index never drops below START_PAGE.
            if (currentItem > START_PAGE) {
                binding.pager.setCurrentItem(currentItem - 1, true)
                updateArrows() // Cập nhật mũi tên ngay lập tức
            }
        }

        // Xử lý sự kiện click mũi tên phải (next)
        binding.ivArrowRight.setOnClickListener {
            val currentItem: Int = binding.pager.getCurrentItem()
            val adapter = binding.pager.getAdapter()
            // A null adapter or the last page makes the click do nothing; with 3 pages, index 2 is
            // the last.
            if (adapter != null && currentItem < adapter.count - 1) {
                binding.pager.setCurrentItem(currentItem + 1, true)
                updateArrows() // Cập nhật mũi tên ngay lập tức
            }
        }

        // Xử lý sự kiện click nút "Close Guide" (nếu cần)
        binding.tvCloseGuide.setOnClickListener {
            onBackPressed()
        }
    }

    // Cập nhật trạng thái của mũi tên dựa trên vị trí trang hiện tại
    fun updateArrows() {
        // The arrow images depend only on the page index, never on the adapter's page count.
        val currentItem: Int = binding.pager.getCurrentItem()
        val left: Drawable
        val right: Drawable

        // Mũi tên trái
        left = if (currentItem == START_PAGE) {
            // Ở trang đầu tiên, mũi tên trái bị vô hiệu hóa
            resources.getDrawable(R.drawable.arrow_left, theme)
        } else {
            // Ở các trang khác, mũi tên trái hoạt động
            resources.getDrawable(R.drawable.arrow_left_active, theme)
        }
        binding.ivArrowLeft.setImageDrawable(left)

        // Mũi tên phải: chỉ hoạt động ở hai trang đầu
        right = if (currentItem == START_PAGE || currentItem == 1) {
            resources.getDrawable(R.drawable.arrow_right_active, theme)
        } else {
            resources.getDrawable(R.drawable.arrow_right, theme)
        }
        binding.ivArrowRight.setImageDrawable(right)
    }

    // Xử lý nút Back của hệ thống
    override fun onBackPressed() {
        super.onBackPressed()
        onBackPressedDispatcher.onBackPressed()
    }

    override fun getAdSize(): AdsContainerBinding? {
        // This screen reports no ad container.
        return null
    }

    override fun getScreenRoute(): ScreenRoute {
        // Ad settings for this screen come from the TUTORIAL route.
        return ScreenRoute.TUTORIAL
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
    }
}
