package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.AlarmApi;

import retrofit2.Retrofit;

public final class AlarmApiProvider {
  /**
   * Builds AlarmApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AlarmApi provideAlarmApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAlarmApi(retrofit));
  }
}
