package com.calberio.tod.domain.searchdelegate

import androidx.annotation.VisibleForTesting
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.tod.data.TodState
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import java.util.Date
import kotlinx.coroutines.flow.update

/**
 * [TodForm] success applier
 *
 * @param form the form
 */
@VisibleForTesting
internal suspend fun TodFlexibleSearchDelegate.applyTodForm(
    form: TodForm
) {
    // The form is stored first because the date below reads its time shift from the form flow.
    _todForm.update { form }
    // Without any date yet, start with now shifted by the form's time shift
    (state.value as? TodState.TodSearch)?.let { if (it.dates.isEmpty()) addDate(Date().add(CalendarType.MINUTE, todForm.value?.timeShiftInMinutes ?: DEFAULT_TIME_SHIFT_IN_MINUTES)) }
}
