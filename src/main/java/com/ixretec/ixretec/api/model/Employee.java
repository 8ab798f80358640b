/*
 * Holds an employee record: id, full name, function, gender, a nested Contact and an image string,
 * each mapped through SerializedName. The class overrides neither equals nor hashCode, so two
 * instances are equal only when they are the same object. gender comes from the nested GenderEnum,
 * which accepts only the two keys it declares.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Employee implements Serializable {

  @SerializedName("id")
  private String id = null;

    @SerializedName("full_name")
    private String fullName = null;

    @SerializedName("function")
    private String function = null;

    @SerializedName("gender")
    private GenderEnum gender = null;

    /**
     * The nested Contact brings its own equals and hashCode, but Employee does not use them
     * because it defines no equality of its own.
     */
    @SerializedName("contact")
  private Contact contact = null;

  @SerializedName("image")
  private String image = null;

  public Contact getContact() {
    return contact;
  }

    public String getFullName() {
        return fullName;
    }

    public String getFunction() {
        return function;
    }

    public GenderEnum getGender() {
    return gender;
  }

  public String getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  public void setContact(Contact contact) {
    this.contact = contact;
  }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setGender(GenderEnum gender) {
    this.gender = gender;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(String image) {
    this.image = image;
  }

  @Override
  public String toString()  {

    String obj = "class Employee {\n";

    obj += "    id: "+ModelUtils.format(id)+"\n";
      obj += "    fullName: "+ModelUtils.format(fullName)+"\n";
      obj += "    function: "+ModelUtils.format(function)+"\n";
      // ModelUtils.format receives the enum constant, so the printed text depends on how format
      // handles an object, such as the value GenderEnum.toString gives.
      obj += "    gender: "+ModelUtils.format(gender)+"\n";
    obj += "    contact: "+ModelUtils.format(contact)+"\n";
    obj += "    image: "+ModelUtils.format(image)+"\n";
    obj += "}";

    return obj;
  }

  /**
   * Each constant has a SerializedName key and also stores the same lowercase text. toString returns that
   * text, so MALE prints as "male".
   */
  public enum GenderEnum {
    @SerializedName("male")
    MALE("male"),
    @SerializedName("female")
    FEMALE("female");

    /**
     * Fixed when each constant is created and never changed afterwards, since no setter exists.
     */
    private String value;

    GenderEnum(String v) {
      value = v;
    }

    @Override
    public String toString() {
      return value;
    }
  }
}
