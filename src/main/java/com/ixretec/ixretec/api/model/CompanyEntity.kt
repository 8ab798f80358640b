/*
 * Builds a locally kept company record by copying a Company field by field into a fresh instance
 * built on FullCompany.
 */
package com.ixretec.ixretec.api.model

/**
 * Base of the company records kept locally (communities, members). The copy constructor takes
 * every Company field, and from a FullCompany also about, contact and address.
 */
open class CompanyEntity() : FullCompany() {

    /**
     * The is-check smart-casts company so the FullCompany-only fields can be read. For a plain
     * Company those fields keep whatever the no-arg constructor set.
     */
    constructor(company: Company) : this() {
        id = company.id
        name = company.name
        sector = company.sector
        branche = company.branche
        retail = company.retail
        companyType = company.companyType
        entityType = company.entityType
        group = company.group
        dwelling = company.dwelling
        logoResource = company.logoResource
        logoResourceSquare = company.logoResourceSquare
        appUsers = company.appUsers
        covers = company.covers
        addressLine = company.addressLine
        if (company is FullCompany) {
            about = company.about
            contact = company.contact
            address = company.address
        }
    }
}
