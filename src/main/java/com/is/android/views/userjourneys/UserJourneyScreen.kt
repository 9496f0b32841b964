/*
 * Sets the user journey layout on an activity and reads the journey id from its intent. It loads
 * that journey from UserJourneyRepository in the activity's lifecycle scope, then writes the
 * journey's status and a text listing of its steps. A missing id or a failed load shows the
 * not-found text instead.
 */
package com.`is`.android.views.userjourneys

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.calberio.core.utilities.result.Result
import com.`is`.android.R
import com.`is`.android.data.userjourney.UserJourneyRepository
import com.`is`.android.infrastructure.fcm.FcmMessage
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Shows on [activity] the user journey its intent was started for (the push extra
 * [FcmMessage.USER_JOURNEY_ID]), read from [UserJourneyRepository]: its status, then each step from
 * and to, with the public information of its meeting points.
 */
fun showUserJourney(activity: AppCompatActivity) {
    activity.setContentView(R.layout.user_journey_activity)
    val status = activity.findViewById<TextView>(R.id.user_journey_status)
    val steps = activity.findViewById<TextView>(R.id.user_journey_steps)
    // Without an id nothing is loaded; returning the Unit result of setText ends the function.
    val id = activity.intent.getStringExtra(FcmMessage.USER_JOURNEY_ID) ?: return status.setText(R.string.user_journey_not_found)
    activity.lifecycleScope.launch {
        // The repository is looked up in Koin on each call; the coroutine is cancelled with the
        // activity.
        when (val result = KoinJavaComponent.get<UserJourneyRepository>(UserJourneyRepository::class.java).getUserJourney(id)) {
            is Result.Success -> {
                status.text = result.data.status
                // Each step gives a "from → to" line, then one "title: description" line per
                // public info of its from point and then of its to point. Steps are joined with
                // newlines, e.g. "A → B" followed by "Gate: north side". A missing point prints as
                // null.
                steps.text = result.data.steps.joinToString("\n") { step ->
                    (listOf("${step.from?.name} → ${step.to?.name}") +
                        (step.from?.publicInfo.orEmpty() + step.to?.publicInfo.orEmpty()).map { "${it.title}: ${it.description}" })
                        .joinToString("\n")
                }
            }
            is Result.Error -> status.setText(R.string.user_journey_not_found)
        }
    }
}
