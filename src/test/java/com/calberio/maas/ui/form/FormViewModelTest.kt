package com.calberio.maas.ui.form

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.data.view.ViewInfo
import com.calberio.core.koin.coreModule
import com.calberio.maas.koin.maasServiceModule
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.maas.koin.maasModule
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

/** The booking forms (job 49): a provider's form is shown section by section, and is sent only once its required fields are filled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormViewModelTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        val token = server.issueAccessToken()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + maasModule + maasServiceModule + module {
                single {
                    OkHttpClient.Builder().addInterceptor { chain ->
                        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
                    }.build()
                }
            })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun theFormIsBuiltFromTheProviderAnswerAndWaitsForItsRequiredFields() {
        val viewModel = GlobalContext.get().get<FormViewModel> {
            parametersOf(SavedStateHandle(mapOf("formName" to "search-ride-sharing")))
        }
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.interactionData.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val section = viewModel.interactionData.value!!.single() as ViewInfo.Section
        assertEquals("Trip", section.label)
        val stepper = section.data[0] as ViewInfo.Stepper
        assertEquals(listOf(1, 1, 4), listOf(stepper.value, stepper.min, stepper.max))
        assertTrue(section.data[1] is ViewInfo.TextInput)

        // The comment is required and still empty: nothing can be sent.
        assertTrue(runCatching { viewModel.getPostBodyWithFields() }.exceptionOrNull() is RequireFieldEmptyException)
        viewModel.updateFieldValue("comment", "two bags")
        assertEquals(mapOf("passengers" to 1, "comment" to "two bags"), viewModel.getPostBodyWithFields().toMap())
    }
}
