/*
 * Callbacks that end a load: data ready, nothing found, or a failure with its cause. The interface
 * is Parcelable so a listener can travel in a Bundle.
 */
package com.`is`.android.data.local

import android.os.Parcelable

/**
 * Told by a legacy data manager (lines, stops...) how its last load ended.
 */
interface ManagerInterface : Parcelable {
    fun onDataReady()
    fun onDataEmpty()
    fun onDataError(exception: Exception)
}
