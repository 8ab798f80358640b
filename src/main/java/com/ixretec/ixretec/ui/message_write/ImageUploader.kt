/*
 * Asks the LocationManager for fixes only between onActive and onInactive, that is while the
 * LiveData has an active observer, and publishes each fix as its value.
 */
package com.ixretec.ixretec.ui.message_write

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * The device's current location while observed: the last known fix first, then each update from
 * the enabled providers. Observe it only once the location permission is granted.
 */
class ImageUploader(context: Context) : LiveData<Location>() {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * One listener serves every provider, so the single removeUpdates in onInactive stops them
     * all.
     */
    private val listener = LocationListener { location -> value = location }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        val providers = locationManager.getProviders(true)
        // The newest last-known fix across the enabled providers, by time; when none has one, no
        // value is set.
        providers.mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { value = it }
        providers.forEach {
            // At most every 5000 ms and 10 m, with callbacks on the main looper, where the
            // LiveData's value may be set.
            locationManager.requestLocationUpdates(it, 5000L, 10f, listener, Looper.getMainLooper())
        }
    }

    override fun onInactive() {
        locationManager.removeUpdates(listener)
    }
}
