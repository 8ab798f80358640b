package app.di2;

import com.ixretec.ixretec.api.services.SurveyApi;

import retrofit2.Retrofit;

public final class SurveyApiProvider implements te.a_2 {
  /**
   * Builds SurveyApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static SurveyApi provideSurveyApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideSurveyApi(retrofit));
  }
}
