/*
 * Supplies TurnoverApi as a new proxy per injection from the shared API Retrofit.
 */
package app.di2

import com.ixretec.ixretec.api.services.TurnoverApi
import dagger.Provides
import retrofit2.Retrofit

object TurnoverApiModule {
    @Provides
    fun provideTurnoverApi(retrofit: Retrofit): TurnoverApi {
        return retrofit.create(TurnoverApi::class.java)
    }
}
