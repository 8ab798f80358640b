/*
 * When the base class supplies a parent intent, adds the issue-reporting service type as its
 * "serviceType" extra for up navigation.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.content.Intent
import com.ixretec.ixretec.api.model.IxretecService

class IssueActivity : BaseIssueActivity() {

    override fun getParentActivityIntent(): Intent? {
        return super.getParentActivityIntent()?.apply {
            putExtra("serviceType", IxretecService.ISSUEREPORTING.value)
        }
    }
}
