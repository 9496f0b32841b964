package com.calberio.instantbase.model.alerting

import com.calberio.instantbase.model.line.Line
import java.io.Serializable

/** The alert time slots the user set for one line. */
data class AlertingLineSchedules(
    val line: Line,
    val schedules: List<AlertingSchedule> = emptyList()
) : Serializable
