package com.`is`.android.sharedextensions

import com.dropbox.android.external.store4.Store

/** Forgets the value of a store that has a single key. */
suspend fun <Output : Any> Store<Unit, Output>.clear() = clear(Unit)
