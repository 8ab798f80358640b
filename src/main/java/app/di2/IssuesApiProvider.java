package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.IssuesApi;

import retrofit2.Retrofit;

public final class IssuesApiProvider {
  /**
   * Builds IssuesApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static IssuesApi provideIssuesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIssuesApi(retrofit));
  }
}
