package app.di2;

import com.ixretec.ixretec.api.services.IssuesApi;

import retrofit2.Retrofit;

public final class IssuesApiProvider implements te.a_2 {
  /**
   * Builds IssuesApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static IssuesApi provideIssuesApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideIssuesApi(retrofit));
  }
}
