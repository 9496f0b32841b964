package com.calberio.android.eticketing.repositories

/** The backend refused to give the contracts (403); [body] is its answer. */
class GetContractsException(val body: String?) : Exception("Contracts refused: $body")

/** The backend refused a basket (403): [messages] says, per refused product, why. */
class InvalidProductException(val body: String?, val messages: List<String>) : Exception(messages.joinToString())

/** Profiles are on but the user has not chosen the current one yet. */
class NoProfileException : Exception("No ticketing profile chosen")

/** Why a validation failed. */
enum class ValidationError {
    UNKNOWN,
    TOO_MANY_OFFLINE_VALIDATION,
    OFFLINE_VALIDATION_FORBIDDEN,
    VALIDATION_FORBIDDEN,
    KO_ANTI_PASSBACK,
    KO_TAG_NON_VALIDE,
    KO_NOT_FOUND,
    KO_LOCATION_OUT_OF_RANGE,
    KO_INVALID_DATA,
    KO_OFFER_DEACTIVATED,
    KO_GENERIC,
    KO_DOOR_UNAVAILABLE,
    KO_EXPIRED,
    KO_NETWORK_NON_VALIDE,
    KO_MULTI_VALIDATION,
}

class ValidationException(val error: ValidationError) : Exception(error.name)
