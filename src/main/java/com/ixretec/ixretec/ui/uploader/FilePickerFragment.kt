/*
 * Lets the user add files from the camera or the document picker and shows them in a RecyclerView,
 * where clicking an item removes it. Settings come first from XML attributes in onInflate, then
 * from arguments built by create and read in onCreate, before the adapter is made. A pick goes
 * through a permission check to the camera or document launchers, and their results add URIs to
 * SelectedFilesViewModel. Its file LiveData, observed from onViewCreated, refreshes the adapter,
 * shows or hides the add button and informs selectionListener. The camera target URI is kept
 * across recreation through the saved state.
 */
package com.ixretec.ixretec.ui.uploader

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.AttributeSet
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.databinding.FragmentImagePickerBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import upload.selection.SelectedFile
import upload.selection.SelectedFilesViewModel
import upload.selection.UploadedFilesAdapter
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class FilePickerFragment : Fragment(R.layout.fragment_image_picker) {

    private val viewModel by viewModels<SelectedFilesViewModel>()
    private val binding by fragmentViewBinding(FragmentImagePickerBinding::bind)

    /**
     * Created in onCreate, so setFiles and setUris must not be called before that or the lateinit
     * access throws.
     */
    lateinit var adapter: UploadedFilesAdapter
    /**
     * These defaults apply when neither XML attributes nor arguments set them; with allowMultiple
     * false the add button is hidden once a file is present.
     */
    private var layoutManager = LayoutManager.LINEAR
    private var orientation = PickerOrientation.HORIZONTAL
    private var imagesOnly = false
    private var allowMultiple = true

    @StringRes
    private var buttonTextRes = R.string.add_picture

    @LayoutRes
    private var itemLayoutRes: Int = R.layout.uploaded_file_item

    /**
     * Told about every change of the observed file list, removals included.
     */
    var selectionListener: OnFilesSelectedListener? = null

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onCameraPermissionResult(it)
        }

    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onGalleryPermissionResult(it)
        }

    /**
     * TakePicture only reports success, so the written image is found through cameraImageUri,
     * which is set before launch.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        onCameraResult(it)

    }

    private val singleDocumentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        onSingleUriPicked(it)
    }

    private val multipleDocumentLauncher = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
        onMultipleUrisPicked(it)
    }

    /**
     * Target of the current camera capture; it is saved in onSaveInstanceState and restored in
     * onCreate so a result arriving after recreation still knows its file.
     */
    private var cameraImageUri: Uri? = null


    fun getFiles(): List<SelectedFile> {
        return viewModel.getFiles().value ?: emptyList()
    }

    /**
     * Ignored when single selection is on and a file is already shown; any check for duplicates is
     * left to the view model.
     */
    fun setFiles(files: List<SelectedFile>) {
        if (allowMultiple || adapter.itemCount == 0)
            viewModel.addUniqueFiles(files)
    }

    /**
     * Only seeds an empty picker, whatever allowMultiple says, so a call never adds to existing
     * picks.
     */
    fun setUris(uris: List<Uri>) {
        if (adapter.itemCount == 0)
            viewModel.addUris(uris)
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) openCamera()
    }


    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The name is JPEG_, the timestamp, an underscore and a random part added by
        // createTempFile, ending in .jpg; if getExternalFilesDir returns null, createTempFile uses
        // the system temp directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    private fun openGallery() {
        // Only chooses the filter; both OpenDocument contracts take an array of MIME types.
        val mime = if (imagesOnly) "image/*" else "*/*"

        if (allowMultiple)
            multipleDocumentLauncher.launch(arrayOf(mime))
        else
            singleDocumentLauncher.launch(arrayOf(mime))

    }


    private fun openCamera() {
        var photoFile: File? = null
        // On IOException no file exists, so nothing is launched and cameraImageUri keeps its old
        // value.
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        if (photoFile != null) {
            // The camera app writes into this content URI, so the authority must match a
            // FileProvider declared in the app manifest.
            cameraImageUri = FileProvider.getUriForFile(
                requireContext(),
                "com.chainelsbv.ixretec.diskuss.fileprovider",
                photoFile
            )
            cameraLauncher.launch(cameraImageUri!!)
        }
    }

    private fun onGalleryPermissionResult(granted: Boolean) {
        if (granted) openGallery()
    }

    private fun checkCameraPermission() {
        // Only a denied state asks for permission, and a granted state opens the camera at once;
        // if the request is then refused, nothing happens.
        when (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        )) {
            PackageManager.PERMISSION_DENIED -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            else -> openCamera()
        }
    }

    private fun pickFromGallery() {
        openGallery()
    }


    private fun showSourceDialogAction() {
        showSourceDialog()
    }


    private fun onPickerButtonClicked(view: View) {
        showSourceDialogAction()
    }


    private fun onFilesChanged(files: List<SelectedFile>?) {
        // A null list skips the UI update, but the listener still gets an empty list.
        files?.let {
            adapter.updateFiles(it)
            // Example: in single mode, one file hides the button; removing it empties the list and
            // the button shows again.
            if (it.isNotEmpty() && !allowMultiple)
                binding.imagePicker.hide()
            else
                binding.imagePicker.show()
        }

        selectionListener?.onFilesSelected(files ?: emptyList())
    }

    private fun onSingleUriPicked(uri: Uri?) {
        uri?.let {
            // A failure to persist access is only recorded, and the URI is still added.
            runCatching {
                requireContext().contentResolver.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }.onFailure(FirebaseCrashlytics.getInstance()::recordException)

            viewModel.addFile(it)
        }
    }

    private fun onMultipleUrisPicked(uris: List<Uri>?) {
        uris?.let {
            runCatching {
                // One failing URI ends the loop, so later URIs get no persisted grant, yet all of
                // them are still added.
                it.forEach { uri ->
                    requireContext().contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
            }.onFailure(FirebaseCrashlytics.getInstance()::recordException)

            viewModel.addUris(it)
        }

    }


    private fun showSourceDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pop_up_select_camera_gallery)
            .setItems(R.array.upload_sources, ::onSourceSelected)
            .create()
            .show()
    }

    private fun onSourceSelected(di: DialogInterface, i: Int) {
        // Index 0 of upload_sources is the camera; any other index opens the document picker.
        if (i == 0) {
            checkCameraPermission()
        } else {
            pickFromGallery()
        }
        di.dismiss()
    }

    private fun onCameraResult(success: Boolean) {
        // The URI is only added when the camera reported a saved image.
        if (success && cameraImageUri != null) {
            viewModel.addFile(cameraImageUri!!)
        }
    }

    companion object {
        /**
         * Booleans and enums are stored as Serializable, and null resource ids are left out so
         * that onCreate keeps its defaults.
         */
        fun create(
            layout: LayoutManager,
            orientation: PickerOrientation,
            imagesOnly: Boolean,
            allowMultiple: Boolean,
            @StringRes buttonTxt: Int? = null,
            @LayoutRes itemLayout: Int? = null
        ): FilePickerFragment {
            val args = Bundle()
            args.putSerializable("layout", layout)
            args.putSerializable("orientation", orientation)
            args.putSerializable("imagesOnly", imagesOnly)
            args.putSerializable("allowMultiple", allowMultiple)
            buttonTxt?.let { args.putInt("buttonTxt", it) }
            itemLayout?.let { args.putInt("itemLayout", it) }

            val fragment = FilePickerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments, when present, override the values read from XML, because onInflate runs
        // before onCreate.
        arguments?.let {
            imagesOnly = it.getBoolean("imagesOnly")
            allowMultiple = it.getBoolean("allowMultiple")
            layoutManager = it.getSerializable("layout") as LayoutManager
            orientation = it.getSerializable("orientation") as PickerOrientation
            buttonTextRes = it.getInt("buttonTxt", buttonTextRes)
            itemLayoutRes = it.getInt("itemLayout", itemLayoutRes)
        }

        // A click removes that file from the view model, and the observer then refreshes the list.
        adapter = UploadedFilesAdapter(requireContext(), itemLayoutRes, object : OnFileClickListener {
            override fun onFileClicked(file: SelectedFile) {
                viewModel.removeFile(file)
            }
        })

        cameraImageUri = savedInstanceState?.getParcelable("currentCameraImage")
    }


    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Example: with no layout attribute the default 1 gives LINEAR, and with no orientation
        // attribute the default 2 gives HORIZONTAL; only 1 gives VERTICAL.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FilePickerFragment)
        // index 0: layout attribute
        layoutManager = when (attributes.getInteger(0, 1)) {
            1 -> LayoutManager.LINEAR
            else -> LayoutManager.GRID
        }

        // index 1: orientation attribute
        orientation =
            when (attributes.getInteger(1, 2)) {
                1 -> PickerOrientation.VERTICAL
                else -> PickerOrientation.HORIZONTAL
            }

        // Releases the TypedArray; it must not be read after this.
        attributes.recycle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentCameraImage", cameraImageUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Orientation only applies to the linear layout, and the grid always has two columns.
        binding.recyclerView.layoutManager = when (layoutManager) {
            LayoutManager.LINEAR -> {
                val orientation =
                    if (orientation == PickerOrientation.VERTICAL)
                        RecyclerView.VERTICAL
                    else RecyclerView.HORIZONTAL

                LinearLayoutManager(context, orientation, false)
            }
            LayoutManager.GRID -> {
                GridLayoutManager(context, 2)
            }
        }

        binding.imagePicker.text = getString(buttonTextRes)
        binding.imagePicker.setOnClickListener(::onPickerButtonClicked)
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed even
        // while the fragment lives on.
        viewModel.getFiles().observe(viewLifecycleOwner, ::onFilesChanged)
    }

    enum class LayoutManager {
        LINEAR,
        GRID
    }

    enum class PickerOrientation {
        VERTICAL,
        HORIZONTAL
    }

    interface OnFilesSelectedListener {
        fun onFilesSelected(files: List<SelectedFile>)
    }

    interface OnFileClickListener {
        fun onFileClicked(file: SelectedFile)
    }
}
