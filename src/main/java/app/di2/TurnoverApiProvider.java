package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.TurnoverApi;

import retrofit2.Retrofit;

public final class TurnoverApiProvider {
  /**
   * Comes from TurnoverModule, not AppModule, so changes to turnover wiring belong there.
   */
  public static TurnoverApi provideTurnoverApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TurnoverApiModule.INSTANCE.provideTurnoverApi(retrofit));
  }
}
