package com.ixretec.ixretec.api.model;

import java.io.Serializable;

import yc.c_2;

/**
 * Pairs a company id with a function string; both start null and neither is checked.
 */
public class CompanyFunction implements Serializable {

    @c_2("company_id")
    private String companyId;


    @c_2("function")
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
