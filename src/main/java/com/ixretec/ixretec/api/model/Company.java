/*
 * Describes an organisation as received from the API: its id and name, sector, branch and retail
 * classifications, company and entity types, flags, logo and cover files, app-user count and
 * address line. The classification objects, AppUsers and covers start as fresh instances rather
 * than null. Two kinds of comparison coexist. equals and areIdsEqual match on id alone, while
 * areContentsEqual compares field by field, which lets callers tell "same company" apart from
 * "same data".
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Company implements Serializable, ContentComparable {

  @SerializedName("id")
  protected String id = null;
  @SerializedName("name")
  protected String name = null;
  /**
   * sector, branche and retail start as default instances, so their getters return non-null values
   * until a setter assigns null.
   */
  @SerializedName("sector")
  protected Industry sector = new Industry();
  @SerializedName("branche")
  protected SubIndustry branche = new SubIndustry();

  @SerializedName("retail")
  protected RetailType retail = new RetailType();

  /**
   * Gson maps each wire string onto its constant through the annotation, and toString returns that
   * string unchanged.
   */
  public enum CompanyTypeEnum {
    @SerializedName("other")
    OTHER("other"),

    @SerializedName("entrepeneur")
    ENTREPENEUR("entrepeneur"),

    @SerializedName("franchise")
    FRANCHISE("franchise"),

    @SerializedName("chainstore")
    CHAINSTORE("chainstore");

    private String value;

    CompanyTypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

  }

  @SerializedName("company_type")
  protected CompanyTypeEnum companyType = null;

  /**
   * Read by isHousehold. A null value means no entity_type key was received.
   */
  @SerializedName("entity_type")
  protected EntityType entityType = null;

  @SerializedName("group")
  protected Boolean group = null;

  @SerializedName("is_dwelling")
  protected Boolean isDwelling = null;

  @SerializedName("logo_resource")
  protected File logoResource = null;

  @SerializedName("logo_resource_square")
  protected File logoResourceSquare = null;

  /**
   * Starts as a zero-count AppUsers, so getAppUsers().getCount() returns 0 before any data
   * arrives.
   */
  @SerializedName("app_users")
  protected AppUsers appUsers = new AppUsers();

  /**
   * Starts as an empty list, so callers can iterate the covers without a null check unless
   * setCovers is given null.
   */
  @SerializedName("covers")
  protected List<File> covers = new ArrayList<>();

  @SerializedName("address_line")
  protected String addressLine = null;

  /**
   * Get id
   *
   * @return id
   **/
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  /**
   * Get name
   *
   * @return name
   **/
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  /**
   * Get sector
   *
   * @return sector
   **/
  public Industry getSector() {
    return sector;
  }

  public void setSector(Industry sector) {
    this.sector = sector;
  }


  /**
   * Get branche
   *
   * @return branche
   **/
  public SubIndustry getBranche() {
    return branche;
  }

  public void setBranche(SubIndustry branche) {
    this.branche = branche;
  }


  /**
   * Get retail
   *
   * @return retail
   **/
  public RetailType getRetail() {
    return retail;
  }

  public void setRetail(RetailType retail) {
    this.retail = retail;
  }


  /**
   * Get companyType
   *
   * @return companyType
   **/
  public CompanyTypeEnum getCompanyType() {
    return companyType;
  }

  public void setCompanyType(CompanyTypeEnum companyType) {
    this.companyType = companyType;
  }


  /**
   * Is flag for group
   *
   * @return group
   **/
  public Boolean getGroup() {
    return group;
  }

  public void setGroup(Boolean group) {
    this.group = group;
  }


    /**
     * Returns false when entityType is null; it never returns null despite the
     * Boolean return type.
     */
    public Boolean isHousehold(){
        return EntityType.HOUSEHOLD.equals(getEntityType());
    }

  public Boolean getDwelling() {
    return isDwelling;
  }

  public void setDwelling(Boolean dwelling) {
    isDwelling = dwelling;
  }

  public File getLogoResource() {
    return logoResource;
  }

  public void setLogoResource(File logoResource) {
    this.logoResource = logoResource;
  }

  public File getLogoResourceSquare() {
    return logoResourceSquare;
  }

  public void setLogoResourceSquare(File logoResourceSquare) {
    this.logoResourceSquare = logoResourceSquare;
  }

    public EntityType getEntityType() {
      return entityType;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

  @Override
  public boolean areContentsEqual(ContentComparable object) {
    if (this == object) return true;
    // A non-Company, or null, is never content-equal.
    if (!(object instanceof Company)) return false;

    Company company = (Company) object;

    // Each line is a null-safe comparison: two nulls match, one null against a value does not, and
    // otherwise equals decides. For example, name "Shop" against null returns false.
    if (id != null ? !id.equals(company.id) : company.id != null) return false;
    if (name != null ? !name.equals(company.name) : company.name != null) return false;
    // The classification objects are compared with their own equals, so what counts as a match is
    // decided by Industry, SubIndustry and RetailType.
    if (sector != null ? !sector.equals(company.sector) : company.sector != null) return false;
    if (branche != null ? !branche.equals(company.branche) : company.branche != null) return false;
    if (retail != null ? !retail.equals(company.retail) : company.retail != null) return false;
    // Enum constants are singletons, so comparing references is enough, and two nulls also count
    // as equal.
    if (companyType != company.companyType) return false;
    if (group != null ? !group.equals(company.group) : company.group != null) return false;
    if (logoResource != null ? !logoResource.equals(company.logoResource) : company.logoResource != null)
      return false;
    if (logoResourceSquare != null ? !logoResourceSquare.equals(company.logoResourceSquare) : company.logoResourceSquare != null)
      return false;
    // The last check uses AppUsers.equals, which compares only the count. For example, 12 users
    // against 13 makes the contents differ.
    return appUsers != null ? appUsers.equals(company.appUsers) : company.appUsers == null;
  }

  @Override
  public boolean areIdsEqual(ContentComparable object) {
    // Delegates to equals, so two companies are the same item exactly when their ids match.
    return this.equals(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Company) {
        // getId is called on this company without a null check, so a company compared this way
        // must have a non-null id. An argument with a null id simply yields false.
        return this.getId().equals(((Company) o).getId());
    }
    return false;
  }

  @Override
  public String toString() {
    // Prints identity, classification, type, group and both logos, formatting each nested object
    // through ModelUtils.format.
    StringBuilder sb = new StringBuilder();
    sb.append("class Company {\n");

    sb.append("    id: ").append(ModelUtils.format(id)).append("\n");
    sb.append("    name: ").append(ModelUtils.format(name)).append("\n");
    sb.append("    sector: ").append(ModelUtils.format(sector)).append("\n");
    sb.append("    branche: ").append(ModelUtils.format(branche)).append("\n");
    sb.append("    retail: ").append(ModelUtils.format(retail)).append("\n");
    sb.append("    companyType: ").append(ModelUtils.format(companyType)).append("\n");
    sb.append("    group: ").append(ModelUtils.format(group)).append("\n");
    sb.append("    logo: ").append(ModelUtils.format(logoResource)).append("\n");
    sb.append("    logoThumbnail: ").append(ModelUtils.format(logoResourceSquare)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public AppUsers getAppUsers() {
    return appUsers;
  }

  public void setAppUsers(AppUsers appUsers) {
    this.appUsers = appUsers;
  }

  public List<File> getCovers() {
    return covers;
  }

  public void setCovers(List<File> covers) {
    this.covers = covers;
  }

  public String getAddressLine() {
    return addressLine;
  }

  public void setAddressLine(String addressLine) {
    this.addressLine = addressLine;
  }
}
