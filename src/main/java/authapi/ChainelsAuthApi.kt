/*
 * Sends two grant types to the OAuth token endpoint of OauthService. refreshToken() builds a
 * Retrofit Call for the refresh_token grant that the caller runs. requestToken() suspends on the
 * password grant with the user's credentials.
 */
package authapi

import android.app.Application
import com.ixretec.ixretec.auth.oauth.OauthService
import retrofit2.Call
import retrofit2.Response

/**
 * Gets tokens from the OAuth token endpoint: with the user's credentials at log-in, and with the
 * refresh token when a call was refused.
 *
 * @param application as the DI module passes it; the requests need nothing from it
 */
class ChainelsAuthApi(application: Application, private val oauthService: OauthService) {

    /**
     * Returns the Call without running it. The caller chooses execute() or enqueue() and reads
     * success from the Response.
     */
    fun refreshToken(refreshToken: String): Call<TokenResponse> =
        oauthService.getAccessToken(mapOf("grant_type" to "refresh_token", "refresh_token" to refreshToken))

    /**
     * @param tokenType the Android token type the tokens are kept under; the request does not
     * carry it
     */
    suspend fun requestToken(username: String, password: String, tokenType: String): Response<TokenResponse> =
        oauthService.getAccessTokenSuspend(mapOf("grant_type" to "password", "username" to username, "password" to password))
}
