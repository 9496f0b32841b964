/*
 * Holds the screen state for a ticket validation proof. The state is seeded from saved-state
 * extras and then kept current by refreshing the QR code through the use case. The timer and
 * reloadDatas both go through refreshQrCode, which writes its success or reset result into the one
 * flow on the IO dispatcher, and the UI only reads screenState.
 */
package com.calberio.android.mticket.qrcode.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calberio.android.mticket.qrcode.data.ValidationProofScreenState
import com.calberio.android.mticket.qrcode.data.ValidationProofState
import com.calberio.android.mticket.qrcode.domain.RefreshQrCodeUseCase
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.CoroutinesDispatcherProvider

import java.util.Date

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ValidationProofViewModel(
    stateHandler: SavedStateHandle,
    private val refreshRate: Int,
    private val getQrCode: RefreshQrCodeUseCase,
    val dispatchers: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Missing extras fall back to empty strings, so the use case can receive an empty id.
     */
    private val validationId: String = stateHandler["INTENT_CONTRACT_ID"] ?: ""
    private val name: String = stateHandler["INTENT_PRODUCT_NAME"] ?: ""
    private val startDate: Date? = (stateHandler.get<Long>("INTENT_START_VALIDATION"))?.let { Date(it) }
    /**
     * Without an end-date extra, the end date becomes the construction time, so the first
     * successful refresh marks the proof expired.
     */
    private val endDate: Date = (stateHandler.get<Long>("INTENT_END_VALIDATION"))?.let { Date(it) } ?: Date()
    private val currentDate = Date()
    private val qrCode: String = stateHandler["INTENT_QR_CODE"] ?: ""

    private val _screenState = MutableStateFlow(
        ValidationProofScreenState(
            ValidationProofState(
                validationId = validationId,
                name = name,
                startDate = startDate,
                endDate = endDate,
                qrCode = qrCode,
                isExpired = currentDate.after(endDate)
            )
        )
    )

    /**
     * This block must stay below _screenState, because Kotlin runs initializers in order and the
     * timer coroutine writes to that flow.
     */
    init {
        setUpTimer()
    }

    val screenState: StateFlow<ValidationProofScreenState>
        get() = _screenState

    /**
     * Refreshes at once and launches another timer loop in viewModelScope next to any loop already
     * running.
     */
    fun reloadDatas() {
        refreshQrCode()
        setUpTimer()
    }

    // Refreshes the QR code every 60 seconds while the scope is active
    private fun setUpTimer() {
        // A refreshRate of zero or below launches no loop at all.
        if (refreshRate <= 0) return
        viewModelScope.launch(dispatchers.io) {
            // The first refresh waits a full period, because the extras already supply the initial
            // QR code.
            delay(60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
            while (isActive) {
                refreshQrCode()
                delay(60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
            }
        }
    }

    private fun refreshQrCode() {
        viewModelScope.launch(dispatchers.io) {
            // Each call gets its own coroutine, so overlapping refreshes can finish in any order
            // and the last update wins.
            when (val qrCodeResult = getQrCode.invoke(validationId)) {
                is Result.Success<String> -> {
                    val qrCode = qrCodeResult.data
                    _screenState.update {
                        it.copy(
                            state = it.state.copy(
                                isExpired = Date().after(endDate),
                                refreshedQrCode = qrCode,
                                refreshDate = Date()
                            ),
                            isLoaded = true
                        )
                    }
                }
                is Result.Error -> setDefaultValidationProofState()
            }
        }
    }

    /**
     * Clears the refreshed code and its date and sets isLoaded to false, while the original qrCode
     * and isExpired keep their values.
     */
    fun setDefaultValidationProofState() {
        _screenState.update {
            it.copy(
                state = it.state.copy(
                    refreshedQrCode = null,
                    refreshDate = null
                ),
                isLoaded = false
            )
        }
    }
}
