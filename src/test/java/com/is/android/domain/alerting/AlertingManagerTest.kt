package com.`is`.android.domain.alerting

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSchedule
import com.calberio.instantbase.model.alerting.AlertingSubscription
import com.calberio.instantbase.model.line.Line
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.stubs.backend.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Traffic alert subscriptions: the manager of alertingModule against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlertingManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer.start()
    private lateinit var manager: AlertingManager

    @Before
    fun start() {
        val backend = module {
            // alertingModule resolves the v3 URL as BaseUrlString.V3.
            single { BaseUrlString.V3(server.url + "InstantCore/v3/") }
            single { OkHttpClient() }
        }
        startKoin { androidContext(context); modules(backend, alertingModule) }
        manager = AlertingManager.getInstance(context)
    }

    @After
    fun stop() = stopKoin()

    /**
     * Only the id is set, the one field these tests read back.
     */
    private fun line(id: String) = Line().apply { setId(id) }

    @Test
    fun subscribingALineCreatesTheSubscriberFirst() = runBlocking {
        // No subscriber exists before the first subscription.
        assertFalse(manager.hasSubscribed())

        val result = manager.addSubscriptionsForLine(line("L1"))

        assertTrue(result is Result.Success)
        assertTrue(manager.hasSubscribed())
        assertTrue(manager.isLineSubscribedForAlerting("L1"))
        assertTrue(manager.hasLineEnabledSubscriptions())
        assertEquals(listOf("L1"), manager.subscriptionsLines.map { it.id })
    }

    @Test
    fun timeSlotsAreKeptPerLineAndRemovedWithIt() = runBlocking {
        // setDefaultValuesMorning gives a slot starting at "07:00", as asserted below.
        val morning = AlertingSchedule().apply { setDefaultValuesMorning() }
        manager.addSubscriptionsForLine(line("L2"), AlertingRequestBodySubscription(schedules = listOf(morning)))

        assertEquals(listOf("07:00"), manager.getSubscriptionsSchedulesForLine("L2")!!.schedules.map { it.startTime })

        // Removing the line drops its time slots as well as the line itself.
        manager.removeSubscriptionsForLineId("L2")
        assertNull(manager.getSubscriptionsSchedulesForLine("L2"))
        assertFalse(manager.isLineSubscribedForAlerting("L2"))
    }

    @Test
    fun disablingAllLinesLeavesNoEnabledSubscription() = runBlocking {
        manager.addSubscriptionsForLine(line("L3"))

        // Disabling keeps each line subscribed but leaves none enabled.
        manager.toggleLinesSubscriptionsStatus(AlertingSubscription.Status.DISABLED)

        assertTrue(manager.isLineSubscribedForAlerting("L3"))
        assertFalse(manager.hasLineEnabledSubscriptions())
    }

    @Test
    fun deletingTheSubscriberForgetsItsSubscriptions() = runBlocking {
        manager.addSubscriptionsForLine(line("L4"))

        // After the subscriber is deleted, getSubscriptions gives an Error and the local lists are
        // empty.
        assertTrue(manager.deleteSubscriber() is Result.Success)

        assertFalse(manager.hasSubscribed())
        assertTrue(manager.subscriptionsLines.isEmpty())
        assertTrue(manager.getSubscriptions() is Result.Error)
    }
}
