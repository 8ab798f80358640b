/*
 * Describes one opening-hours entry: an optional date and label, start and end times kept as raw
 * strings, and a closed flag, all filled by Gson from the annotated keys. Nothing here parses or
 * checks the times. Comparing them, ordering them or checking that timeFrom comes before timeTo is
 * left to the code that reads them.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class AboutHours implements Serializable {

    /**
     * How the date text is turned into a java.util.Date depends on the date format configured on
     * the Gson instance that reads it.
     */
    @SerializedName("date")
    private Date date;

    @SerializedName("label")
    private String label;

    @SerializedName("timeFrom")
  private String timeFrom = null;

  @SerializedName("timeTo")
  private String timeTo = null;

  /**
   * This is a Boolean, not a boolean, so an absent is_closed key leaves null. Callers must treat
   * null separately from false.
   */
  @SerializedName("is_closed")
  private Boolean isClosed = null;

  

  /**
   * Get timeFrom
   * @return timeFrom
   **/
  public String getTimeFrom() {
    return timeFrom;
  }

  public void setTimeFrom(String timeFrom) {
    this.timeFrom = timeFrom;
  }


  
  /**
   * Get timeTo
   * @return timeTo
   **/
  public String getTimeTo() {
    return timeTo;
  }

  public void setTimeTo(String timeTo) {
    this.timeTo = timeTo;
  }


  /**
   * Prints only the two time strings. The date, label and closed flag do not appear in the output.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AboutHours {\n");
    
    sb.append("    timeFrom: ").append(toIndentedString(timeFrom)).append("\n");
    sb.append("    timeTo: ").append(toIndentedString(timeTo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

    public Boolean getClosed() {
        return isClosed;
    }

    public void setClosed(Boolean closed) {
        isClosed = closed;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
