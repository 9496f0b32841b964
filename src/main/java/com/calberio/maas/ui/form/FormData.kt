/*
 * Holds a form's fixed name plus nullable, reassignable field values.
 */
package com.calberio.maas.ui.form

import com.calberio.model.core.data.place.Poi

class FormData(
    val formName: String,
    var callContext: String?,
    var date: String?,
    var providerId: String?,
    var poi: Poi?
)
