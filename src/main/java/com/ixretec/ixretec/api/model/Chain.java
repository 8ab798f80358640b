/*
 * Links an id and a Company under one of three relationship kinds from ChainTypeEnum, and exposes
 * them through ChainInterface's getters. The enum implements ContentComparable, so its constants
 * can be compared the same way as other model objects. Identity between constants is plain enum
 * equality. Content equality always holds, because a constant carries nothing beyond its fixed
 * wire value.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Chain
 */

public class Chain implements Serializable, ChainInterface {

  @SerializedName("id")
  private String id = null;


  /**
   * Gson reads the chain_type strings member, partner and self into these constants, and toString
   * gives the wire string back.
   */
  public enum ChainTypeEnum implements ContentComparable {
    @SerializedName("member")
    MEMBER("member"),
    
    @SerializedName("partner")
    PARTNER("partner"),
    
    @SerializedName("self")
    SELF("self");

    private String value;

    ChainTypeEnum (String v) {
      value = v;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @Override
    public boolean areContentsEqual(ContentComparable object) {
      // Returns true for any argument, so telling one constant from another is left entirely to
      // areIdsEqual.
      return true;
    }

    @Override
    public boolean areIdsEqual(ContentComparable object) {
      // Enum equals is reference identity, so MEMBER matches only MEMBER.
      return this.equals(object);
    }
  }

  @SerializedName("chain_type")
  private ChainTypeEnum chainType = null;

  @SerializedName("company")
  protected Company company = null;



  /**
   * Get id
   * @return id
   **/
  @Override
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  
  /**
   * Get chainType
   * @return chainType
   **/
  @Override
  public ChainTypeEnum getChainType() {
    return chainType;
  }

  public void setChainType(ChainTypeEnum chainType) {
    this.chainType = chainType;
  }


  
  /**
   * Get company
   * @return company
   **/
  @Override
  public Company getCompany() {
    return company;
  }

  public void setCompany(Company company) {
    this.company = company;
  }


  /**
   * The company is rendered through its own toString via ModelUtils.format, so the nested Company
   * block appears inline.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Chain {\n");
    
    sb.append("    id: ").append(ModelUtils.format(id)).append("\n");
    sb.append("    chainType: ").append(ModelUtils.format(chainType)).append("\n");
    sb.append("    company: ").append(ModelUtils.format(company)).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
