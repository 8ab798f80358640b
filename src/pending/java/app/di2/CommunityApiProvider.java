package app.di2;

import com.ixretec.ixretec.api.services.CommunityApi;

import retrofit2.Retrofit;

public final class CommunityApiProvider implements te.a_2 {
  /**
   * Builds CommunityApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static CommunityApi provideCommunityApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideCommunityApi(retrofit));
  }
}
