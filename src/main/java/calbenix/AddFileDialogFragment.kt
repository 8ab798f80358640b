/*
 * Lets the user pick files and attach them to the issue held by issueViewModel, in two stages. A
 * FilePickerFragment is hosted in a child container. Pressing the add button sends the picked
 * files and the issue's company id through uploader.upload, and then passes the file of each
 * returned UploadResult to issueViewModel.uploadFiles. The loading, success and error states of
 * that second call are forwarded to resultObserver when it is set. The progress bar and the
 * disabled button mark a running request, and both are restored on either error path.
 */
package calbenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.view.ContextThemeWrapper
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import upload.MultiFileUploader
import upload.UploadResult
import app.ui.view.hide
import app.ui.view.show

class AddFileDialogFragment : BaseUploadFragment() {

    private lateinit var filePicker: FilePickerFragment
    /**
     * Must be assigned by the caller before the add button is pressed with files picked; reading
     * it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var uploader: MultiFileUploader

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // The layout is inflated through a themed copy of the inflater, so the dialog's views take
        // Ixretec_Theme whatever theme the host context carries.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.Ixretec_Theme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.dialog_issue_add_file, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation, the child fragment manager restores the picker that is already in the
        // container, so a new one is only created when none is found; adding one every time would
        // stack a second picker over it.
        if (childFragmentManager.findFragmentById(R.id.file_picker_fragment) == null) {
            filePicker = FilePickerFragment.create(
                    FilePickerFragment.LayoutManager.LINEAR, FilePickerFragment.PickerOrientation.HORIZONTAL, false, true,
                    R.string.select)
            childFragmentManager.beginTransaction()
                    .add(R.id.file_picker_fragment,
                            filePicker, FilePickerFragment::class.java.simpleName)
                    .commit()
        } else {
            // Reuse the picker that is already attached to the container
            filePicker = childFragmentManager.findFragmentById(R.id.file_picker_fragment) as FilePickerFragment
        }

        val addButton = requireView().findViewById<Button>(ViewIds.addButton)
        addButton.setOnClickListener {
            // A press with no files picked does nothing: no progress bar and no upload.
            if (filePicker.getFiles().isNotEmpty()) {
                show(requireView().findViewById(ViewIds.progressBar))
                // The button stays disabled until an error comes back, so repeated presses cannot
                // start parallel uploads; after full success it is left disabled and the progress
                // bar stays shown.
                addButton.isEnabled = false

                val files = filePicker.getFiles()

                // Requires the issue to be loaded: a null value or null data here throws before
                // any upload starts.
                val profile = issueViewModel.issue.value!!.data!!

                uploader.upload(
                        files,
                        profile.company.id,
                        object : MultiFileUploader.UploadListener {

                            // Upload progress is ignored, so the bar does not follow it.
                            override fun onProgress(progress: Int) {}

                            override fun onError(error: String?, e: Exception?) {
                                // The callback can arrive after the view has been destroyed;
                                // returning here keeps requireView from throwing.
                                if (view == null) return
                                hide(requireView().findViewById(ViewIds.progressBar))
                                addButton.isEnabled = true

                                // it is the clicked add button, which serves as the Snackbar's
                                // anchor view.
                                Snackbar.make(it,
                                        R.string.snackbar_upload_error,
                                        Snackbar.LENGTH_LONG).show()
                            }

                            override fun onSuccess(uploadedFiles: List<UploadResult>) {
                                if (view == null) return
                                // Only the file of each UploadResult is kept, in the same order,
                                // for the issue update.
                                val list = uploadedFiles.map { f -> f.file }

                                // Observed with viewLifecycleOwner, so the observer is removed
                                // once this view is destroyed.
                                issueViewModel.uploadFiles(list)
                                        .observe(
                                                viewLifecycleOwner,
                                                object : ResourceObserver<Resource<Void>>() {
                                                    override fun onLoading(resource: Resource<Void>) {
                                                        resultObserver?.onLoading(resource)
                                                    }

                                                    override fun onSuccess(resource: Resource<Void>) {
                                                        resultObserver?.onSuccess(resource)
                                                    }

                                                    override fun onError(resource: Resource<Void>) {
                                                        resultObserver?.onError(resource)

                                                        addButton.isEnabled = true

                                                        hide(requireView().findViewById(ViewIds.progressBar))
                                                    }
                                                })
                            }
                        })
            }
        }
    }

    companion object {
        fun newInstance(issueId: String): AddFileDialogFragment {
            val f = AddFileDialogFragment()

            val args = Bundle()
            // The issue id is stored under the key "issueId"; the code of this class does not read
            // it back.
            args.putString("issueId", issueId)
            f.arguments = args

            return f
        }
    }
}
