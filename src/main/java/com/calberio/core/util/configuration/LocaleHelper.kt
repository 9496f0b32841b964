/*
 * Reads the locale from the resource configuration, formats dates with a fallback locale, and
 * fills link templates with a network id and a language code. The language comes from the
 * PREF_LANGUAGE preference when it is set, else from the first resource locale, else from the
 * default locale.
 */
package com.calberio.core.util.configuration

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.annotation.StringRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The language the app speaks and the links that depend on it.
 */
object LocaleHelper {

    /** The preference holding a language the user chose in the app, if any. */
    const val PREF_LANGUAGE = "pref_language"

    /** The locale of the app's resources. */
    fun getCurrentLocale(context: Context): Locale = context.resources.configuration.locales[0] ?: Locale.getDefault()

    /**
     * [date] written with [dateFormat]; if that fails, with the same pattern in [fallbackLocale].
     */
    fun attemptFormat(date: Date, dateFormat: SimpleDateFormat, fallbackLocale: Locale): String =
        try {
            dateFormat.format(date)
        } catch (e: IllegalArgumentException) {
            // Only the pattern is copied; the new formatter takes SimpleDateFormat's defaults for
            // its time zone and other settings.
            SimpleDateFormat(dateFormat.toPattern(), fallbackLocale).format(date)
        }

    /**
     * The link of the string resource [linkRes], a template taking the network id (`%1$d`) and
     * the language (`%2$s`): the one the user chose in the app, else that of the resources.
     */
    fun formatLinkWithNetworkIdAndLang(
        @StringRes linkRes: Int,
        networkId: Int,
        resources: Resources,
        preferences: SharedPreferences,
    ): String {
        // A stored preference always wins, and the resource locale is read only when the key is
        // missing. For example, a stored "fr" with networkId 12 fills the template with 12 and
        // "fr".
        val lang = preferences.getString(PREF_LANGUAGE, null)
            ?: (resources.configuration.locales[0] ?: Locale.getDefault()).language
        return resources.getString(linkRes, networkId, lang)
    }
}
