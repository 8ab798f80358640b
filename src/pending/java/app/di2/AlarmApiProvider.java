package app.di2;

import com.ixretec.ixretec.api.services.AlarmApi;

import retrofit2.Retrofit;

public final class AlarmApiProvider implements te.a_2 {
  /**
   * Builds AlarmApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static AlarmApi provideAlarmApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideAlarmApi(retrofit));
  }
}
