/*
 * Keeps one string per digit field index and republishes the index-ordered concatenation on every
 * text change. It also emits one-shot focus events that the fragment turns into focus moves.
 */
package com.calberio.maas.ui.codevalidation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calberio.sdk.result.Event

class CodeValidationViewModel : ViewModel() {

    /**
     * Keyed by field index; a repeated index overwrites its earlier text.
     */
    private val _values = mutableMapOf<Int, String>()

    val values = MutableLiveData<String>()

    private val _previousValueEvent = MutableLiveData<Event<Unit>>()
    val previousValueEvent: LiveData<Event<Unit>>
        get() = _previousValueEvent

    private val _nextValueEvent = MutableLiveData<Event<Unit>>()
    val nextValueEvent: LiveData<Event<Unit>>
        get() = _nextValueEvent

    fun onTextChanged(index: Int, text: CharSequence) {
        // Whitespace is removed before storing, so " 7 " counts as "7".
        val value = text.replace("\\s".toRegex(), "")

        _values[index] = value
        values.value = code

        // Empty text means "go back" and one character means "go forward". Longer input, e.g. a
        // pasted "12", emits no event.
        when (value.length) {
            0 -> _previousValueEvent.value = Event(Unit)
            1 -> _nextValueEvent.value = Event(Unit)
        }
    }

    fun getText(index: Int): String? = _values[index]

    /**
     * Sorting by index makes the order of entry irrelevant: {2:"5", 0:"1", 1:"3"} gives "135";
     * unset indices are simply absent.
     */
    private val code: String
        get() = _values.toSortedMap().values.joinToString("")
}
