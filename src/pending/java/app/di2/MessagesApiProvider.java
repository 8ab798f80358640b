package app.di2;

import com.ixretec.ixretec.api.services.MessagesApi;

import retrofit2.Retrofit;

public final class MessagesApiProvider implements te.a_2 {
  /**
   * Builds MessagesApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static MessagesApi provideMessagesApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideMessagesApi(retrofit));
  }
}
