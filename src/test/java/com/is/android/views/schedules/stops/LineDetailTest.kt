/*
 * Drives the program through ProgramDriver from the Schedules tab to line Tram A and reads back
 * the texts it shows. Two tests reach into the running program. One sets the disruptions view
 * model's feed LiveData through reflection. The other loads a Koin module whose InstantCoreService
 * is a proxy that answers one call itself and forwards every other call to the service that was
 * registered before. Each test starts the program anew, and tearDown stops Koin so that the next
 * start can register its modules again.
 */
package com.`is`.android.views.schedules.stops

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.line.LineInfo
import com.calberio.model.core.data.transport.Modes
import com.google.gson.Gson
import com.`is`.android.Contents
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse
import com.`is`.android.domain.network.location.line.LineExtensions
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsV2Fragment
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsViewModel
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * Line detail from the lines of the Schedules tab: the stop points of a line, one direction at a time, and its
 * disruptions; a stop opens the line's timetable there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class LineDetailTest {

    @After
    fun tearDown() {
        // startKoin refuses to run while a global Koin is still started, so each test's program
        // needs the previous one stopped here.
        stopKoin()
    }

    /** The direction header, then the stops of that direction, as shown under the tabs. */
    private fun ProgramDriver.direction(): List<String> = texts().dropWhile { it != "Disruptions" }.drop(1).take(3)

    @Test
    fun theStopsOfALineShowOneDirectionTheHeaderSwitchesToTheOtherAndATabShowsItsDisruptions() {
        val program = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Lines").tap("Tram A")
        // The direction header "Campus" comes first, then the stops of that direction: Gare, then
        // Campus.
        assertEquals(listOf("Campus", "Gare", "Campus"), program.direction())
        // Tapping the header switches direction: header "Gare", then the stops Campus and Gare.
        assertEquals(listOf("Gare", "Campus", "Gare"), program.tap("Campus").direction())
        val disruptions = program.tap("Disruptions").texts()
        assertTrue(disruptions.toString(), disruptions.containsAll(listOf("Tram A interrupted", "Tram A does not run between Gare and Campus.")))
    }

    @Test
    fun aTwitterFeedThatFailsLeavesTheDisruptionsOfTheCurrentTabShown() {
        val program = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Lines").tap("Tram A").tap("Disruptions")
        // The feed has no source in the program: its view model is handed the failure.
        val fragment = ProgramDriver.fragments((program.activity as FragmentActivity).supportFragmentManager).filterIsInstance<LineDisruptionsV2Fragment>().single()
        // Reads the fragment's private viewModel field, which holds a Lazy; its value is the view
        // model the fragment already uses.
        val viewModel = LineDisruptionsV2Fragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(fragment) as Lazy<*>
        ((viewModel.value as LineDisruptionsViewModel).twitterFeed as MutableLiveData<Result<String>>).value = Result.Error(Exception())
        // settle() lets the observer handle the error before the texts are read; the disruption
        // must still be listed.
        val disruptions = program.settle().texts()
        assertTrue(disruptions.toString(), "Tram A interrupted" in disruptions)
    }

    @Test
    fun aStopOfTheLineOpensItsTimetableByHourAndTheOtherDirectionHasItsOwn() {
        val program = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Lines").tap("Tram A").tap("Gare")
        val timetable = program.texts()
        // The first and last departures come from the three departures listed below, 10:05, 10:15
        // and 11:05, so they are 10:05 and 11:05.
        assertTrue(timetable.toString(), timetable.containsAll(listOf("At Gare", "Campus", "First departure 10:05, last departure 11:05")))
        // The departures by hour: 10 h at 05 and 15, 11 h at 05.
        assertEquals(timetable.toString(), listOf("10", "05", "15", "11", "05"), timetable.dropWhile { it != "10" }.take(5))
        // Under the timetable, the line's stops are listed again; tapping one opens its timetable.
        assertTrue(timetable.toString(), timetable.containsAll(listOf("Stops of the line", "Gare", "Campus")))
        val back = program.tap("Campus").texts()
        // Tapping Campus is expected to show Gare and "No departure soon", with no departures
        // listed.
        assertTrue(back.toString(), back.containsAll(listOf("Gare", "No departure soon")))
    }

    @Test
    fun theDisruptionsTabListsTheDisruptionsOfEachGroupTheServerGivesForTheLine() {
        // Started before the module swap, so that Koin and the registered InstantCoreService
        // already exist.
        val program = ProgramDriver.start()
        // The server gives the line's disruptions in two groups: those of the line, and one listed without a line.
        val answer = Gson().fromJson(
            """{"disruptions":[{"line":{"id":"L_A"},"currentDisruptions":[{"id":"D_A_1","title":"Tram A interrupted"}]},
               {"currentDisruptions":[{"id":"D_A_3","title":"Tram A slowed down"}]}]}""",
            LineTimeSortedLinesDisruptionsResponse::class.java
        )
        // The service registered before the swap, fetched first so that the proxy can forward
        // every other call to it.
        val real = GlobalContext.get().get<InstantCoreService>()
        loadKoinModules(module {
            single {
                // Only getLineSortedLinesDisruptions is answered with the parsed answer. Any other
                // call is matched on the interface by name and argument count, and invoked on the
                // earlier service with the same arguments.
                ProgramDriver.proxy(InstantCoreService::class.java) { name, args ->
                    if (name == "getLineSortedLinesDisruptions") Response.success(answer)
                    else InstantCoreService::class.java.methods.first { it.name == name && it.parameterCount == args.size }.invoke(real, *args)
                }
            }
        })
        // Runs after the proxy module is loaded and before the first tap.
        Contents.init()
        val disruptions = program.tap("Skip").tap("Schedules").tap("Lines").tap("Tram A").tap("Disruptions").texts()
        // Both groups must be listed, including the one without a line.
        assertTrue(disruptions.toString(), disruptions.containsAll(listOf("Tram A interrupted", "Tram A slowed down")))
    }

    @Test
    fun theLineDetailIsTitledWithTheLongNameOfALineWithoutSubnetwork() {
        val program = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Lines").tap("Tram A")
        // The activity title is the line's long name, "Gare - Campus".
        assertEquals("Gare - Campus", program.activity.title.toString())
    }

    @Test
    fun anUnknownLineWithoutModeConvertsToABusLine() {
        // Started only so the app is set up; nothing is tapped.
        ProgramDriver.start()
        // The unknown line is built from a LineInfo with only an id and a short name; no mode is
        // given.
        val unknown = LineExtensions.createUnknownLine(LineInfo().apply { id = "L_X"; sName = "X" })
        assertEquals(Modes.BUS, LineExtensions.toLine(unknown).mode)
    }
}
