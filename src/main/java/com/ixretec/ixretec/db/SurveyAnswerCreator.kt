/*
 * Pairs an id with a Company and an Account, all required and non-null.
 */
package com.ixretec.ixretec.db

import androidx.annotation.Keep
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company

@Keep
data class SurveyAnswerCreator(
    var id: String,
    var company: Company,
    var account: Account
)
