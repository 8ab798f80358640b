/*
 * A serializable industry entry with a key, a name and a list of sub-industries, filled by Gson
 * from the matching JSON keys. Equality and hashing rest on key and name together, so the
 * sub-industry list takes no part in either. toString prints all three fields.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Industry implements Serializable {
    @SerializedName("key")
    private String key = null;
    @SerializedName("name")
    private String name = null;
    /**
     * Starts empty, and the getter returns this same list. Callers that add to it change the
     * industry without affecting equals or hashCode.
     */
    @SerializedName("subindustries")
    private List<SubIndustry> subindustries = new ArrayList<SubIndustry>();

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<SubIndustry> getSubindustries() {
        return subindustries;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubindustries(List<SubIndustry> subindustries) {
        this.subindustries = subindustries;
    }


    @Override
    public String toString()  {
      return "class Industry {\n" +
             "    key: " + ModelUtils.format(key) + "\n" +
             "    name: " + ModelUtils.format(name) + "\n" +
             "    subindustries: " + ModelUtils.format(subindustries) + "\n" +
             "}";
    }

  /**
   * Identity is key plus name only, so two industries with different subindustries are still
   * equal. hashCode uses the same fields, so hash-based collections honour this
   * equality.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Industry)) return false;

    Industry industry = (Industry) o;

    if (key != null ? !key.equals(industry.key) : industry.key != null) return false;
    return name != null ? name.equals(industry.name) : industry.name == null;
  }

  @Override
  public int hashCode() {
    // Null fields count as 0. For example, a null key with a name whose hash is h gives 31 * 0 + h
    // = h. A key with hash k and a null name gives 31 * k.
    int result = key != null ? key.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }
}
