/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * the base of the service that binds the app's account authenticator. The subclass returns the
 * authenticator's binder from onBind (auth/IxretecAuthenticatorService).
 */
package com.andretietz.retroauth;

import android.app.Service;

public abstract class BaseAuthenticatorService extends Service {
}
