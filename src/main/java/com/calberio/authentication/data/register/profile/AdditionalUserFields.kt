/*
 * Four constants with no data of their own; declaration order gives them ordinals 0 to 3.
 */
package com.calberio.authentication.data.register.profile

/**
 * Optional profile fields that a network may show (and require) at registration; listed by name in
 * the `registration_fields` and `required_registration_fields` arrays.
 */
enum class AdditionalUserFields {
    BIRTHDATE,
    PHONE,
    ADDRESS,
    GENDER
}
