/*
 * Lets a fragment answer a WebView file-input request with a system chooser that also offers
 * taking a photo. showFileChooser answers any still-pending callback with null, stores the new one
 * in uploadMessage and launches the chooser through fileLauncher. The implementing class owns
 * those three properties. When a camera app exists, the chooser gains a capture intent whose
 * output file is exposed through a FileProvider URI kept in tmpImageFileUri.
 */
package com.calberio.core.util

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.calberio.core.R
import com.calberio.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface WebviewInputFileProvider {
    var uploadMessage: ValueCallback<Array<Uri>>?

    val fileLauncher: ActivityResultLauncher<Intent>

    var tmpImageFileUri: Uri?

    fun clearUploadMessage() {
        // A WebView file callback expects one answer; passing null cancels the earlier request
        // before the reference is dropped, so the page is not left waiting.
        if (uploadMessage != null) {
            uploadMessage?.let {
                it.onReceiveValue(null)
            }
            uploadMessage = null
        }
    }

    fun Fragment.showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {

        // Any older request is cancelled first, so only one callback is pending at a time.
        clearUploadMessage()
        uploadMessage = filePathCallback

        // With null params nothing is launched, yet the callback stays stored and true is still
        // returned, which tells the WebView the request was taken.
        fileChooserParams?.let {
            val galleryIntent = it.createIntent()
            val fileChooserIntent =
                Intent.createChooser(galleryIntent, getString(R.string.pick_user_photo)).also {
                    // The camera intent goes in EXTRA_INITIAL_INTENTS so it appears beside the
                    // apps for the params' own intent; when it is null, the chooser shows only
                    // those.
                    createTakePhotoIntent()?.let { takePhotoIntent ->
                        it.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(takePhotoIntent))
                    }
                }
            fileLauncher.launch(fileChooserIntent)
        }

        return true
    }

    private fun Fragment.createTakePhotoIntent(): Intent? {
        // The permission request runs asynchronously with request code 1; the capture intent is
        // still built in this same call.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 1)
        }

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
            // Directory where the photo should go
            val storageDir: File? =
                requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            // Any exception from creating the file or URI is logged and the method returns null; a
            // null storageDir also falls through to return null.
            runCatching {
                storageDir?.let { strorageDir ->
                    val photoFile: File = createImageFile(strorageDir)

                    // The authority is the package name plus .provider and must match a
                    // FileProvider declared for the app, or getUriForFile throws. The URI stays in
                    // the shared property after this returns.
                    tmpImageFileUri = FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + PROVIDER_SUFFIX,
                        photoFile
                    )

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpImageFileUri)

                    takePictureIntent.clipData = ClipData(photoFile.name, arrayOf("image/.png"), ClipData.Item(tmpImageFileUri))
                    // Together with the ClipData, these flags grant the camera app read and write
                    // access to the URI so it can write the photo.
                    takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    // This is a non-local return out of createTakePhotoIntent from inside the let.
                    return takePictureIntent
                }
            }.onFailure {
                Timber.d(it)
            }
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_no_available_photo_app),
                Toast.LENGTH_SHORT
            ).show()
        }
        return null
    }

    /**
     * The pattern gives 14 digits, so a name is those digits plus .png; two captures in the same
     * second map to the same file.
     */
    private fun createImageFile(storageDir: File) =
        File(storageDir, SimpleDateFormat(FILENAME_PATTERN, Locale.getDefault()).format(Date()) + FILE_EXTENSION)


    companion object {
        private const val FILENAME_PATTERN = "yyyyMMddHHmmss"
        private const val PROVIDER_SUFFIX = ".provider"
        private const val FILE_EXTENSION = ".png"
    }
}
