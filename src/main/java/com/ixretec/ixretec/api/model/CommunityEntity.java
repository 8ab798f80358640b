/*
 * Extends CompanyEntity with community metadata and two checks built on it. Both checks call
 * methods on communityMetaData without a null test, so they may run only after the metadata has
 * been set.
 */
package com.ixretec.ixretec.api.model;

import com.google.gson.annotations.SerializedName;

public class CommunityEntity extends CompanyEntity {

  @SerializedName("community_meta_data")
  private CommunityMetaData communityMetaData;

  public CommunityEntity() {}

  public CommunityEntity(Company company) {
    super(company);
  }

  public CommunityMetaData getCommunityMetaData() {
    return communityMetaData;
  }

  public void setCommunityMetaData(CommunityMetaData communityMetaData) {
    this.communityMetaData = communityMetaData;
  }

  /**
   * True when the metadata brand's id equals brandId. A null brandId gives false.
   */
  public boolean isMultiCommunity(String brandId){
    return communityMetaData.getBrand().getId().equals(brandId);
  }

  /**
   * An inactive community shows its prelaunch state unless the given account's active company is
   * this entity, and a null account always sees it. When an account is given, id must be non-null.
   */
  public boolean shouldShowPrelaunch(Account account) {
    return communityMetaData.isInActive() &&
        (account == null || !id.equals(account.getActiveCompany()));
  }
}
