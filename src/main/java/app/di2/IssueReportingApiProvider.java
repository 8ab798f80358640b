package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.IssueReportingApi;

import retrofit2.Retrofit;

public final class IssueReportingApiProvider {
  /**
   * Returns the IssueReportingApi built by AppModule from the given Retrofit, passed through
   * Preconditions.checkNotNullFromProvides.
   */
  public static IssueReportingApi provideIssueReportingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIssueReportingApi(retrofit));
  }
}
