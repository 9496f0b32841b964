/*
 * Reads the document status from UserRemoteDataSource when the view is created and again after
 * each upload, and shows its status text and comment. The upload button opens the system content
 * picker for images. The chosen content is read fully into memory off the main thread, wrapped as
 * a multipart part, sent, and then the status is read again. Both coroutines run in the view's
 * lifecycle scope, so leaving the screen cancels them.
 */
package com.calberio.authentication.ui.profile.display

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.calberio.authentication.R
import com.calberio.core.utilities.result.Result
import com.calberio.repository.authentication.data.UserRemoteDataSource
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject

/**
 * The user's identity document: its review status (none, pending, validated, refused and why), and
 * the upload of a new one picked from the device.
 */
class UserDocumentFragment : NavigationFragment() {

    private val remote: UserRemoteDataSource by inject()

    /**
     * Registered while the fragment is constructed, as the activity-result API requires. A
     * cancelled pick yields a null uri, which does nothing.
     */
    private val pick = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::upload) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.authentication_user_document_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.uploadButton).setOnClickListener { pick.launch("image/*") }
        refresh()
    }

    private fun refresh() {
        viewLifecycleOwner.lifecycleScope.launch {
            val status = remote.getUserDocumentStatus()
            // The view can be gone once the suspending call returns, and then nothing is updated.
            val view = view ?: return@launch
            view.findViewById<TextView>(R.id.document_status_title).text = when (status) {
                is Result.Success -> status.data.status.orEmpty()
                is Result.Error -> getString(com.calberio.core.R.string.error)
            }
            // An error or a missing comment leaves the description empty.
            view.findViewById<TextView>(R.id.document_status_description).text =
                (status as? Result.Success)?.data?.comment.orEmpty()
        }
    }

    private fun upload(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            val resolver = requireContext().contentResolver
            // A null stream from the resolver ends the upload before anything is sent.
            val bytes = withContext(Dispatchers.IO) { resolver.openInputStream(uri)?.use { it.readBytes() } } ?: return@launch
            // The form field and the file name are both "document". The media type comes from the
            // resolver, or is left out when the resolver reports no type.
            val part = MultipartBody.Part.createFormData(
                "document", "document", bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
            )
            remote.uploadUserDocument(part)
            // Runs after the upload call returns, so the screen shows the server's status for the
            // new document.
            refresh()
        }
    }

    companion object {
        fun newInstance() = UserDocumentFragment()
    }
}
