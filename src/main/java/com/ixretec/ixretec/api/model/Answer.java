/*
 * Represents one selectable answer: its index, its label, its vote count and whether it is the
 * current user's choice, all filled by Gson. Equality compares all four values.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Answer implements Serializable{

 
  @SerializedName("index")
  private Integer index = null;


  @SerializedName("label")
  private String label = null;


  @SerializedName("vote_count")
  private Integer voteCount = null;

  @SerializedName("my_choice")
  private Boolean myChoice = null;

  public Integer getVoteCount() {
    return voteCount;
  }

  /**
   * Compares index, label, voteCount and myChoice null-safely. An answer whose vote count changed
   * from 4 to 5 is therefore no longer equal to its earlier copy.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Answer)) return false;

    Answer answer = (Answer) o;

    if (index != null ? !index.equals(answer.index) : answer.index != null) return false;
    if (label != null ? !label.equals(answer.label) : answer.label != null) return false;
    if (voteCount != null ? !voteCount.equals(answer.voteCount) : answer.voteCount != null)
      return false;
    return myChoice != null ? myChoice.equals(answer.myChoice) : answer.myChoice == null;

  }

  public void setVoteCount(Integer voteCount) {
    this.voteCount = voteCount;
  }

  /**
   * Get index
   * @return index
   **/
  public Integer getIndex() {
    return index;
  }

  public void setIndex(Integer index) {
    this.index = index;
  }


  
  /**
   * Get label
   * @return label
   **/
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }




    /**
     * Returns the stored Boolean unchanged, so the result is null when the payload had no
     * my_choice key.
     */
    public Boolean isMyChoice() {
        return myChoice;
    }

    public void setIsMyChoice(Boolean myChoice) {
        this.myChoice = myChoice;
    }
}
