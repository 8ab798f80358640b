package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.SurveyApi;

import retrofit2.Retrofit;

public final class SurveyApiProvider {
  /**
   * Builds SurveyApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SurveyApi provideSurveyApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSurveyApi(retrofit));
  }
}
