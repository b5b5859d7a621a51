/*
 * Shows the second intro screen, whose description is a string resource with the app name
 * substituted in and then rendered as HTML, and gives the next button a ScreenClickListener with
 * code 3. If the activity is destroyed while resultReported is still false, it reports an intro
 * event with OK as the first result and NOK as the second, unlike the first screen, which sends
 * NOK for both.
 */
package com.dalmenix.relight.activity

import android.os.Bundle
import app.model.ResultCode
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import androidx.appcompat.app.AppCompatActivity
import app.ui.handler.ScreenClickListener
import com.dalmenix.relight.databinding.ActivityIntro2Binding
import util.HtmlUtils
import util.ScreenIds

class ActivityIntro2 : AppCompatActivity() {
    /**
     * Once set to true, onDestroy sends no intro event.
     */
    var resultReported = false
    lateinit var binding: ActivityIntro2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntro2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        var txtMsg = getString(R.string.message_intro_2)
        txtMsg = String.format(txtMsg, getString(R.string.app_name))
        binding.tvDes.setText(HtmlUtils.fromHtml(txtMsg))

        binding.tvNext.setOnClickListener(ScreenClickListener(3, this))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Sends the event only if no result was reported earlier.
        if (!resultReported) {
            ApplicationDelegate.instance.eventTrackingManager
                .sendIntroEvent(
                    ResultCode.OK,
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
