/*
 * Loads the Maas feature's KoinModuleInterface by class name through reflection. It then starts a
 * global Koin context from the core modules, the server action view modules, those feature modules
 * and a bare OkHttpClient. The tests resolve MaaS types from it: the redirect and repository
 * bindings, every notification channel builder, a named on-demand delegate, and a return-code
 * detail page built with parameters. StandInServer starts with each test instance, and Koin is
 * stopped after each test.
 */
package com.calberio.maas.koin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.data.notification.NotificationChannelBuilderInterface
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.core.koin.coreModule
import com.calberio.core.feature.maas.CommercialBrandItemDetailInterface
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.views.serveractionviews.serverActionViewModules
import org.koin.core.parameter.parametersOf
import com.calberio.feature.interop.maas.RedirectToMaas
import com.calberio.features.Maas
import com.calberio.maas.DefaultRedirectToMaas
import com.calberio.maas.notifications.BookingNotificationChannelBuilder
import com.calberio.maas.notifications.InvoiceNotificationChannelBuilder
import com.calberio.model.maas.data.tod.TodType
import com.calberio.repository.core.koin.coreModules
import com.calberio.tod.domain.searchdelegate.TodFlexibleSearchDelegate
import com.calberio.tod.domain.searchdelegate.TodSearchDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import okhttp3.OkHttpClient
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The MaaS wiring: the Maas feature's module class, loaded by name as the start does, provides the MaaS services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaasServiceModulesTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun theFeatureClassLoadsByNameAndGivesTheMaasServices() {
        // Needs the named class on the test classpath with an accessible no-argument constructor;
        // otherwise the test fails here.
        val maas = (Class.forName(Maas.koinModule).getDeclaredConstructor().newInstance() as KoinModuleInterface).koinModules()
        // The modules are built before the context restarts. Any earlier context is stopped first
        // because startKoin refuses to start twice.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + serverActionViewModules + maas + module { single { OkHttpClient() } })
        }
        val koin = GlobalContext.get()

        assertTrue(koin.get<RedirectToMaas>() is DefaultRedirectToMaas)
        // Compared by simple name only, so the check needs no import of the concrete class.
        assertTrue(koin.get<MaasRepository>().javaClass.simpleName == "MaasRepositoryFeature")
        // Both channel builders answer for the channel interface, so the start creates both channels.
        assertEquals(
            setOf(BookingNotificationChannelBuilder::class.java, InvoiceNotificationChannelBuilder::class.java),
            koin.getAll<NotificationChannelBuilderInterface>().map { it.javaClass }.toSet()
        )
        // One flexible on-demand delegate, shared by the screens of that kind.
        val flexible = koin.get<TodSearchDelegate>(named(TodType.FLEXIBLE))
        assertTrue(flexible is TodFlexibleSearchDelegate)
        // Resolving the same qualifier twice gives the same instance, so the flexible delegate is
        // a single.
        assertSame(flexible, koin.get<TodSearchDelegate>(named(TodType.FLEXIBLE)))
    }

    @Test
    fun theReturnCodePageOfAnOperatorSendsItsReturnAction() {
        val maas = (Class.forName(Maas.koinModule).getDeclaredConstructor().newInstance() as KoinModuleInterface).koinModules()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + serverActionViewModules + maas + module { single { OkHttpClient() } })
        }
        // The page kind and the operator's brand id are passed to the definition as parameters at
        // resolve time.
        val detail = GlobalContext.get().get<CommercialBrandItemDetailInterface> { parametersOf(ItemDetailContext.ReturnCode("CARSHARE")) }

        val page = (detail.getReturnCodeInfo() as Result.Success).data
        assertEquals("Car Share", page.name)
        // The cast fails the test if the primary action is of any other kind; the action keeps the
        // brand id given above.
        val action = page.primaryAction as Action.Maas.ReturnWebservice
        assertEquals("CARSHARE", action.brandId)
    }
}
