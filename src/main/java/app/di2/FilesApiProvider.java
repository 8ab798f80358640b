package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.FilesApi;

import retrofit2.Retrofit;

public final class FilesApiProvider {
  /**
   * Builds FilesApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static FilesApi provideFilesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFilesApi(retrofit));
  }
}
