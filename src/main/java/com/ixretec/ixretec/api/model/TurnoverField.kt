package com.ixretec.ixretec.api.model

import android.content.Context
import com.chainelsbv.ixretec.diskuss.R
import com.google.gson.annotations.SerializedName
import java.util.Currency

/**
 * A turnover field of a turnover scheme: a question answered with an amount in the scheme's
 * currency, including or excluding VAT.
 */
class TurnoverField(
    val currency: Currency = Currency.getInstance("EUR"),
    @SerializedName("including_vat") val includingVAT: Boolean = false,
    val vat: String? = null,
    val icon: String? = null
) : SurveyQuestion(questionType = SurveyQuestionType.TURNOVERFIELD) {

    /**
     * The string resource of the error for this answer, or null when it is valid. The amount field
     * shows 0.00 and saves a cleared entry as 0, so a required amount of zero is one left empty.
     */
    fun validate(answer: MoneyAnswer): Int? =
        if (isRequired && (answer.answer?.value?.toBigDecimalOrNull()?.signum() ?: 0) == 0) R.string.error_required_field else null

    /**
     * Maps the icon name to a drawable, e.g. "ic-shopping-cart" becomes "ic_icon_shopping_cart".
     */
    fun getIconRes(context: Context): Int {
        val iconRes = context.resources.getIdentifier(
            "ic_icon_" + icon.orEmpty().substringAfter("ic-").replace("-", "_"),
            "drawable",
            context.packageName
        )
        // getIdentifier returns 0 when no drawable has that name.
        return if (iconRes == 0) R.drawable.ic_icon_home_wired else iconRes
    }
}
