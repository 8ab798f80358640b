/*
 * Android service whose onBind builds a new authenticator from the injected api and the two action
 * strings read from resources, then returns that authenticator's binder.
 */
package com.ixretec.ixretec.auth;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.chainelsbv.ixretec.diskuss.R;

import authapi.ChainelsAuthApi;
import authenticator.ChainelsAuthenticator;

public class IxretecAuthenticatorService extends HiltAuthenticatorService {

    /**
     * Filled by injection in onCreate, which Android runs before onBind.
     */
    ChainelsAuthApi api;

    public String getAnonymousAction(final Context context) {
        return context.getString(R.string.authentication_anonymous_ACTION);
    }

    public String getAction(final Context context) {
        return context.getString(R.string.authentication_ACTION);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return new ChainelsAuthenticator(this, api, getAction(this), getAnonymousAction(this)).getIBinder();
    }

}
