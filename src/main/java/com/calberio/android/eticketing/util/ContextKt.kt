package com.calberio.android.eticketing.util

import android.content.Context
import com.calberio.core.util.NetworkState

/** The device can reach the internet now. */
fun Context.isOnline(): Boolean = NetworkState.currentState(this)
