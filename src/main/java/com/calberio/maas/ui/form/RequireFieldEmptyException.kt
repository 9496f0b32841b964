package com.calberio.maas.ui.form

/**
 * Exception to indicate that a required field is empty.
 */
internal class RequireFieldEmptyException : Exception()
