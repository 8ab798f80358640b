/*
 * Pairs a company id with a function string for that company, both read by Gson from company_id
 * and function. Neither value is checked or given a default, so either may be null.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CompanyFunction implements Serializable {

    @SerializedName("company_id")
    private String companyId;


    @SerializedName("function")
    private String function;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
