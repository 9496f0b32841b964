package com.calberio.tod.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.coreModule
import com.calberio.core.utilities.result.Result
import com.calberio.maas.signedInClient
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.maas.data.tod.toTodLocation
import com.calberio.repository.maas.koin.maasModule
import com.calberio.stubs.backend.StandInServer
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.data.getAlternativesForTime
import com.calberio.tod.data.toTodTripQuotes
import com.calberio.tod.koin.todModule
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.InvalidParameterException

/**
 * The on-demand search (job 56): the trips found for the requested times become result rows; per
 * time the first quote is shown and the others are its alternatives, a time without quote keeps an
 * empty row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodSearchTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val gare = Poi(name = "Gare", latLng = LatLng(48.8443, 2.3744))
    private val hopital = Poi(name = "Hôpital", latLng = LatLng(48.8386, 2.3625))

    @Before
    fun startModules() {
        val token = server.issueAccessToken()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + maasModule + todModule + module {
                single { signedInClient(token) }
            })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    private val search: SearchTodTripUseCase get() = GlobalContext.get().get()

    @Test
    fun eachTimeShowsItsFirstQuoteAndKeepsTheOthersAsAlternatives() = runBlocking {
        val trips = (search(gare.toTodLocation(), hopital.toTodLocation(), listOf(Date()), 1, false, null) as Result.Success).data
        val rows = trips.toTodTripQuotes()

        assertEquals(listOf("Q1", "Q2"), rows.filterIsInstance<TodTripQuote.BaseQuote>().map { it.quoteId })
        val (first, second) = rows.filterIsInstance<TodTripQuote.BaseQuote>()
        // Only one time has quotes, so its first quote is also the selected one.
        assertTrue(first.isShown && first.isSelected)
        assertTrue(!second.isShown && !second.isSelected)
        assertEquals(120L, first.walkBefore)
        assertEquals(2, rows.getAlternativesForTime(first.requestedTime.time).size)
        // The evening time found no vehicle: one empty row keeps it listed.
        assertTrue(rows.last() is TodTripQuote.EmptyQuote)
    }

    @Test
    fun aSearchWithoutAStartIsRefused() = runBlocking {
        val result = search(null, hopital.toTodLocation(), listOf(Date()), 1, false, null)

        assertTrue(result is Result.Error && result.exception is InvalidParameterException)
    }
}
