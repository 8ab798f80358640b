/*
 * Passes the files and active company straight to MultiFileUploader and returns its LiveData of
 * Resource-wrapped upload results unchanged.
 */
package com.ixretec.ixretec.ui.uploader

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.mvp.Resource
import upload.MultiFileUploader
import upload.UploadResult
import upload.selection.SelectedFile

class UploaderViewModel(private val uploader: MultiFileUploader) : ViewModel() {
    fun uploadFiles(
        files: List<SelectedFile>,
        activeCompany: String
    ): LiveData<Resource<List<UploadResult>>> {
        return uploader.uploadAsLiveData(files, activeCompany)
    }
}
