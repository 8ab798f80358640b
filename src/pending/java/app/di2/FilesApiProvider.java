package app.di2;

import com.ixretec.ixretec.api.services.FilesApi;

import retrofit2.Retrofit;

public final class FilesApiProvider implements te.a_2 {
  /**
   * Builds FilesApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static FilesApi provideFilesApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideFilesApi(retrofit));
  }
}
