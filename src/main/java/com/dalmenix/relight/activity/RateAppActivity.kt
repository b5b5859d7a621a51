/*
 * Shows a rate-the-app prompt: the title is filled in with the app name, and two text views get
 * click listeners.
 */
package com.dalmenix.relight.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.handler.ClickListener
import app.ui.handler.MultiClickListener
import com.dalmenix.relight.R
import com.dalmenix.relight.databinding.ActivityRateAppBinding

class RateAppActivity : AppCompatActivity() {
    lateinit var binding: ActivityRateAppBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title string needs a format placeholder for the app name; otherwise the name does
        // not appear in the text.
        binding.tvTitle.text = String.format(getString(R.string.title_rate_app),
            getString(R.string.app_name))
        binding.tvLater.setOnClickListener(ClickListener(8, this))
        binding.tvNext.setOnClickListener(MultiClickListener(7, this))
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
