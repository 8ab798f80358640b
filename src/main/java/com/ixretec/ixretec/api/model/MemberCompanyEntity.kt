/*
 * Extends CompanyEntity with the chain id, which neither constructor sets, so callers assign it
 * after building.
 */
package com.ixretec.ixretec.api.model

/**
 * A company profile as stored in the memberCompanies table, with the chain it was listed under.
 */
class MemberCompanyEntity : CompanyEntity {
    var chainId: String? = null

    constructor() : super()

    constructor(company: FullCompany) : super(company)
}
