package com.calberio.model.authentication.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the user typed to register, kept to fill the registration form again.
 */
@Parcelize
data class RegisterUser(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val password: String
) : Parcelable
