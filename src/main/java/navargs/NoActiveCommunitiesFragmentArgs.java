/*
 * Holds the single brandName argument in a raw map. fromBundle reads it from a Bundle and toBundle
 * writes it back, and equality and hashing compare that value.
 */
package navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the screen shown when the brand has no launched community.
 */
public class NoActiveCommunitiesFragmentArgs implements NavArgs {
  /**
   * The constructor is private and only fromBundle fills this map, so every instance holds a
   * non-null brandName.
   */
  private final HashMap arguments = new HashMap();

  private NoActiveCommunitiesFragmentArgs() {
  }

  /**
   * The brand name is required and must be non-null.
   */
  public static NoActiveCommunitiesFragmentArgs fromBundle(Bundle bundle) {
    NoActiveCommunitiesFragmentArgs __result = new NoActiveCommunitiesFragmentArgs();
    // The class loader is set before reading so the bundle can unparcel its values with this app's
    // classes.
    bundle.setClassLoader(NoActiveCommunitiesFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException, so the caller must
    // always pass a name.
    if (bundle.containsKey("brandName")) {
      String brandName;
      brandName = bundle.getString("brandName");
      if (brandName == null) {
        throw new IllegalArgumentException("Argument \"brandName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("brandName", brandName);
    } else {
      throw new IllegalArgumentException("Required argument \"brandName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getBrandName() {
    return (String) arguments.get("brandName");
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, so passing a bundle through fromBundle and then
    // toBundle gives back the same key.
    if (arguments.containsKey("brandName")) {
      __result.putString("brandName", (String) arguments.get("brandName"));
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    NoActiveCommunitiesFragmentArgs that = (NoActiveCommunitiesFragmentArgs) object;
    // The presence of the key is compared first, then the value with a null-safe equals.
    if (arguments.containsKey("brandName") != that.arguments.containsKey("brandName")) {
      return false;
    }
    return getBrandName() != null ? getBrandName().equals(that.getBrandName()) : that.getBrandName() == null;
  }

  @Override
  public int hashCode() {
    // Equal args give equal hashes: two args with brandName "A" both give 31 + "A".hashCode().
    return 31 + (getBrandName() != null ? getBrandName().hashCode() : 0);
  }

  @Override
  public String toString() {
    return "NoActiveCommunitiesFragmentArgs{brandName=" + getBrandName() + "}";
  }
}
