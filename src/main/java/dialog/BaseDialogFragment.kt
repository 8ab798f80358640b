package dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's plain dialogs, which build their content in onCreateDialog.
 */
abstract class BaseDialogFragment : DialogFragment()
