/*
 * Shows a dialog that asks the user to split their account name into first and last name and to
 * choose whether email and phone are visible. The Account passed to newInstance is read back in
 * onCreateDialog, which prefills both fields and switches from it. The primary button runs a
 * Saripaar validator in burst mode. Errors go onto the failing fields. On success the values go to
 * accountViewModel.migrateName, and the dialog dismisses itself once the returned resource reports
 * SUCCESS.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.main.AccountViewModel
import com.ixretec.ixretec.util.validation.TextInputLayoutAdapter
import com.chainelsbv.ixretec.diskuss.R
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.NotEmpty

class AccountNameDialog : AppCompatDialogFragment() {
    companion object {
        /**
         * Stores the account under the key "account", which onCreateDialog reads back with
         * getSerializable and casts, so both the key and the Serializable form must match.
         */
        fun newInstance(account: Account): AccountNameDialog {
            val dialog = AccountNameDialog()
            val args = bundleOf("account" to account)
            dialog.arguments = args

            return dialog
        }
    }

    private lateinit var account: Account
    /**
     * Scoped to the host activity, so this dialog shares the AccountViewModel instance the
     * activity uses.
     */
    private val accountViewModel by
        activityViewModels<AccountViewModel>()

    /**
     * The field: target puts the annotation on the backing field, which Validator(this) inspects;
     * the rule reads a TextInputLayout through the adapter registered for that class below.
     */
    @field:NotEmpty(messageResId = R.string.error_required_field)
    lateinit var inputFirstName: TextInputLayout

    @field:NotEmpty(messageResId = R.string.error_required_field)
    lateinit var inputLastName: TextInputLayout

    /**
     * Installed as the view-validated action, so a field that now passes loses the error left by
     * an earlier failed attempt; other view types are ignored.
     */
    private fun clearInputError(view: View) = when (view) {
        is TextInputLayout -> view.setError(null)
        else -> Unit
    }

    /**
     * Rules run on demand; the outcome arrives through the ValidationListener set in
     * onCreateDialog rather than as a return value.
     */
    private fun validateOnClick(validator: Validator, view: View) = validator.validate()

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog was built without newInstance or its arguments.
        account = arguments!!.getSerializable("account") as Account

        val ctx = ContextThemeWrapper(context, R.style.Ixretec_Theme)
        val alertDialogBuilder = MaterialAlertDialogBuilder(ctx)

        val inflater = LayoutInflater.from(ctx)
        val content = inflater.inflate(R.layout.dialog_firstlastname, null)
        inputFirstName = content.findViewById(R.id.input_first_name)
        inputLastName = content.findViewById(R.id.input_last_name)

        // The first word becomes the first name and the rest, rejoined with spaces, the last name:
        // "Ada Lovelace King" gives "Ada" and "Lovelace King". A one-word name leaves the last
        // name empty, which the NotEmpty rule then rejects. An empty name splits to [""], so index
        // 0 always exists.
        val nameParts = account.name.split(" ").toMutableList()
        inputFirstName.editText!!.setText(nameParts[0])
        nameParts.removeAt(0)
        inputLastName.editText!!.setText(nameParts.joinToString(separator = " "))

        // A switch is on when its field is not hidden; a null privacy list or unknown field names
        // leave the layout defaults.
        account.privacy?.forEach {
            if (it.field == "email") content.findViewById<SwitchMaterial>(ViewIds.switchEmail).isChecked = !it.isHidden
            if (it.field == "phone") content.findViewById<SwitchMaterial>(ViewIds.switchPhone).isChecked = !it.isHidden
        }

        val validator = Validator(this)
        validator.registerAdapter(TextInputLayout::class.java, TextInputLayoutAdapter())
        validator.setViewValidatedAction { view ->
            clearInputError(view)
        }
        // Burst mode checks every rule and reports all failures together, so both name fields can
        // show errors at once.
        validator.setValidationMode(Validator.Mode.BURST)
        validator.setValidationListener(object : Validator.ValidationListener {
            override fun onValidationFailed(errors: MutableList<ValidationError>) {
                var firstErrorView: View? = null

                errors.asSequence().forEach { error ->
                    val view = error.view
                    if (firstErrorView == null) {
                        firstErrorView = view
                    }

                    // The collated message combines the messages of all rules that failed on this
                    // view.
                    val message = error.getCollatedErrorMessage(context)

                    // Display error messages ;)
                    when (view) {
                        is TextInputLayout -> view.setError(message)
                        is TextInputEditText -> view.error = message
                        is EditText -> view.error = message
                    }
                }
            }

            override fun onValidationSucceeded() {
                val firstName = inputFirstName.editText!!.text.toString()
                val lastName = inputLastName.editText!!.text.toString()

                // Switch states are read at submit time. Any status other than SUCCESS keeps the
                // dialog open so the user can submit again.
                accountViewModel.migrateName(
                    firstName,
                    lastName,
                    content.findViewById<SwitchMaterial>(ViewIds.switchEmail).isChecked,
                    content.findViewById<SwitchMaterial>(ViewIds.switchPhone).isChecked
                ).observe(requireActivity()) {
                    if (it.status == Resource.Status.SUCCESS) dismiss()
                }
            }
        })

        // The button lives in the custom layout rather than as a dialog button, so a click never
        // closes the dialog by itself.
        content.findViewById<Button>(ViewIds.btnPrimary).apply {
            setOnClickListener { view -> validateOnClick(validator, view) }
        }

        // Cancelling and outside touches are disabled, so the dialog closes only after a
        // successful submit; the title shows the unsplit name.
        return alertDialogBuilder
            .setTitle(getString(R.string.hello_user, account.name))
            .setView(content)
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
            }
    }
}
