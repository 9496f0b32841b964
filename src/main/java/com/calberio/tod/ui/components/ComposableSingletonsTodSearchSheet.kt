package com.calberio.tod.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calberio.instantbase.actions.R
import com.calberio.model.core.data.place.Poi
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.tod.data.TodState
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import kotlinx.collections.immutable.persistentListOf
import java.util.Date

internal object `ComposableSingletons$TodSearchSheetKt` {
    /**
     * Button content in a row scope; the label text comes from the shared actions resources, not
     * this module.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.action_continue))
    }

    internal val `lambda-2` =
        @Composable {
            // Form built from passenger count and wheelchair value, with every callback empty.
            TodSearchSheet(
                todState =
                    TodState.TodSearch(
                        from = Poi("from", "from", 40.2, 40.2),
                        to = Poi("to", "to", 40.4, 40.4),
                        timeSlots =
                            persistentListOf(
                                Date(),
                                Date().add(CalendarType.HOUR_OF_DAY, 1),
                            ),
                    ),
                form =
                    TodForm(
                        passengerCount = 2,
                        hasWheelchair = 2,
                    ),
                fragmentManager = PreviewFragmentManager,
                onTimeSelect = { _, _ -> },
                onSearchTrip = {},
                onSearchPlaces = {},
                onCancel = {},
                onSelectPlace = {},
                onResetError = {},
            )
        }

    internal val `lambda-3` =
        @Composable {
            // Same state as the entry above, but the form sets a maximum of three passengers
            // instead of a passenger count.
            TodSearchSheet(
                todState =
                    TodState.TodSearch(
                        from = Poi("from", "from", 40.2, 40.2),
                        to = Poi("to", "to", 40.4, 40.4),
                        timeSlots =
                            persistentListOf(
                                Date(),
                                Date().add(CalendarType.HOUR_OF_DAY, 1),
                            ),
                    ),
                form =
                    TodForm(
                        maxPassengers = 3,
                        hasWheelchair = 2,
                    ),
                fragmentManager = PreviewFragmentManager,
                onTimeSelect = { _, _ -> },
                onSearchTrip = {},
                onSearchPlaces = {},
                onCancel = {},
                onSelectPlace = {},
                onResetError = {},
            )
        }
}
