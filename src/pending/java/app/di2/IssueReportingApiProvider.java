package app.di2;

import com.ixretec.ixretec.api.services.IssueReportingApi;

import retrofit2.Retrofit;

public final class IssueReportingApiProvider implements te.a_2 {
  /**
   * Returns the IssueReportingApi built by ServiceModule from the given Retrofit, passed through
   * se.b_2.d.
   */
  public static IssueReportingApi provideIssueReportingApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideIssueReportingApi(retrofit));
  }
}
