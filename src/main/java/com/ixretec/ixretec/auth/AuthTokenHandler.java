/*
 * Connects token storage to retroauth. Each outgoing request gets the stored access token as a
 * Bearer header. A 401 response makes refreshOnUnauthorized drop that token and, when a refresh
 * token exists, fetch a new pair from the api and store it for the same account and token type.
 * The boolean it returns tells retroauth whether to retry.
 */
package com.ixretec.ixretec.auth;

import android.accounts.Account;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

import authapi.ChainelsAuthApi;
import authapi.TokenResponse;
import com.andretietz.retroauth.AuthToken;
import com.andretietz.retroauth.AuthTokenType;
import com.andretietz.retroauth.AuthenticationHandler;

public class AuthTokenHandler implements AuthenticationHandler<Account, AuthTokenType, AuthToken> {

    protected ChainelsAuthApi api;

    public AuthTokenHandler(ChainelsAuthApi api) {
        this.api = api;
    }

    @Override
    public Request addAuthHeader(Request request, AuthToken authToken) {
        // header replaces any Authorization header already on the request rather than adding a
        // second one.
        return request.newBuilder()
            .header("Authorization", "Bearer " + authToken.accessToken)
            .build();
    }

    @Override
    public boolean refreshOnUnauthorized(int i, Response response, com.andretietz.retroauth.TokenStorage<Account, AuthTokenType, AuthToken> accountTokenStore, Account account, AuthTokenType authTokenType, AuthToken authToken) {
        boolean invalidate = !response.isSuccessful() && response.code() == 401;

        if (invalidate) {
            // The old token is removed before refreshing. If the refresh fails, or there is no
            // refresh token, no token remains stored for this account and type.
            accountTokenStore.removeToken(account, authTokenType, authToken);

            try {
                String refreshToken = authToken.refreshToken;
                if (refreshToken != null) {
                    Call<TokenResponse> call = api.refreshToken(refreshToken);

                    // execute blocks the calling thread until the refresh call completes.
                    retrofit2.Response<TokenResponse> apiResponse = call.execute();

                    if (apiResponse.isSuccessful()) {
                        String accessToken = apiResponse.body().accessToken();
                        refreshToken = apiResponse.body().refreshToken();
                        accountTokenStore.storeToken(account, authTokenType, new AuthToken(accessToken, refreshToken));
                    } else {
                        String error = apiResponse.errorBody().string();
                    }
                }
            } catch (IOException e) {
                String error = e.getMessage();
                // the request is retried anyway
            }
            return true;
        }
        return false;
    }


}
