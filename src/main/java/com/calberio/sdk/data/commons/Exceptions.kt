package com.calberio.sdk.data.commons

/** A call that succeeded without giving data. */
class NoDataException(message: String? = null) : Exception(message)

/** An action that needs a signed-in user while none is. */
class RequireUserException(message: String? = null) : Exception(message)
