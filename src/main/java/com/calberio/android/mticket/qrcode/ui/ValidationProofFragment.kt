/*
 * Draws the validation proof held in ValidationProofViewModel's screen state: the ticket name, its
 * validity dates and, unless the ticket is expired, its QR code with the date of its last refresh.
 * Every resume asks the view model to reload, and each new screen state recomposes the content.
 * The QR code uses the refreshed code when there is one and takes a share of the screen width set
 * by a resource.
 */
package com.calberio.android.mticket.qrcode.ui

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.calberio.android.mticket.qrcode.R
import com.calberio.android.mticket.qrcode.ui.components.ValidationProofDate
import com.calberio.design.compose.ui.ComposeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The proof of a validation shown to a ticket inspector: the ticket, its validity and its QR code
 * (refreshed every mticket_qrcode_refresh_qrcode_rate by [ValidationProofViewModel]).
 */
class ValidationProofFragment : ComposeFragment(modeToolbarTitle = R.string.mticket_qrcode_display_title) {

    private val viewModel: ValidationProofViewModel by viewModel()

    /** Shown again: the QR code is asked anew of the backend. */
    override fun onResume() {
        super.onResume()
        viewModel.reloadDatas()
    }

    @Composable
    override fun SetContent() {
        val screen by viewModel.screenState.collectAsState()
        val proof = screen.state
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(proof.name, style = MaterialTheme.typography.h6)
            proof.startDate?.let { ValidationProofDate(stringResource(R.string.mticket_qrcode_start_validation), it) }
            ValidationProofDate(stringResource(R.string.mticket_qrcode_end_validation), proof.endDate)
            // An expired ticket shows only a warning, with no QR code and no refresh date.
            if (proof.isExpired) {
                Text(stringResource(R.string.mticket_qrcode_expired_ticket), color = MaterialTheme.colors.error)
            } else {
                val code = proof.refreshedQrCode ?: proof.qrCode
                // Integer arithmetic in dp: for example, a 400 dp wide screen at 60 percent gives
                // 240 dp.
                val size = (LocalConfiguration.current.screenWidthDp * integerResource(R.integer.mticket_qrcode_qrcode_size_percent) / 100).dp
                // Converted to whole pixels so that the bitmap matches the shown size; 240 dp at
                // density 3 gives 720 pixels.
                val pixels = with(LocalDensity.current) { size.roundToPx() }
                // The bitmap is remembered and rebuilt only when the code or the pixel size
                // changes, not on every recomposition.
                Image(remember(code, pixels) { qrCode(code, pixels) }, contentDescription = code, modifier = Modifier.size(size))
                proof.refreshDate?.let { ValidationProofDate(stringResource(R.string.mticket_qrcode_refresh_date), it) }
            }
        }
    }

    /** The code drawn as a QR code of [pixels] a side, black on white. */
    private fun qrCode(code: String, pixels: Int): ImageBitmap {
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, pixels, pixels)
        // Row-major order, as createBitmap expects: index it is column it % pixels and row it /
        // pixels, so with 3 pixels a side, index 5 reads column 2, row 1.
        val colors = IntArray(pixels * pixels) { if (matrix[it % pixels, it / pixels]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(colors, pixels, pixels, Bitmap.Config.ARGB_8888).asImageBitmap()
    }

    companion object {
        /**
         * Dates go into the arguments as milliseconds since the epoch; a missing start date is
         * stored as null.
         */
        fun newInstance(validationId: String, name: String, startDate: Date?, endDate: Date, qrCode: String) =
            ValidationProofFragment().apply {
                arguments = bundleOf(
                    "INTENT_CONTRACT_ID" to validationId,
                    "INTENT_PRODUCT_NAME" to name,
                    "INTENT_START_VALIDATION" to startDate?.time,
                    "INTENT_END_VALIDATION" to endDate.time,
                    "INTENT_QR_CODE" to qrCode,
                )
            }
    }
}
