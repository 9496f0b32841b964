package com.calberio.feature.transport

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.feature.transport.networkplans.ui.NetworkPlansViewModel
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.core.koin.transportDataModule
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.stubs.backend.StandInServer
import okhttp3.OkHttpClient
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
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver

/** Network plans, the rules of the view model: a source without plans, the network source. */
@RunWith(RobolectricTestRunner::class)
class NetworkPlansTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        // Started before Koin, so the server is running before any module is built.
        StandInServer.start()
        val app = module {
            single { OkHttpClient() }
            single { SDKTagManager { null } }
            single { CoroutinesDispatcherProvider() }
        }
        startKoin { androidContext(context); modules(app, baseUrlModule, networkConfigurationModule, transportDataModule, transportModule) }
    }

    @After
    fun stop() {
        // The database is taken from Koin, so it is closed before stopKoin and then deleted by
        // name.
        GlobalContext.get().get<TransportDatabase>().close()
        context.deleteDatabase(TransportDatabase.NAME)
        stopKoin()
    }

    private fun plansOf(source: PlanInfo.Source): List<NetworkPlan> {
        val viewModel = GlobalContext.get().get<NetworkPlansViewModel> { parametersOf(source, null) }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until progress is false or 10 s have passed, idling the main looper each turn so
        // posted updates are applied; the sleep gives background work time to run.
        while (viewModel.progress.value != false && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop applies any update posted with the end of progress; if the
        // deadline passed with no items, the !! below throws.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.listItems.value!!
    }

    @Test
    fun aSourceWithoutPlansShowsTheNoResultItem() {
        // The regional source has no plans, so the list is the single NoResult item carrying that
        // source.
        assertEquals(listOf(NetworkPlan.NoResult(PlanInfo.Source.REGIONAL)), plansOf(PlanInfo.Source.REGIONAL))
    }

    @Test
    fun theNetworkSourceListsTheMapsOfTheNetworkConfiguration() {
        val plans = plansOf(PlanInfo.Source.NETWORK)
        // The cast fails the test if any item is not a PlanItem; only the one map of the network
        // configuration is expected.
        assertEquals(listOf("https://example.org/map.pdf"), plans.map { (it as NetworkPlan.PlanItem).plan.url })
    }
}

/**
 * Network plans from the menu: the schematic plans of the network, in category order, with their size and
 * date; a plan's file is fetched from the stand-in before it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class NetworkPlansScreenTest {

    @After
    fun tearDown() {
        // Stops the Koin that the program started, so the next test can start its own.
        stopKoin()
    }

    @Test
    fun theMenuListsTheSchematicPlansOfTheNetworkAndAPlanIsFetchedBeforeItOpens() {
        val program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Network plans")
        val shown = program.texts()
        // The filter keeps only the two titles, so the assertion checks their order and that each
        // appears once.
        assertEquals(listOf("Metro and tram", "Night buses"), shown.filter { it == "Metro and tram" || it == "Night buses" })
        // The row right after the title must give the size and date; the whole text list is the
        // failure message.
        assertTrue(shown.toString(), shown[shown.indexOf("Metro and tram") + 1].startsWith("2.4 MB · "))
        program.tap("Metro and tram")
        assertTrue(StandInServer.start().log.any { it.first == "GET /plans/metro-tram.pdf" })
    }

    /** The device's PDF viewer. */
    class PdfViewer : Activity()

    @Test
    fun aFetchedPlanOpensInTheViewerOfTheDeviceFromItsSavedFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewer = ComponentName(context, PdfViewer::class.java)
        shadowOf(context.packageManager).addActivityIfNotPresent(viewer)
        /**
         * Registers PdfViewer as handling ACTION_VIEW for application/pdf, so the plan's intent
         * resolves to it.
         */
        shadowOf(context.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("application/pdf")
        })
        val program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Network plans").tap("Metro and tram")
        /**
         * Null unless the activity now shown is the PdfViewer; otherwise the data URI of its
         * intent.
         */
        val opened = (program.activity as? PdfViewer)?.intent?.data
        /**
         * The saved file is read back through the content resolver and must start with the PDF
         * header.
         */
        assertTrue(program.screen, opened != null && String(context.contentResolver.openInputStream(opened)!!.readBytes()).startsWith("%PDF"))
    }
}
