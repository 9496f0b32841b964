/*
 * Builds the post body from the form's fields and posts it as a ridesharing form, returning an
 * untyped result.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result

internal suspend fun FormViewModel.sendRidesharingForm(): Result<*> = postRidesharingForm(getPostBodyWithFields())
