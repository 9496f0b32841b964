/*
 * Speaks texts through one TextToSpeech engine, holding them in waiting until initialisation
 * succeeds.
 */
package com.`is`.android.helper

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Reads texts aloud (the guidance's step alerts) with the device's speech engine, in the language
 * of the app; a text asked before the engine is ready is read once it is.
 */
class TTSHelper(context: Context) {

    private var ready = false
    private val waiting = mutableListOf<String>()

    private val engine: TextToSpeech = TextToSpeech(context.applicationContext) { status ->
        if (status == TextToSpeech.SUCCESS) {
            // Ready is set and the language is chosen before the queue is spoken, so queued texts
            // use the app's locale.
            ready = true
            engine.language = context.resources.configuration.locales[0] ?: Locale.getDefault()
            waiting.forEach { speak(it) }
        }
        // The queue is emptied whatever the status, so texts asked for before a failed start are
        // dropped.
        waiting.clear()
    }

    fun readString(text: String) {
        if (ready) speak(text) else waiting += text
    }

    private fun speak(text: String) {
        // QUEUE_ADD plays after anything already speaking; the utterance id is the text's hash, so
        // repeated texts share an id.
        engine.speak(text, TextToSpeech.QUEUE_ADD, null, text.hashCode().toString())
    }
}
