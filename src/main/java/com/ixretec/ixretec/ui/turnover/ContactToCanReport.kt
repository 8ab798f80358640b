/*
 * Turns a nullable contact into a yes-or-no answer that can be passed wherever a function value is
 * expected.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.api.model.Contact

/**
 * Whether a missed deadline can be reported to someone: true when the service names a contact.
 */
class ContactToCanReport : (Contact?) -> Boolean {
    override fun invoke(contact: Contact?): Boolean = contact != null
}
