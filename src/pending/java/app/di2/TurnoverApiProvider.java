package app.di2;

import com.ixretec.ixretec.api.services.TurnoverApi;

import retrofit2.Retrofit;

public final class TurnoverApiProvider implements te.a_2 {
  /**
   * Comes from TurnoverModule, not ServiceModule, so changes to turnover wiring belong there.
   */
  public static TurnoverApi provideTurnoverApi(Retrofit retrofit) {
    return se.b_2.d(TurnoverModule.INSTANCE.provideTurnoverApi(retrofit));
  }
}
