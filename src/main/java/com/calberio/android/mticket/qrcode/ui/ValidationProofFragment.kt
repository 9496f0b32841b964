package com.calberio.android.mticket.qrcode.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.calberio.android.mticket.qrcode.R
import com.calberio.android.mticket.qrcode.ui.components.ValidationProofDate
import com.calberio.design.compose.ui.ComposeFragment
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
            if (proof.isExpired) {
                Text(stringResource(R.string.mticket_qrcode_expired_ticket), color = MaterialTheme.colors.error)
            } else {
                Text(proof.refreshedQrCode ?: proof.qrCode, style = MaterialTheme.typography.subtitle1)
                proof.refreshDate?.let { ValidationProofDate(stringResource(R.string.mticket_qrcode_refresh_date), it) }
            }
        }
    }

    companion object {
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
