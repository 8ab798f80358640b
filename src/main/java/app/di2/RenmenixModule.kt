/*
 * Supplies RenmenixApi to Dagger by letting the injected Retrofit build an implementation from the
 * interface's annotations.
 */
package app.di2

import com.ixretec.ixretec.api.services.RenmenixApi
import dagger.Provides
import retrofit2.Retrofit

/**
 * Like TurnoverApiModule: separate from AppModule, on the same authenticated Retrofit.
 */
object RenmenixModule {
    @Provides
    fun provideRenmenixApi(retrofit: Retrofit): RenmenixApi {
        return retrofit.create(RenmenixApi::class.java)
    }
}
