package com.ixretec.ixretec.auth

import android.os.Build

import com.ixretec.ixretec.api.model.Device
import com.ixretec.ixretec.api.services.AccountApi
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class DeviceTokenManager(private val accountApi: AccountApi) {
    /**
     * Shared by registerDeviceToken and registerToken so a second request is dropped while one is
     * still sending; it is cleared once the send ends or the token fetch fails.
     */
    private var registering = false
    suspend fun registerDeviceToken() {
        if(registering)
            return

        registering = true
        // If the token fetch throws, sendTokenToServer never runs, so registering is cleared here
        // and a later registration call can try again.
        return withContext(Dispatchers.IO){
            try {
                //get token
                val token = FirebaseMessaging.getInstance().getToken().await()
                sendTokenToServer(token)
            }
            catch (e: Exception) {
                registering = false
            }
        }

    }

    /**
     * Not guarded by registering, so it can run while a registration is in flight.
     */
    suspend fun unRegisterDeviceToken() {
        withContext(Dispatchers.IO){
            try {
                //get token
                val token = FirebaseMessaging.getInstance().getToken().await()
                val device = Device(
                    code = token,
                    packageName = "com.chainelsbv.ixretec.diskuss",
                    name = Build.MANUFACTURER + " " + Build.MODEL
                )
                // The device is removed by the same token, package name and model string that
                // registration sent.
                accountApi.removeDevice(device = device)
            }
            catch (e: Exception) {

            }
        }
    }

    suspend fun registerToken(token: String) {

        if(registering)
            return

        registering = true

        sendTokenToServer(token)
    }

    private suspend fun sendTokenToServer(token: String) {
        val device = Device(
            code = token,
            packageName = "com.chainelsbv.ixretec.diskuss",
            name = Build.MANUFACTURER + " " + Build.MODEL
        )
        // A failed add is swallowed, so callers cannot tell whether the server has the token.
        try {
            accountApi.addDevice(device = device)
        }
        catch (e: Exception) {

        }
        registering = false
    }

}
