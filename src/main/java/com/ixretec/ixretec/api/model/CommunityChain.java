/*
 * Holds the same id, chain_type and company keys as Chain, but types the company as
 * CommunityEntity. This lets Gson fill in the community metadata when deserializing. It does not
 * implement ChainInterface and has no toString or comparison methods.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CommunityChain implements Serializable {

      @SerializedName("id")
  private String id = null;
  

  @SerializedName("chain_type")
  private Chain.ChainTypeEnum chainType = null;

  @SerializedName("company")
  protected CommunityEntity company = null;




  public Chain.ChainTypeEnum getChainType() {
    return chainType;
  }

  public void setChainType(Chain.ChainTypeEnum chainType) {
    this.chainType = chainType;
  }


  
  /**
   * Get company
   * @return company
   **/
  public CommunityEntity getCompany() {
    return company;
  }

  public void setCompany(CommunityEntity company) {
    this.company = company;
  }

  public String getId() {
    return id;
  }

    public void setId(String id) {
        this.id = id;
    }
}
