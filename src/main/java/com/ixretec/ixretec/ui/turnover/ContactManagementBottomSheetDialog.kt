/*
 * Bottom sheet that shows the organisation and service names with either a contact's email, phone
 * and remark, or a no-contact message, all taken from its navigation arguments. The view binding
 * exists only between onCreateView and onDestroyView. The sheet is forced fully open whenever the
 * dialog is shown.
 */
package com.ixretec.ixretec.ui.turnover

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.databinding.DialogContactManagementBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.view.hide

/**
 * Dialog that shows details about what to do if your organisation missed a deadline.
 *
 * Show based on the [ContactManagementBottomSheetDialogArgs], navArgs contains a [Contact] or null.
 */
class ContactManagementBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Nulled in onDestroyView so the fragment holds no views after they are destroyed.
     */
    private var binding: DialogContactManagementBinding? = null

    private val args: ContactManagementBottomSheetDialogArgs by navArgs()

    /**
     * Throws if read outside the view's lifetime, so use it only between onCreateView and
     * onDestroyView.
     */
    private val bindingNotNull: DialogContactManagementBinding
        get() = binding!!

    private fun setupBottomSheet(dialogInterface: DialogInterface, dialog: Dialog) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
        // Runs on show because the sheet container exists only then; skipping the collapsed state
        // means a downward drag hides the sheet instead of stopping half open.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { dialogInterface: DialogInterface -> setupBottomSheet(dialogInterface, dialog) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogContactManagementBinding.inflate(inflater, container, false)
        return bindingNotNull.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Capitalises only the first character; a null name leaves the field with null text.
        bindingNotNull.organisationNameMedium.setText(args.getOrganisation().nameMedium?.replaceFirstChar { it.titlecase() })
        bindingNotNull.organisationNameShort.setText(args.getOrganisation().nameShort?.replaceFirstChar { it.titlecase() })
        bindingNotNull.serviceName.setText(HtmlUtils.fromHtml(args.getService().name))


        val contact: Contact? = args.getContact()
        // The two branches are exclusive: a contact fills the table, while null swaps in the
        // empty-state text and hides the table.
        if(contact != null) {
            //contact details
            bindingNotNull.contactDescription.setText(getString(R.string.contact_missed_deadline))

            bindingNotNull.contactEmailLabel.setText(getString(R.string.email).replaceFirstChar { it.titlecase() })
            bindingNotNull.contactEmail.setText(contact.getEmail())

            bindingNotNull.contactPhone.setText(contact.getPhone())

            // A null remark sets null text instead of passing null to the HTML parser.
            bindingNotNull.contactRemark.setText(contact.getRemark()?.let { HtmlUtils.fromHtml(it) })
        }

        //no contact
        if(contact == null){
            bindingNotNull.contactDescription.setText(getString(R.string.contact_missed_deadline_empty))
            hide(bindingNotNull.contactTable)
        }



    }
}
