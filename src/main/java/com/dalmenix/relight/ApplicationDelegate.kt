/*
 * Application subclass that, on startup, stores itself in the static instance, initialises
 * Firebase and starts a Remote Config fetch. It then builds a ConnectionUtil from the application
 * context. The companion's appContext, myCtx and adsEnabled all read through instance. They work
 * only after onCreate has set it; before that, reading the lateinit throws
 * UninitializedPropertyAccessException.
 */
package com.dalmenix.relight

import app.ads.RewardedVideoAds
import events.AnalyticsLogger
import android.content.Context
import android.provider.Settings
import android.util.Log
import app.di.ComponentApplication
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dalmenix.relight.util.ConnectionUtil
import util.PrefUtils
import java.io.File
import java.util.concurrent.TimeUnit
import network.NetworkInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient

class ApplicationDelegate : ComponentApplication() {
    @JvmField
    var rewardedVideoAds: RewardedVideoAds? = null
    lateinit var eventTrackingManager: AnalyticsLogger

    override fun onCreate() {
        super.onCreate()
        // This is set first so that any code later in onCreate that reads the companion's
        // appContext finds it.
        instance = this
        val begin = System.currentTimeMillis()
        // This must run before setupRemoteConfig, whose FirebaseRemoteConfig.getInstance call uses
        // the default FirebaseApp.
        FirebaseApp.initializeApp(this)

        setupRemoteConfig()

        val okHttpCache =
            Cache(File(applicationContext.cacheDir, "okhttp_cache"), 10L * 1024 * 1024)
        OkHttpClient.Builder().apply {
            followRedirects(true)
            followSslRedirects(true)
            retryOnConnectionFailure(true)
            cache(okHttpCache)
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            addInterceptor(NetworkInterceptor)
        }.build()

        val androidId = Settings.Secure.getString(
            contentResolver, Settings.Secure.ANDROID_ID
        )

        ConnectionUtil(applicationContext)
    }

    /**
     * Initiate Firebase Remote Config with the app default data and fetch the remote values
     */
    private fun setupRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // 60 * 60 gives a fetch timeout of 3600 seconds.
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(60 * 60).build()
        )
        // Getters return these XML resource defaults until a fetch activates remote values.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)


        // The fetch completes asynchronously and onCreate does not wait for it, so early reads may
        // see defaults or values activated earlier. A successful task's result tells whether newly
        // fetched values were activated.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task: Task<Boolean?> ->
            if (task.isSuccessful) {
            val updated = task.result
            Log.e("RemoteConfig", "data updated: $updated")
            } else {
                Log.e("RemoteConfig", "error: to update data")
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    companion object {
        /**
         * This is assigned in onCreate, and every companion getter below depends on it.
         */
        lateinit var instance: ApplicationDelegate

        @JvmField
        var debugMode = false
        /**
         * Gets app context
         *
         * @return context of application
         */
        val appContext: Context
            get() = instance.applicationContext
        /** The same application context, under the name the home and settings screens read. */
        val myCtx: Context get() = appContext

        /** Ads show unless the user is premium (never, unless a test sets it). */
        val adsEnabled: Boolean
            get() = !PrefUtils.isPremium(appContext)
    }
}
