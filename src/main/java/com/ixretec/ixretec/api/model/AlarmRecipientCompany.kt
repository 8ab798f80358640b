/*
 * Extends FullCompany with the recipient's two flags and a user count, and can be built from any
 * Company.
 */
package com.ixretec.ixretec.api.model

/**
 * A company that receives alarms, stored in alarm_recipients: a default recipient of the community
 * or one the user added personally. Built from a company by copying its fields.
 */
class AlarmRecipientCompany() : FullCompany() {

    /**
     * JvmName gives Java callers isPersonal() and isDefault() as getter names.
     */
    @get:JvmName("isPersonal")
    var personal: Boolean = false

    @get:JvmName("isDefault")
    var default: Boolean = false

    var appUsersCount: Int = 0

    /**
     * Both flags start false; the caller sets them after copying.
     */
    constructor(company: Company) : this() {
        id = company.id
        name = company.name
        sector = company.sector
        branche = company.branche
        retail = company.retail
        companyType = company.companyType
        group = company.group
        dwelling = company.dwelling
        logoResource = company.logoResource
        logoResourceSquare = company.logoResourceSquare
        entityType = company.entityType
        appUsers = company.appUsers
        covers = company.covers
        addressLine = company.addressLine
        // Counts from appUsers.count, or 0 when appUsers is null.
        appUsersCount = company.appUsers?.count ?: 0
        // about, address and contact exist only on FullCompany; for a plain Company they keep what
        // the empty constructor left.
        if (company is FullCompany) {
            about = company.about
            address = company.address
            contact = company.contact
        }
    }
}
