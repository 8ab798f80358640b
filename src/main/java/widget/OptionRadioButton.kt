package widget

import android.content.Context
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * The radio button of one answer option of a single choice question.
 */
class OptionRadioButton(context: Context) : MaterialRadioButton(context)
