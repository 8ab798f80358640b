package app.composer

import androidx.viewbinding.ViewBinding

/**
 * A composer form that builds a survey question; it saves and validates like the other detail
 * forms.
 */
abstract class SurveyFormFragment<V : ViewBinding>(layoutResId: Int) : DetailsFormFragment<V>(layoutResId)
