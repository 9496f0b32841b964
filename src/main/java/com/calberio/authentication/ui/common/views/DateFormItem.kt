/*
 * A form field that also holds a picked Date, while validation still runs on the text content
 * rather than on date.
 */
package com.calberio.authentication.ui.common.views

import androidx.annotation.StringRes
import com.calberio.core.R
import java.util.Date

class DateFormItem(override val isRequired: Boolean, @StringRes override val hint: Int) : FormItem(isRequired, Regex(".*\\S.*"), error = R.string.error_field_required, hint = hint) {

    var date: Date? = null

}
