package com.calberio.homearoundme

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.StartProgram
import com.`is`.android.views.MainCalbeRio
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The home jobs as a user reaches them: the program started on the stand-in backend, the main
 * activity past its first-launch screens, taps on what the screen shows.
 */
internal object HomeScreens {

    private lateinit var controller: ActivityController<MainCalbeRio>

    /** Starts the main activity as the launcher does, and skips the onboarding of the first launch. */
    fun launch(): MainCalbeRio {
        val context = ApplicationProvider.getApplicationContext<Context>()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("KEY_ADDRESS_IP_CUSTOM_2", StandInServer.start().url).commit()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        controller = Robolectric.buildActivity(MainCalbeRio::class.java, intent).setup()
        val activity = controller.get()
        settle()
        tap(activity, "Skip")
        return activity
    }

    /** The user comes back to the main activity from a screen it started. */
    fun comeBack() {
        controller.pause().stop().restart().start().resume()
        settle()
    }

    /** Lets the main looper and the background calls run for a while. */
    fun settle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /** Waits (settling) until [condition] holds; fails with [what] after about ten seconds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            settle(1)
        }
        fail("Not shown: $what")
    }

    /** Waits until [text] is shown; fails with what is shown instead. */
    fun waitForText(activity: MainCalbeRio, text: String) {
        repeat(100) {
            if (text in texts(activity)) return
            settle(1)
        }
        fail("\"$text\" is not shown among ${texts(activity)}")
    }

    fun texts(activity: MainCalbeRio): List<String> = StartProgram.texts(activity.window.decorView)

    /**
     * Waits until [text] is shown, then taps it (its nearest clickable view or composable); a
     * composable may be named by its content description.
     */
    fun tap(activity: MainCalbeRio, text: String) {
        val root = activity.window.decorView
        waitFor(text) { clickView(root, text) || clickComposable(root, text) }
        settle()
    }

    private fun clickView(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if (view is TextView && view.text.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return (target ?: view).performClick()
        }
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { clickView(group.getChildAt(it), text) } } ?: false
    }

    private fun clickComposable(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewRootForTest) return clickNode(view.semanticsOwner.unmergedRootSemanticsNode, text, null)
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { clickComposable(group.getChildAt(it), text) } } ?: false
    }

    private fun clickNode(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
        val own = node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: clickable
        val labels = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (text in labels) {
            return own?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
        }
        return node.children.any { clickNode(it, text, own) }
    }
}
