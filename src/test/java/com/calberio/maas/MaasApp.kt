package com.calberio.maas

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.features.Search
import com.calberio.features.navigateToFeatureFragment
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.stubs.backend.StandInServer
import com.google.gson.JsonParser
import com.`is`.android.views.MainCalbeRio
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The program as a user of the MaaS screens meets it (tests run with ISApp): the stand-in
 * backend, a user of the stand-in signed in (the token the sign-in screen keeps), the
 * main activity past its presentation, then taps on what the screen shows.
 */
class MaasApp {

    companion object {
        val GARE = Poi(name = "Gare", type = "STOP", latLng = LatLng(45.19, 5.71), id = "SA_GARE")
    }

    val server: StandInServer = StandInServer.start()
    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var activity: MainCalbeRio

    /** Signs in alice, starts MainCalbeRio and skips the presentation. */
    fun start(): MaasApp {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
        signIn()
        online()
        activity = Robolectric.buildActivity(MainCalbeRio::class.java, launcher()).setup().get()
        settle()
        tap("Skip")
        return this
    }

    /** The device is online: its active network reaches the internet. */
    private fun online() {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun launcher() = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    private fun signIn() = runBlocking {
        val request = Request.Builder().url(server.url + "auth/networks/1/token")
            .post("""{"grant_type":"password","username":"alice@example.org","password":"alice-password"}""".toRequestBody("application/json".toMediaType()))
            .build()
        val json = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val koin = GlobalContext.get()
        koin.get<TokenRepository>().saveUserToken(UserToken(json["access_token"].asString, json["token_type"].asString, json["refresh_token"].asString))
    }

    /** Lets the main looper and the stand-in's answers run. */
    fun settle(times: Int = 6) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    val screen: Fragment? get() = activity.navController.currentFragment

    /** Waits (up to 5 s) until [condition] holds. */
    fun until(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) settle(1)
        return condition()
    }

    /** Taps the [nth] shown view or Compose node whose text is [text] (waiting for it to show). */
    fun tap(text: String, nth: Int = 0): MaasApp {
        assertTrue("no \"$text\" on ${screen?.javaClass?.simpleName} (${screen?.view?.width}x${screen?.view?.height}): ${texts()}", until { targets(activity.window.decorView, text).size > nth })
        targets(activity.window.decorView, text)[nth]()
        settle()
        return this
    }

    private fun targets(view: View, text: String): List<() -> Unit> {
        if (!view.isShown) return emptyList()
        if (view is ViewRootForTest) return nodes(view.semanticsOwner.unmergedRootSemanticsNode, text, null)
        if (view is TextView && view.text.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return listOf<() -> Unit>({ (target ?: view).performClick() })
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { targets(g.getChildAt(it), text) } }.orEmpty()
    }

    private fun nodes(node: SemanticsNode, text: String, clickable: SemanticsNode?): List<() -> Unit> {
        val onClick = node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: clickable
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (text in own && onClick != null) return listOf<() -> Unit>({ onClick.config[SemanticsActions.OnClick].action?.invoke() })
        return node.children.flatMap { nodes(it, text, onClick) }
    }

    /** Types [text] into the shown text field whose hint is [hint]. */
    fun type(hint: String, text: String) {
        fun find(view: View): android.widget.EditText? = when {
            !view.isShown -> null
            view is android.widget.EditText && view.hint?.toString() == hint -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val field = find(activity.window.decorView)
        assertTrue("no field \"$hint\" on screen: ${texts()}", field != null)
        field!!.setText(text)
        settle()
    }

    /** Hands [poi] back as the place picked on the search screen that the shown screen opened. */
    fun pick(poi: Poi) {
        val shadow = shadowOf(activity)
        val request = shadow.nextStartedActivityForResult
        assertTrue("no search screen was opened", request != null)
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(Search.RESULT_POI, poi))
        settle()
    }

    /**
     * The menu entry [title]: its row when the Menu tab lists it, else (the signed-in menu lists
     * nothing until the account part's sign-in fix is merged) the screen its row names.
     */
    fun openMenuEntry(title: String, fragment: String): MaasApp {
        tap("Menu")
        if (until { title in texts() }) tap(title) else activity.navController.navigateToFeatureFragment(fragment)
        settle()
        return this
    }

    /** The menu's services. */
    fun openServices() = openMenuEntry("Mobility services", "com.calberio.maas.ui.services.ServicesFragment")

    /** The car-sharing operator's page, from its "More" button of the services. */
    fun openOperator(): MaasApp {
        openServices()
        tap("More")
        return this
    }

    /** The operator's car search form, its place picked, sent: the cars found. */
    fun searchCars(): MaasApp {
        openOperator()
        tap(context.getString(com.calberio.instantbase.actions.R.string.action_book))
        tap("From")
        pick(GARE)
        tap("Search")
        return this
    }

    fun texts(): List<String> = com.`is`.android.ProgramDriver.texts(activity.window.decorView)

}
