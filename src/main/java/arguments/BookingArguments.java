/*
 * Builds the Bundle that takes a booking id, and an origin if one is given, to the single booking
 * screen. booking() rejects a null id and starts a Builder with the id in its map, setOrigin()
 * adds to that map, and toBundle() copies the map into string extras.
 */
package arguments;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation arguments for the booking graph's single booking screen (singleBookingFragment), as a
 * push notification opens it.
 */
public class BookingArguments {
  private BookingArguments() {
  }

  /**
   * A null id fails here at once, so toBundle() always has a non-null bookingId to put.
   */
  public static Builder booking(String bookingId) {
    if (bookingId == null) {
      throw new IllegalArgumentException("Argument \"bookingId\" is marked as non-null but was passed a null value.");
    }
    Builder builder = new Builder();
    builder.arguments.put("bookingId", bookingId);
    return builder;
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    private Builder() {
    }

    public Builder setOrigin(String origin) {
      this.arguments.put("origin", origin);
      return this;
    }

    public Bundle toBundle() {
      Bundle __result = new Bundle();
      __result.putString("bookingId", (String) arguments.get("bookingId"));
      // The origin goes into the bundle whenever setOrigin() was called, even with null. It is
      // left out only when setOrigin() was never called.
      if (arguments.containsKey("origin")) {
        __result.putString("origin", (String) arguments.get("origin"));
      }
      return __result;
    }
  }
}
