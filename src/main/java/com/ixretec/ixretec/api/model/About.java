/*
 * Holds descriptive profile data for an entity: rich about text, mission, founding year, regular
 * and special opening hours, and an hours comment. Gson maps each field from the payload key named
 * in its SerializedName annotation. Regular hours are AboutHours values in a HashMap keyed by a
 * string, and special hours are an ordered list of AboutHours. toString renders its fields through
 * toIndentedString, so the multi-line output of nested objects stays indented under each label.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable data holder whose fields are filled from payload keys named in the SerializedName annotations;
 * every field defaults to null except the hours collections.
 */
public class About implements Serializable{

  @SerializedName("about_text_rich")
  private String aboutText = null;


  @SerializedName("mission")
  private String mission = null;


  @SerializedName("founded")
  private Integer founded = null;


  /**
   * Gson maps each wire string, such as "2-5" or "500+", onto its constant through the annotation,
   * and toString returns that same wire string. This lets a constant be written back exactly as it
   * was received.
   */
  public enum CompanySizeEnum {
    @SerializedName("1")
    _1("1"),

    @SerializedName("2-5")
    _2_5("2-5"),

    @SerializedName("5-15")
    _5_15("5-15"),

    @SerializedName("16-50")
    _16_50("16-50"),

    @SerializedName("51-150")
    _51_150("51-150"),

    @SerializedName("151-500")
    _151_500("151-500"),

    @SerializedName("500+")
    _500_("500+");

    private String value;

    CompanySizeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

  }

  /**
   * Starts as an empty map, so callers can iterate or look up without a null check unless setHours
   * is given null.
   */
  @SerializedName("hours")
  private Map<String, AboutHours> hours = new HashMap<String, AboutHours>();

  /**
   * Starts as an empty list and keeps the payload's order, so the first special entry received is
   * at index 0.
   */
  @SerializedName("special_hours")
  private List<AboutHours> specialHours = new ArrayList<AboutHours>();

  @SerializedName("hours_comment")
  private String hoursComment = null;

  /**
   * Get aboutText
   * @return aboutText
   **/
  public String getAboutText() {
    return aboutText;
  }

  public void setAboutText(String aboutText) {
    this.aboutText = aboutText;
  }


  /**
   * Get founded
   * @return founded
   **/
  public Integer getFounded() {
    return founded;
  }

  public void setFounded(Integer founded) {
    this.founded = founded;
  }


  /**
   * Get hours
   * @return hours
   **/
  public Map<String, AboutHours> getHours() {
    return hours;
  }

  public void setHours(Map<String, AboutHours> hours) {
    this.hours = hours;
  }

  /**
   * Get mission
   * @return mission
   **/
    public String getMission() {
        return mission;
    }

    public void setMission(String mission) {
        this.mission = mission;
    }

    /**
     * Only aboutText, mission, founded and hours are rendered. Each one passes through
     * toIndentedString, so a nested object's lines line up beneath its label.
     */
    @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class About {\n");
    
    sb.append("    aboutText: ").append(toIndentedString(aboutText)).append("\n");
    sb.append("    mission: ").append(toIndentedString(mission)).append("\n");
    sb.append("    founded: ").append(toIndentedString(founded)).append("\n");
    sb.append("    hours: ").append(toIndentedString(hours)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A missing value prints as the word null instead of causing a NullPointerException on
    // toString.
    if (o == null) {
      return "null";
    }
    // Only the continuation lines are shifted. For example, "a\nb" becomes "a\n    b", so the
    // first line stays where the caller placed it.
    return o.toString().replace("\n", "\n    ");
  }

    public List<AboutHours> getSpecialHours() {
        return specialHours;
    }

    public void setSpecialHours(List<AboutHours> specialHours) {
        this.specialHours = specialHours;
    }

    public String getHoursComment() {
        return hoursComment;
    }

    public void setHoursComment(String hoursComment) {
        this.hoursComment = hoursComment;
    }

}
