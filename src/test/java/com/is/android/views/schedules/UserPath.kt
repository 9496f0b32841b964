package com.`is`.android.views.schedules

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.ProgramDriver
import com.`is`.android.views.MainCalbeRio
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The network tests' way in, as a user goes: starts the program on the stand-in backend, then taps
 * shown texts and types into the shown search field, waiting for each answer of the backend.
 */
class UserPath private constructor(val activity: MainCalbeRio) {

    private val root: View get() = activity.window.decorView

    /** The texts shown now. */
    fun texts(): List<String> = ProgramDriver.texts(root)

    /** Waits until [text] is shown, then taps it (its nearest clickable view or Compose node). */
    fun tap(text: String): UserPath {
        val click = waitFor("a tappable \"$text\"") {
            views(root).filter { it is TextView && it.text.toString() == text }.firstNotNullOfOrNull(::clickable)?.let { view -> { view.performClick(); Unit } }
                ?: views(root).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { composeClick(it.semanticsOwner.unmergedRootSemanticsNode, text) }
        }
        click()
        settle()
        return this
    }

    /** The click action of the Compose node showing [text], or described with it as a word (or of its nearest clickable parent). */
    private fun composeClick(node: SemanticsNode, text: String): (() -> Unit)? {
        val described = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { text in it.split(' ') }
        if (described || node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
            generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
                ?.let { action -> return { action() } }
        }
        return node.children.firstNotNullOfOrNull { composeClick(it, text) }
    }

    /** Types [text] into the shown search field (opening the toolbar's search first when it is closed). */
    fun type(text: String): UserPath {
        waitFor("a search field") {
            views(root).filterIsInstance<SearchView>().firstOrNull()
                ?: views(root).filterIsInstance<ActionMenuItemView>().firstOrNull { it.itemData.actionView is SearchView }
                    ?.let { it.itemData.expandActionView(); null }
        }.apply {
            isIconified = false
            setQuery(text, false)
        }
        settle()
        return this
    }

    /** Waits until every one of [texts] is shown; answers the texts shown then. */
    fun shows(vararg texts: String): List<String> = waitFor("the texts ${texts.toList()}") {
        texts().takeIf { shown -> texts.all { it in shown } }
    }

    private fun <T> waitFor(what: String, find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 2200)
            find()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        fail("Not shown: $what (shown: ${texts()})")
        error("unreachable")
    }

    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun views(view: View): List<View> =
        if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    private fun clickable(view: View): View? =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable && it.hasOnClickListeners() || it is com.google.android.material.navigation.NavigationBarItemView || it is com.google.android.material.tabs.TabLayout.TabView }

    companion object {
        /** Starts the program as at its first launch and skips the presentation. */
        fun start(): UserPath {
            val context = ApplicationProvider.getApplicationContext<Context>()
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("KEY_ADDRESS_IP_CUSTOM_2", StandInServer.start().url).commit()
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            val activity = Robolectric.buildActivity(MainCalbeRio::class.java, intent).setup().get()
            return UserPath(activity).apply { settle() }.tap("Skip")
        }
    }
}
