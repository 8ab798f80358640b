/*
 * Builds navigation directions out of the load-communities screen. One action carries no arguments
 * and leads to the signup form. The other leads to the no-communities screen and carries a
 * required brand name. That name is kept in a map and copied into a Bundle under the key
 * "brandName" when arguments are requested. Equality and hashing compare the brand name and action
 * id.
 */
package com.ixretec.ixretec.ui.login.sign_up;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;

import java.util.HashMap;

public class LoadCommunitiesFragmentDirections {

  public static ActionSignupLoadCommunitiesToNoCommunities actionSignupToNoCommunities(
      String brandName) {
    return new ActionSignupLoadCommunitiesToNoCommunities(brandName);
  }

  public static NavDirections actionLoadCommunitiesToSignupFormFragment() {
    return new ActionOnlyNavDirections(R.id.action_loadCommunitiesFragment_to_signupFormFragment);
  }

  public static class ActionSignupLoadCommunitiesToNoCommunities implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Reached only through actionSignupToNoCommunities. A null brand name throws
     * IllegalArgumentException, so the map always holds a non-null "brandName".
     */
    private ActionSignupLoadCommunitiesToNoCommunities(String brandName) {
      if (brandName == null) {
        throw new IllegalArgumentException("Argument \"brandName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("brandName", brandName);
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A missing key is left out of the Bundle. For example, a brand name "abc" becomes the
      // string entry brandName="abc".
      if (arguments.containsKey("brandName")) {
        String brandName = (String) arguments.get("brandName");
        __result.putString("brandName", brandName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_signup_loadCommunities_to_noCommunities;
    }

    public String getBrandName() {
      return (String) arguments.get("brandName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignupLoadCommunitiesToNoCommunities that = (ActionSignupLoadCommunitiesToNoCommunities) object;
      // Two actions built with "abc" match on key presence, brand name and action id, so they are
      // equal.
      if (arguments.containsKey("brandName") != that.arguments.containsKey("brandName")) {
        return false;
      }
      if (getBrandName() != null ? !getBrandName().equals(that.getBrandName()) : that.getBrandName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The hash starts at 1 and folds in the brand name hash, then the action id, each times 31.
      // For "abc" this gives 31 * (31 + "abc".hashCode()) + actionId, so equal actions share a
      // hash.
      int result = 1;
      result = 31 * result + (getBrandName() != null ? getBrandName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignupLoadCommunitiesToNoCommunities(actionId=" + getActionId() + "){"
          + "brandName=" + getBrandName()
          + "}";
    }
  }
}
