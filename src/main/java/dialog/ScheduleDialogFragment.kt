/*
 * Dialog base whose subclasses close themselves through dismissDialog, which only calls dismiss.
 */
package dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of the dialogs that pick a moment to schedule something; their own buttons close them.
 */
abstract class ScheduleDialogFragment : DialogFragment() {

    protected fun dismissDialog() {
        dismiss()
    }
}
