package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.BookingApi;

import retrofit2.Retrofit;

public final class BookingApiProvider {
  /**
   * Builds BookingApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static BookingApi provideBookingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBookingApi(retrofit));
  }
}
