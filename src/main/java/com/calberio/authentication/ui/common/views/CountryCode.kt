/*
 * Lists selectable dialing prefixes, each paired with a string resource used to build its display
 * label. fromCode maps a prefix back to its entry, as PhoneFormItem does when splitting a full
 * number.
 */
package com.calberio.authentication.ui.common.views

import android.content.Context
import com.calberio.core.R

enum class CountryCode(private val resId: Int, val code: String) {
    FRANCE(R.string.france_country_code, "+33"),
    SPAIN(R.string.spain_country_code, "+34"),
    ITALY(R.string.italy_country_code, "+39"),
    BELGIUM(R.string.belgium_country_code, "+32"),
    GERMANY(R.string.germany_country_code, "+49"),
    NETHERLANDS(R.string.netherlands_country_code, "+31"),
    AUSTRIA(R.string.austria_country_code, "+43"),
    UK(R.string.united_kingdom_country_code, "+44"),
    PORTUGAL(R.string.portugal_country_code, "+351"),
    LUXEMBOURG(R.string.luxembourg_country_code, "+352"),
    SWISS(R.string.swiss_country_code, "+41");

    fun getLabel(context: Context): String {
        // The resource is used as a format string, with the prefix as its single argument.
        return context.getString(resId, code)
    }

    companion object {
        fun fromCode(code: String): CountryCode? {
            return values().firstOrNull { it.code == code }
        }
    }
}
