/*
 * Shows the first intro screen, whose title is a string resource with the app name substituted in
 * and then rendered as HTML, and gives the next button an ActionClickListener. If the activity is
 * destroyed while resultReported is still false, it sends an intro event with NOK for both
 * results, "none" and this screen's id. The flag is a public JvmField, so other code can set it to
 * stop that event.
 */
package com.dalmenix.relight.activity

import android.os.Bundle
import app.model.ResultCode
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import androidx.appcompat.app.AppCompatActivity
import app.review.ActionClickListener
import com.dalmenix.relight.databinding.ActivityIntro1Binding
import util.HtmlUtils
import util.ScreenIds

class ActivityIntro1 : AppCompatActivity() {
    lateinit var binding: ActivityIntro1Binding
    @JvmField
    var resultReported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntro1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        var txt1 = getString(R.string.title_let_intro_1)

        // String.format puts the app name into the placeholder of the title resource before the
        // HTML conversion.
        txt1 = String.format(txt1, getString(R.string.app_name))
        binding.txtTitle1.setText(HtmlUtils.fromHtml(txt1))

        binding.tvNext.setOnClickListener(ActionClickListener(1, this))
    }

    override fun onDestroy() {
        // The check comes before super.onDestroy, so the event is sent while the activity is still
        // being torn down.
        if (!resultReported) {
            ApplicationDelegate.instance.eventTrackingManager
                .sendIntroEvent(
                    ResultCode.NOK,
                    ResultCode.NOK,
                    "none",
                    ScreenIds.idOf(this)
                )
        }

        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
