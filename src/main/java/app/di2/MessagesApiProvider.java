package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.MessagesApi;

import retrofit2.Retrofit;

public final class MessagesApiProvider {
  /**
   * Builds MessagesApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static MessagesApi provideMessagesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessagesApi(retrofit));
  }
}
