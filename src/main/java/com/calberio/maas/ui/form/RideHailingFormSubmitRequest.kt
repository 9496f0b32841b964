/*
 * Builds the post body from the form's fields and posts it as a ride-hailing form, returning a
 * String result.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result

internal suspend fun FormViewModel.sendRideHailingForm(): Result<String> = postRideHailingForm(getPostBodyWithFields())
