/*
 * Wraps a single user count read from the payload's count key. equals and hashCode are both based
 * on that count alone, so two instances holding the same number behave as one in hashed
 * collections.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class AppUsers implements Serializable {
    /**
     * This is a primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("count")
    private int count = 0;

  /**
   * Get count
   * @return count
   **/
    public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppUsers)) return false;
        AppUsers appUsers = (AppUsers) o;
        return count == appUsers.count;
    }

    @Override
    public int hashCode() {

        return Objects.hash(count);
    }
}
