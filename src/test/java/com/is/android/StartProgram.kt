package com.`is`.android

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.stubs.backend.StandInServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The README's start command: starts the program under Robolectric, as its host. Creates the Application that
 * the manifest names, launches the launcher activity (with -Dstart.action, -Dstart.data and
 * -Dstart.extras=key=value,... when given), lets it settle, prints the visible texts and writes target/start.png.
 * The app's backends are the stand-in server of stubs/backend, started first so that the base URLs point at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ISApp::class)
class StartProgram {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        online(context)
        // The server chosen in the settings, which the legacy services (Parameters) read: the stand-in.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", StandInServer.start().url).commit()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest declares no launcher activity")
        System.getProperty("start.action").orEmpty().takeIf { it.isNotBlank() }?.let { intent.action = it }
        System.getProperty("start.data").orEmpty().takeIf { it.isNotBlank() }?.let { intent.data = Uri.parse(it) }
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('=').trim(), it.substringAfter('=').trim())
        }
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        val root = activity.window.decorView
        println("== screen of ${activity.javaClass.name} ==")
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.out") ?: "target", "start.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: $out ==")
    }

    /** The host is online: its active network reaches the internet, as on a connected phone. */
    private fun online(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            println("== backend stand-in: ${StandInServer.start().url} ==")
        }

        /** The texts that a person sees: shown TextViews and the text of Compose semantics nodes. */
        fun texts(view: View): List<String> {
            // Shown: visible itself, its parents being checked on the way down.
            if (view.visibility != View.VISIBLE) return emptyList()
            val own = when {
                view is ViewRootForTest -> compose(view.semanticsOwner.unmergedRootSemanticsNode)
                view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
                else -> emptyList()
            }
            val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
            return own + children
        }

        private fun compose(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.children.flatMap { compose(it) }
    }
}
