/*
 * Declares the shared state of a code entry, and a plain holder that starts with no code and an
 * empty confirmation LiveData.
 */
package com.calberio.core.feature.maas

import androidx.lifecycle.MutableLiveData
import com.calberio.sdk.result.Event

/**
 * A screen that asks for a verification code: the code field writes the code typed so far in
 * [code] and posts [doneEnteringCodeEvent] when the user confirms it.
 */
interface CodeValidationInterface {
    var code: String?
    val doneEnteringCodeEvent: MutableLiveData<Event<Unit>>
}

/** Holds the code and the confirmation event, for screens that delegate to it. */
class DefaultCodeValidation : CodeValidationInterface {
    /**
     * Null until the code field writes the first typed code.
     */
    override var code: String? = null
    override val doneEnteringCodeEvent = MutableLiveData<Event<Unit>>()
}
