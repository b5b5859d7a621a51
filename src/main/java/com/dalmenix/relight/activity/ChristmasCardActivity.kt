/*
 * Shows a scrollable list of Christmas cards and routes each card tap through an interstitial ad.
 * In onCreate the binding is inflated, then the shimmer is shown, the adapter and a vertical
 * LinearLayoutManager are attached, and only after that is the card list requested and its
 * LiveData observed. Each tap hands the ad manager three callbacks, each built with that card.
 * openEditor starts EditChristmasCardActivity with the card attached as an extra.
 */
package com.dalmenix.relight.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChristmasCardAdapter
import app.ads.InterstitialManager
import app.ads.NativeAdManager
import app.model.ScreenRoute
import app.review.ActionClickListener
import app.review.ChristmasCardsObserver
import app.review.ChristmasCardHiltActivity
import com.dalmenix.relight.data.model.ChristmasCard
import com.dalmenix.relight.databinding.ActivityChristmasCardBinding
import com.dalmenix.relight.viewmodel.ChristmasCardViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import util.ScreenUtils
import com.dalmenix.relight.util.ShimmerUtils

@AndroidEntryPoint
class ChristmasCardActivity : ChristmasCardHiltActivity() {
    lateinit var binding: ActivityChristmasCardBinding
    lateinit var cardsAdapter: ChristmasCardAdapter

    @Inject
    lateinit var interstitialManager: InterstitialManager

    val viewModel: ChristmasCardViewModel by viewModels()

    /**
     * The lambda is created with the activity but reads interstitialManager only when a card is
     * tapped, so Hilt has already injected it in super.onCreate.
     */
    val onCardClick: (ChristmasCard) -> Unit = { card ->
        interstitialManager.showAd(
            this,
            ScreenRoute.CHRISTMAS,
            OpenEditorOnAdClosed(this, card),
            OpenEditorOnAdFailed(this, card),
            OpenEditorOnAdSkipped(this, card)
        )
    }

    fun showShimmer(visible: Boolean) {
        // This reads binding, so it may only be called after onCreate has assigned it.
        ShimmerUtils.showShimmer(binding.loadingViewXmas.layoutShimmer, binding.loadingViewXmas.container, visible, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChristmasCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showShimmer(true)
        cardsAdapter = ChristmasCardAdapter(ScreenUtils.width(this), onCardClick)
        binding.rcvXmasCards.adapter = cardsAdapter
        binding.rcvXmasCards.layoutManager = LinearLayoutManager(this)

        NativeAdManager.getInstance().preloadAd(this)

        binding.ivClose.setOnClickListener(ActionClickListener(5, this))

        // The adapter is already attached here, so any list the observer receives has somewhere to
        // go.
        viewModel.getChristmasCards()
        viewModel.christmasCardsLiveData.observe(this, ChristmasCardsObserver(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun openEditor(activity: ChristmasCardActivity, card: ChristmasCard) {
            val intent = Intent(activity, EditChristmasCardActivity::class.java)
            intent.putExtra("CHRISTMAS_CARD", card)
            activity.startActivity(intent)
        }
    }
}
