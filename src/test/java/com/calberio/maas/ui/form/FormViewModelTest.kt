package com.calberio.maas.ui.form

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.data.view.ViewInfo
import com.calberio.core.koin.coreModule
import com.calberio.core.koin.networkModules
import com.calberio.maas.koin.maasServiceModule
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.token.UserToken
import com.calberio.model.maas.data.Interaction.Form.Component.Field.FromTo
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.maas.koin.maasModule
import com.calberio.stubs.backend.StandInServer
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 49, the booking forms: FormViewModel as the MaaS modules build it loads the provider's form
 * from the stand-in backend and shows it as views; the body it sends waits for the required fields.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormViewModelTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + networkModules + coreModule + maasModule + maasServiceModule)
        }
        signIn("alice@example.org", "alice-password")
    }

    /** What the sign-in screen does (MaaS calls need a signed-in user): a password grant, then the token is kept. */
    private fun signIn(user: String, password: String) {
        val request = Request.Builder()
            .url(server.url + "auth/networks/1/token")
            .post("""{"grant_type":"password","username":"$user","password":"$password"}""".toRequestBody("application/json".toMediaType()))
            .build()
        val json = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        GlobalContext.get().get<TokenRepository>()
            .saveUserToken(UserToken(json["access_token"].asString, json["token_type"].asString, json["refresh_token"].asString))
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    private fun loadedForm(vararg state: Pair<String, Any>): FormViewModel {
        val model: FormViewModel = GlobalContext.get().get { parametersOf(SavedStateHandle(mapOf("formName" to "search-car-sharing", *state))) }
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.interactionData.value != null) return model
            Thread.sleep(10)
        }
        error("the form did not load")
    }

    @Test
    fun theProviderFormIsShownAsSectionsOfViewsWithItsSubmitButton() {
        val model = loadedForm()

        val sections = model.interactionData.value!!.map { it as ViewInfo.Section }
        assertEquals(listOf("Where", "When"), sections.map { it.label })
        val from = sections[0].data.single() as ViewInfo.LocationPicker
        assertEquals("from" to true, from.fieldId to from.isUserLocation)
        val whenViews = sections[1].data
        assertEquals(listOf(ViewInfo.Date::class, ViewInfo.Stepper::class), whenViews.map { it::class })
        assertEquals(1 to 4, (whenViews[1] as ViewInfo.Stepper).let { it.value to it.max })
        assertEquals(ViewInfo.Button.Action.SUBMIT, model.mainAction.value!!.action)
        assertEquals("Find a car", model.updateViewName.value!!.peekContent())
    }

    @Test
    fun theBodyWaitsForTheRequiredPlaceThenCarriesTheFieldsOfTheForm() {
        val model = loadedForm()
        assertThrows(RequireFieldEmptyException::class.java) { model.getPostBodyWithFields() }

        val gare = Poi(name = "Gare", type = "STOP", latLng = LatLng(45.19, 5.71), id = "SA_GARE")
        model.updateFieldValue("from", FromTo(gare.id, gare.name, gare.latLng.latitude, gare.latLng.longitude))
        model.updateInteractionDataForField("from", gare)
        shadowOf(Looper.getMainLooper()).idle()

        val body = model.getPostBodyWithFields()
        assertEquals(setOf("from", "startDate", "passengers", "provider"), body.keys)
        assertEquals("SA_GARE", (body["from"] as FromTo).id)
        assertTrue((body["startDate"] as String).matches(Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d[+-]\d{4}""")))
        assertEquals(1 to "CARSHARE", body["passengers"] to body["provider"])
        val picker = (model.interactionData.value!![0] as ViewInfo.Section).data.single() as ViewInfo.LocationPicker
        assertEquals("STOP|45.19,5.71" to gare, picker.id to picker.poi)
    }

    @Test
    fun aPlaceHandedToTheFormFillsItsFieldAndItsView() {
        val gare = Poi(name = "Gare", type = "STOP", latLng = LatLng(45.19, 5.71), id = "SA_GARE")
        val model = loadedForm("INTENT_PRE_FILL_from" to gare)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("SA_GARE", model.tryGetCurrentFrom()!!.id)
        val sections = model.interactionData.value!!.map { it as ViewInfo.Section }
        assertEquals(2, sections.size)
        assertEquals(gare, (sections[0].data.single() as ViewInfo.LocationPicker).poi)
    }
}
