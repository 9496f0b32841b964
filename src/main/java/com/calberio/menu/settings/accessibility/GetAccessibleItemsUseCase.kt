/*
 * Builds the list of accessibility switches for a settings screen, each backed by a boolean in
 * SharedPreferences. The first switch is always present, while the schedule and around-me switches
 * are added only when their boolean resource is true, so the list holds one to three items. Each
 * switch's callback flips the state it was built with, stores it, then passes a copy with the new
 * state to the caller's onItemUpdated so that row can be redrawn. The list is rebuilt on every
 * call and reflects the preferences at that moment.
 */
package com.calberio.menu.settings.accessibility

import android.content.SharedPreferences
import android.content.res.Resources
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.menu.R

class GetAccessibleItemsUseCase constructor(
    val resources: Resources,
    private val prefs: SharedPreferences
) {
    /**
     * Items appear in a fixed order: ease of access, then schedules, then around me, each
     * identified by its string key.
     */
    operator fun invoke(
        onItemUpdated: (SettingsItem) -> Unit
    ): List<SettingsItem> {
        return arrayListOf<SettingsItem>().apply {


            // An absent key reads as false, so a fresh install shows this switch off.
            val showAllAccessibilities = prefs.getBoolean(
                "pref_display_all_accessibilities",
                false
            )

            /*
             * Display MENU title
             */
            val showAllAccessibilitiesTitle =
                resources.getString(R.string.pref_display_accessibilities)
            val showAllAccessibilitiesSubTitle =
                resources.getString(R.string.pref_display_accessibilities_summary)

            add(
                SettingsItem.Switch(
                    "accessible-ease-of-access",
                    title = showAllAccessibilitiesTitle,
                    checked = showAllAccessibilities,
                    substitle = showAllAccessibilitiesSubTitle,
                    onCheckChanged = { settingsItem, _ ->
                        val isChecked = !settingsItem.checked
                        prefs.edit().run {
                            // The stored value is the negation of the checked flag on the item
                            // passed to the callback, not a fresh read from preferences: a row
                            // showing false stores true.
                            putBoolean("pref_display_all_accessibilities", isChecked)
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so onItemUpdated runs without waiting for the
                            // write.
                            apply()
                        }
                        onItemUpdated.invoke(
                            settingsItem.copy(checked = isChecked)
                        )
                    })
            )

            // Schedule menu
            if (resources.getBoolean(R.bool.settings_accessibility_show_reading_timetables)) {
                // Resources can differ per build or configuration, so this block may be skipped
                // and the list may end after the first item.
                val showForSchedulesTitle =
                    resources.getString(R.string.pref_display_only_accessibility_schedules)
                val showForSchedules =
                    prefs.getBoolean("pref_display_for_disabled_schedules", false)

                val showForSchedulesSubTitle =
                    resources.getString(R.string.pref_description_for_disabled_schedules)
                add(
                    SettingsItem.Switch(
                        "accessible-schedules",
                        title = showForSchedulesTitle,
                        checked = showForSchedules,
                        substitle = showForSchedulesSubTitle,
                        onCheckChanged = { settingsItem, _ ->
                            val isChecked = !settingsItem.checked
                            prefs.edit().run {
                                // The same toggle pattern as the first switch applies, using its
                                // own preference key.
                                putBoolean("pref_display_for_disabled_schedules", isChecked)
                                apply()
                            }
                            onItemUpdated.invoke(
                                settingsItem.copy(checked = isChecked)
                            )
                        }
                    )
                )
            }

            // Around Me Page
            if (resources.getBoolean(R.bool.settings_accessibility_around_me)) {
                val showForAroundTitle =
                    resources.getString(R.string.pref_display_only_accessibility_aroundme)
                // The preference key differs from the resource name; the two must be kept apart
                // when renaming.
                val showForAroundMe = prefs.getBoolean(
                    "pref_display_for_disabled_aroundme_onlaunch", false
                )

                val showForAroundSubTitle =
                    resources.getString(R.string.pref_description_for_disabled_proximities)

                add(
                    SettingsItem.Switch(
                        "accessible-around-me",
                        title = showForAroundTitle,
                        checked = showForAroundMe,
                        substitle = showForAroundSubTitle,
                        onCheckChanged = { settingsItem, _ ->
                            val isChecked = !settingsItem.checked
                            prefs.edit().run {
                                // If the row was shown unchecked, true is written under this key
                                // and a checked copy is reported.
                                putBoolean("pref_display_for_disabled_aroundme_onlaunch", isChecked)
                                apply()
                            }
                            onItemUpdated.invoke(
                                settingsItem.copy(checked = isChecked)
                            )
                        }
                    )
                )
            }
        }
    }
}
