/*
 * Holds only an id and a Chain.ChainTypeEnum, the same pair that Chain carries, but without the
 * company. Its fields have no SerializedName annotations, so the JSON key names used for them
 * follow the field naming policy of the Gson instance that reads them.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * Chainmeta
 */

public class ChainMeta implements Serializable {

  private String id = null;

  private Chain.ChainTypeEnum chainType = null;



  /**
   * Get id
   * @return id
   **/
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
  public Chain.ChainTypeEnum getChainType() {
    return chainType;
  }

  public void setChainType(Chain.ChainTypeEnum type) {
    this.chainType = type;
  }


  /**
   * Both values go through ModelUtils.format, so a null id or chain type prints without an
   * exception.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Chain {\n");
    
    sb.append("    id: ").append(ModelUtils.format(id)).append("\n");
    sb.append("    chainType: ").append(ModelUtils.format(chainType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
