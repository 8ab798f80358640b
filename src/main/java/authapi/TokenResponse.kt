package authapi

import com.google.gson.annotations.SerializedName

/**
 * The reply of the OAuth token endpoint (oauth/access_token). Java reads the tokens as
 * accessToken() and refreshToken().
 */
data class TokenResponse(
    @get:JvmName("accessToken")
    @SerializedName("access_token")
    val accessToken: String,

    @get:JvmName("refreshToken")
    @SerializedName("refresh_token")
    val refreshToken: String?,

    @SerializedName("token_type")
    val tokenType: String?,

    @SerializedName("expires_in")
    val expiresIn: Long?
)
