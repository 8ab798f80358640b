/*
 * Builds the navigation actions that lead out of the discounts list: two carry no arguments, and
 * one leads to the discount screen with discountId and origin. ActionToDiscountFragment checks its
 * discountId and keeps both values in a map. It writes them to a Bundle under the keys that
 * DiscountFragmentArgs.fromBundle reads, so the receiving screen can rebuild them.
 */
package com.ixretec.ixretec.ui.discounts;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;

import java.util.HashMap;

public class DiscountsFragmentDirections {
  public static NavDirections toDiscountDescription() {
    return new ActionOnlyNavDirections(R.id.action_discountsFragment_to_discountDescriptionFragment);
  }

  public static NavDirections toSortByBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_discountsFragment_to_sortDiscountByBottomSheet);
  }

  /**
   * Throws IllegalArgumentException if discountId is null; origin may be null.
   */
  public static ActionToDiscountFragment toDiscountFragment(String discountId,
      String origin) {
    return new ActionToDiscountFragment(discountId, origin);
  }

  public static class ActionToDiscountFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToDiscountFragment(String discountId, String origin) {
      if (discountId == null) {
        throw new IllegalArgumentException("Argument \"discountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("discountId", discountId);
      // origin is stored even when null, so its key is always in the map.
      this.arguments.put("origin", origin);
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are in the map after construction, so both are written. A null origin is written
      // as a null string, which keeps its key in the Bundle and so passes the presence check on
      // the receiving side.
      if (arguments.containsKey("discountId")) {
        String discountId = (String) arguments.get("discountId");
        __result.putString("discountId", discountId);
      }
      if (arguments.containsKey("origin")) {
        String origin = (String) arguments.get("origin");
        __result.putString("origin", origin);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_discountsFragment_to_discountFragment;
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
      ActionToDiscountFragment that = (ActionToDiscountFragment) object;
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
      // Beyond the argument values, the action id also takes part, so equal means the same
      // destination with the same values.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDiscountId() != null ? getDiscountId().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      // The action id is folded in last, in step with equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDiscountsFragmentToDiscountFragment(actionId=" + getActionId() + "){"
          + "discountId=" + getDiscountId()
          + ", origin=" + getOrigin()
          + "}";
    }
  }
}
