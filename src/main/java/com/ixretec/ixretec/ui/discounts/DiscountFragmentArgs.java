/*
 * Reads and holds the navigation arguments of the discount screen: a required non-null discountId
 * and a required but nullable origin. fromBundle validates a Bundle and copies both values into a
 * private map. The getters, equals, hashCode and toString all read from that map.
 */
package com.ixretec.ixretec.ui.discounts;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DiscountFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DiscountFragmentArgs() {
  }

  public static DiscountFragmentArgs fromBundle(Bundle bundle) {
    DiscountFragmentArgs __result = new DiscountFragmentArgs();
    // Sets the class loader before any value is read so the Bundle can unparcel its contents.
    bundle.setClassLoader(DiscountFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("discountId")) {
      String discountId;
      discountId = bundle.getString("discountId");
      if (discountId == null) {
        throw new IllegalArgumentException("Argument \"discountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("discountId", discountId);
    } else {
      throw new IllegalArgumentException("Required argument \"discountId\" is missing and does not have an android:defaultValue");
    }
    // The origin key must be present, but its value may be null: a bundle with origin mapped to
    // null passes, while one without the key throws.
    if (bundle.containsKey("origin")) {
      String origin;
      origin = bundle.getString("origin");
      __result.arguments.put("origin", origin);
    } else {
      throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getDiscountId() {
    return (String) arguments.get("discountId");
  }

  public String getOrigin() {
    return (String) arguments.get("origin");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    DiscountFragmentArgs that = (DiscountFragmentArgs) object;
    // Two instances are equal when both keys are present alike and both values match, with null
    // equal only to null.
    if (arguments.containsKey("discountId") != that.arguments.containsKey("discountId")) {
      return false;
    }
    if (getDiscountId() != null ? !getDiscountId().equals(that.getDiscountId()) : that.getDiscountId() != null) {
      return false;
    }
    if (arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
      return false;
    }
    if (getOrigin() != null ? !getOrigin().equals(that.getOrigin()) : that.getOrigin() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in each value as 31*result+hash, with null counting as 0; if both
    // values were null the result would be 31*31 = 961.
    result = 31 * result + (getDiscountId() != null ? getDiscountId().hashCode() : 0);
    result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DiscountFragmentArgs{"
        + "discountId=" + getDiscountId()
        + ", origin=" + getOrigin()
        + "}";
  }
}
