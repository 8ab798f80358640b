package app.di2;

import com.ixretec.ixretec.api.services.BookingApi;

import retrofit2.Retrofit;

public final class BookingApiProvider implements te.a_2 {
  /**
   * Builds BookingApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static BookingApi provideBookingApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideBookingApi(retrofit));
  }
}
