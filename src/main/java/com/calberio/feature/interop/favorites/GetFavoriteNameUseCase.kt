/*
 * Asks for a name through a prompt over the given FragmentActivity, so it must run from a
 * coroutine tied to that screen; each address part may be null on its own.
 */
package com.calberio.feature.interop.favorites

import androidx.fragment.app.FragmentActivity
import com.calberio.core.utilities.option.Option
import com.calberio.core.utilities.result.Result

/**
 * Asks the user for the name of a favourite place, proposing [label] (or the address); the result
 * holds the chosen name, or nothing when the user keeps no name.
 */
fun interface GetFavoriteNameUseCase {
    suspend operator fun invoke(
        activity: FragmentActivity,
        label: String?,
        addressName: String?,
        city: String?,
        postCode: String?,
    ): Result<Option<String>>
}
