/*
 * Tracks whether the device has a Wi-Fi or cellular network and tells a ConnectionListener when
 * that changes. Construction registers the object as a process lifecycle observer and registers a
 * NetworkStateCallback with the ConnectivityManager; onDestroy undoes both. The callback and
 * isNetworkAvailable share the networkAvailable flag. onAvailable reports a connection once, and
 * onLost reports a loss only when no Wi-Fi or cellular network remains. A listener must be set on
 * networkCallback for notifications to be delivered.
 */
package com.dalmenix.relight.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

class ConnectionUtil(mContext: Context) :
    LifecycleObserver{

    private val connectivityManager: ConnectivityManager
    val networkCallback: NetworkStateCallback
    /**
     * Written by both the callback and isNetworkAvailable; it starts false until one of them sets
     * it.
     */
    var networkAvailable = false

    init {
        connectivityManager = mContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        networkCallback = NetworkStateCallback()
        // A request with several transport types matches a network that has any one of them, so
        // either Wi-Fi or cellular qualifies.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d("LOG_TAG", "onDestroy")
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        networkCallback?.let {
            connectivityManager?.unregisterNetworkCallback(
                it
            )
        }
    }


    inner class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        var listener: ConnectionListener? = null

        override fun onAvailable(network: Network) {
            // Stops repeated notifications when several networks come up one after another.
            if (networkAvailable) return
            Log.d("LOG_TAG", "onAvailable: ")
            // The flag is set only inside this block, so with no listener attached it stays false
            // and later onAvailable calls are not suppressed.
            listener?.let {
                it.onConnectionChanged(true)
                networkAvailable = true
            }
        }

        override fun onLost(network: Network) {
            // The lost network itself is not inspected; every known network is recounted instead.
            // Example: Wi-Fi drops while cellular is up, the count is 1 and no loss is reported.
            val networks = connectivityManager.allNetworks
            var networkCount = 0
            for (index in networks.indices) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(networks[index])
                if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                ) {
                    networkCount += 1
                }
            }
            if (networkCount == 0) {
                listener?.let {
                    it.onConnectionChanged(false)

                }
                networkAvailable = false
            }
        }
    }

    fun isNetworkAvailable(): Boolean {

        // Before API 28 the answer comes from activeNetworkInfo being non-null; from API 28 on,
        // all networks are scanned for Wi-Fi, cellular or Ethernet transport.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val activeNetwork = connectivityManager?.activeNetworkInfo
            networkAvailable = activeNetwork != null
            return networkAvailable
        } else {
            val networks = connectivityManager?.allNetworks
            networks?.forEach {
                val networkCapabilities = connectivityManager?.getNetworkCapabilities(it)
                networkCapabilities?.let { caps ->
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        caps.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET)) {

                        networkAvailable = true
                    }
                }
            }
            return networkAvailable
        }
    }

    /**
     * onConnectionChanged receives true from onAvailable and false from onLost.
     */
    interface ConnectionListener {
        fun onConnectionChanged(connected: Boolean)

    }
}
