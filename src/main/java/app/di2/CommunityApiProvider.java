package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.CommunityApi;

import retrofit2.Retrofit;

public final class CommunityApiProvider {
  /**
   * Builds CommunityApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static CommunityApi provideCommunityApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommunityApi(retrofit));
  }
}
