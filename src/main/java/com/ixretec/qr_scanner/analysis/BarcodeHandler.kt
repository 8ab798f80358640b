/*
 * Turns a barcode decoded by ML Kit into an action and reports it to a ResultListener.
 * handleBarcode branches on the value type: phone, geo and e-mail build an Intent for the caller
 * to launch, text is copied to the clipboard, and URL and Wi-Fi first ask the user in a dialog,
 * pausing the listener while it is open. Accepting the Wi-Fi dialog adds and connects to the
 * network through connectToWifi.
 */
package com.ixretec.qr_scanner.analysis

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.chainelsbv.ixretec.diskuss.qr_scanner.R
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class BarcodeHandler(private val context: Context) {

    /**
     * intent is what the caller should launch, or null when nothing is; restart is true after a
     * handled action and false after a decline or an unknown type. pause is called before a dialog
     * opens and onFinished after the user declines one.
     */
    interface ResultListener {
        fun onResult(intent: Intent?, restart: Boolean, type: BarcodeType?)
        fun pause()
        fun onFinished()
    }

    /**
     * toString returns the lower-case label, so BarcodeType.WIFI prints as "wifi".
     */
    enum class BarcodeType(private val value: String) {
        PHONE("phone"),
        EMAIL("email"),
        WIFI("wifi"),
        GEO("geo"),
        TEXT("text"),
        URL("url");

        override fun toString(): String {
            return value
        }
    }

    /**
     * The branch is picked by barcode.valueType; any value not listed gets a "not recognized" toast
     * and onResult with restart false.
     */
    fun handleBarcode(barcode: Barcode, callback: ResultListener) {
        // The dialog branches return before the user answers, so their results arrive later from
        // the button or cancel handlers.
        when (barcode.valueType) {
            // phone number
            4 -> {
                // Falls back to barcode.rawValue when phone or its number is null, so a raw value
                // can still be dialed.
                val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${barcode.phone?.number ?: barcode.rawValue}"))

                callback.onResult(phoneIntent, true, BarcodeType.PHONE)
            }
            // URL
            8 -> {
                // A blank url counts as missing, so the raw value is used instead.
                var url: String? = barcode.url?.url?.takeIf {
                    it.isNotBlank()
                } ?: barcode.rawValue

                if (!url!!.startsWith("http"))
                    url = "http://$url"

                val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Nothing is reported for a URL until the user answers the dialog below.
                callback.pause()

                MaterialAlertDialogBuilder(context)
                        .setTitle(com.chainelsbv.ixretec.diskuss.R.string.website)
                        .setMessage(context.getString(R.string.go_to_url, url))
                        .setPositiveButton(com.chainelsbv.ixretec.diskuss.R.string.ok) { dialog, which ->
                            dialog.dismiss()
                            callback.onResult(urlIntent, true, BarcodeType.URL)
                        }
                        .setNegativeButton(com.chainelsbv.ixretec.diskuss.R.string.cancel) { dialog, which ->
                            dialog.dismiss()
                            // Declining reports no intent and restart false, then ends the session
                            // through onFinished.
                            callback.onResult(null, false, null)
                            callback.onFinished()
                        }
                        .setOnCancelListener {
                            // A back press or outside tap is handled the same as Cancel.
                            it.dismiss()
                            callback.onResult(null, false, null)
                            callback.onFinished()
                        }
                        .show()
            }
            // wifi network
            9 -> {
                callback.pause()

                MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.wifi)
                        .setMessage(context.getString(R.string.connect_to_wifi, barcode.wifi!!.ssid))
                        .setPositiveButton(com.chainelsbv.ixretec.diskuss.R.string.ok) { dialog, which ->
                            dialog.dismiss()

                            // Read again inside the click handler; the !! calls throw if the
                            // barcode has no SSID, and a missing password means an open network.
                            val ssid = barcode.wifi!!.ssid!!
                            val password = barcode.wifi!!.password ?: ""

                            connectToWifi(ssid, password)
                            // No intent is returned because the connection is made here directly.
                            callback.onResult(null, true, BarcodeType.WIFI)
                        }
                        .setNegativeButton(com.chainelsbv.ixretec.diskuss.R.string.cancel) { dialog, which ->
                            dialog.dismiss()
                            callback.onResult(null, false, null)
                            callback.onFinished()
                        }
                        .setOnCancelListener {
                            it.dismiss()
                            callback.onResult(null, false, null)
                            callback.onFinished()
                        }
                        .show()

                callback.onResult(null, false, null)
            }
            // geo point
            10 -> {
                val geoIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("geo:${barcode.geoPoint!!.lat},${barcode.geoPoint!!.lng}")
                )
                callback.onResult(geoIntent, true, BarcodeType.GEO)
            }
            // e-mail
            2 -> {
                val email = barcode.email
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${email?.address}"))
                // Subject and body go in as extras only when the barcode has them.
                email?.subject?.let { emailIntent.putExtra(Intent.EXTRA_SUBJECT, it) }
                email?.body?.let { emailIntent.putExtra(Intent.EXTRA_TEXT, it) }
                callback.onResult(emailIntent, true, BarcodeType.EMAIL)
            }
            // plain text
            7 -> {
                val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                val text = barcode.rawValue
                // The scanned text serves as both the clip label and its content; ?. below skips
                // copying when the service lookup returns null.
                val clip = ClipData.newPlainText(text, text)
                clipboardManager?.setPrimaryClip(clip)

                Toast.makeText(context, context.getString(R.string.copied_text), Toast.LENGTH_LONG).show()
                callback.onResult(null, true, BarcodeType.TEXT)
            }
            else -> {
                Toast.makeText(context, context.getString(R.string.qr_code_not_recognized), Toast.LENGTH_LONG).show()
                callback.onResult(null, false, null)
            }
        }
    }

    /**
     * Adds a WPA-PSK network, or an open one when the password is empty, and connects to it at
     * once, asking the system for the network.
     */
    private fun connectToWifi(ssid: String, password: String) {
        val wifiManager = ContextCompat.getSystemService(context.applicationContext, WifiManager::class.java)
        val conf = WifiConfiguration()
        // WifiConfiguration expects the SSID and key wrapped in double quotes, so an SSID Home is
        // stored with a quote on each side.
        conf.SSID = "\"" + ssid + "\""
        if (password.isNotEmpty()) conf.preSharedKey = "\"" + password + "\""
        conf.status = WifiConfiguration.Status.ENABLED

        // Both TKIP and CCMP are allowed as group and pairwise ciphers, with RSN as protocol, so
        // WPA2 networks using either cipher can match.
        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)

        conf.allowedKeyManagement.set(if (password.isEmpty()) WifiConfiguration.KeyMgmt.NONE else WifiConfiguration.KeyMgmt.WPA_PSK)

        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)

        conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN)

        val netId = wifiManager!!.addNetwork(conf)
        // Passing true asks the system to connect to this network now rather than only enabling
        // it.
        wifiManager.enableNetwork(netId, true)
        // Turns Wi-Fi on in case it was off when the network was added.
        wifiManager.isWifiEnabled = true
    }
}
