/*
 * Assigns the given api to the service's package-visible field, with no checks.
 */
package com.ixretec.ixretec.auth;

import authapi.ChainelsAuthApi;

public final class AuthenticatorServiceInjector {

    public static void inject(IxretecAuthenticatorService service, ChainelsAuthApi api) {
        service.api = api;
    }

}
