package com.calberio.model.authentication.data.profile

import com.calberio.model.authentication.data.user.UserAdress

/**
 * A card of the profile screen.
 */
sealed class ProfileCard

/**
 * The contact details of the user: email, phone and address, each shown when set.
 */
data class DefaultProfile(
    val email: String?,
    val phone: String?,
    val address: UserAdress?
) : ProfileCard()
