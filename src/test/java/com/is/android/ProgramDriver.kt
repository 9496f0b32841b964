package com.`is`.android

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.stubs.backend.StandInServer
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ncapdevi.fragnav.NavListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Drives the program as a person does, for the start command and the jobs' tests: launches an activity, taps the
 * shown view or Compose node with a text (or content description), types into a field, presses back, opens the
 * last notification. An activity that the program starts becomes the screen; when it finishes, its result goes
 * back to the one that asked. Each step is followed by [settle]: the main looper and the work sent to other threads.
 */
class ProgramDriver(private val app: Application) {

    private class Screen(val controller: ActivityController<out Activity>, val asked: Intent?)

    private val stack = ArrayList<Screen>()
    /** The toasts shown before the last step began: a toast shown since then reads as shown. */
    private var toasts = 0
    private var tapped = false

    /** The activity on top. */
    val activity: Activity get() = stack.last().controller.get()

    /** The screen's class: the activity, with the fragment that its navigation shows. */
    val screen: String
        get() = activity.javaClass.name + ((activity as? NavListener)?.navController?.currentFragment?.let { " / " + it.javaClass.name }
            ?: (activity as? FragmentActivity)?.let { a -> shownFragment(a.supportFragmentManager.fragments)?.let { " / " + it.javaClass.name } }.orEmpty())

    fun launch(intent: Intent): ProgramDriver {
        toasts = ShadowToast.shownToastCount()
        stack += Screen(build(intent).setup(), null)
        return settle()
    }

    /** One step of the start command: `back`, `notification`, `type:TEXT`, or the text of what to tap. */
    fun step(step: String): ProgramDriver = when {
        step == "back" -> back()
        step == "notification" -> notification()
        step == "restart" -> restart()
        step.startsWith("type:") -> type(step.removePrefix("type:"))
        else -> tap(step)
    }

    fun tap(text: String): ProgramDriver {
        var target: (() -> Boolean)? = null
        // A row below the screen is reached as a person does: the list scrolls down until it shows.
        for (round in 0 until 40) {
            val roots = roots().asReversed()
            target = sequenceOf<(String) -> Boolean>({ it.equals(text, true) }, { it.contains(text, true) })
                .firstNotNullOfOrNull { match -> roots.firstNotNullOfOrNull { find(it, match) } }
            if (target != null || !scroll(roots.first())) break
            settle()
        }
        target ?: error("nothing shown reads \"$text\" on $screen; shown: ${texts()}")
        tapped = false
        toasts = ShadowToast.shownToastCount()
        // A disabled control does nothing when tapped, as on a device: the driver says so.
        if (!target()) println("== \"$text\" is disabled: the tap does nothing ==")
        return settle()
    }

    /** Signs [login] in from the menu's "Sign in", as a user of the stand-in does. */
    fun signIn(login: String, password: String): ProgramDriver =
        tap("Menu").tap("Sign in").tap("Login").type(login).tap("Password").type(password).tap("Log in")

    /** Types into the field that a tap just focused, else the focused or first empty field. */
    fun type(text: String): ProgramDriver {
        val fields = roots().asReversed().flatMap { editables(it) }
        val field = fields.firstOrNull { it.focused && (tapped || it.empty) } ?: fields.firstOrNull { it.empty }
            ?: fields.firstOrNull { it.focused } ?: fields.firstOrNull()
            ?: error("no field to type in on $screen")
        toasts = ShadowToast.shownToastCount()
        field.set(text)
        tapped = false
        return settle()
    }

    /** Scrolls the first shown list under [view] that can go further down by half its height; false when none can. */
    private fun scroll(view: View): Boolean {
        if (!view.isShown) return false
        if (view is ViewRootForTest) {
            nodes(view.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true &&
                    node.config.getOrNull(SemanticsActions.ScrollBy) != null
            }?.let { node ->
                node.config[SemanticsActions.ScrollBy].action?.invoke(0f, node.size.height / 2f)
                return true
            }
        } else if (view.canScrollVertically(1) && view.height > 0) {
            when (view) {
                is AbsListView -> view.scrollListBy(view.height / 2)
                else -> view.scrollBy(0, view.height / 2)
            }
            return true
        }
        return children(view).any { scroll(it) }
    }

    fun back(): ProgramDriver {
        toasts = ShadowToast.shownToastCount()
        val top = roots().last()
        if (top == activity.window.decorView) {
            @Suppress("DEPRECATION") activity.onBackPressed()
        } else {
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        return settle()
    }

    /** Starts the program anew, as a new process once the user left it: the features are read again, what it keeps stays. */
    fun restart(): ProgramDriver {
        end(0)
        forgetFeatures()
        return launch(launchIntent())
    }

    /** Sends the content intent of the last notification that the program posted. */
    fun notification(): ProgramDriver {
        val manager = app.getSystemService(NotificationManager::class.java)
        val last = shadowOf(manager).allNotifications.lastOrNull() ?: error("the program posted no notification")
        toasts = ShadowToast.shownToastCount()
        (last.contentIntent ?: error("the last notification has no content intent")).send()
        return settle()
    }

    /** Hands the program's messaging service a push with [data], as the push host does. */
    fun push(data: Map<String, String>): ProgramDriver {
        messaging().onMessageReceived(RemoteMessage.Builder("stand-in@push").setData(data).build())
        return settle()
    }

    fun newToken(token: String): ProgramDriver {
        messaging().onNewToken(token)
        return settle()
    }

    private fun messaging(): FirebaseMessagingService {
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull()?.serviceInfo ?: error("the manifest declares no messaging service")
        return Robolectric.buildService(Class.forName(service.name).asSubclass(FirebaseMessagingService::class.java)).create().get()
    }

    /**
     * Runs the main looper and waits for the work of other threads until the shown screen's loads are done: what is
     * shown (its texts, a toast, a spinner) stops changing while no work comes back to the main thread and no
     * background thread runs. A load that hops between the main thread and others (Room, HTTP, a list's diff) brings
     * work back at each hop, so it is waited for however many hops it makes.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun settle(): ProgramDriver {
        val looper = shadowOf(Looper.getMainLooper())
        var last = ""
        var stable = 0
        for (round in 0 until 120) {
            looper.idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            // What other threads handed the main thread meanwhile is still to run.
            val returned = !looper.isIdle
            follow()
            if (stack.isEmpty()) return this
            // Compose measures a changed list when the view draws, which the host does not do on its own.
            roots().flatMap { composeViews(it) }.forEach { it.measureAndLayoutForTest() }
            val loading = loading()
            val now = screen + roots().flatMap { texts(it) } + ShadowToast.shownToastCount() + loading
            stable = if (now == last && !returned && !busy()) stable + 1 else 0
            // A program still loading gets a longer wait.
            if (stable >= 4 && (stable >= 20 || !loading)) break
            last = now
        }
        return this
    }

    /** Waits (up to 5 s) until [condition] holds, settling meanwhile: a load may return to the main thread several times. */
    fun until(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) settle()
        return condition()
    }

    /** A shown spinner, or a screen that shows nothing yet (the menu before its rows are read), says that the program is still loading. */
    private fun loading(): Boolean = roots().any { loading(it) } ||
        (activity as? NavListener)?.navController?.currentFragment?.view?.let { texts(it).isEmpty() } == true

    private fun loading(view: View): Boolean = view.isShown && (when (view) {
        is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
            .any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }
        is ProgressBar -> view.isIndeterminate
        else -> false
    } || children(view).any { loading(it) })

    /** A thread of the program's background work (coroutines, HTTP calls, Room, executors) is running. */
    private fun busy() = Thread.getAllStackTraces().keys.any { t ->
        t.state == Thread.State.RUNNABLE && t != Thread.currentThread() &&
            listOf("DefaultDispatcher-worker", "OkHttp", "arch_disk_io", "pool-").any { t.name.startsWith(it) }
    }

    /** Follows what the program did: a finished activity hands back its result, a started one becomes the screen. */
    private fun follow() {
        while (stack.isNotEmpty() && activity.isFinishing) {
            val done = stack.removeAt(stack.lastIndex)
            val shadow = shadowOf(done.controller.get())
            done.controller.pause().stop().destroy()
            // An activity that starts another as it finishes (a trampoline) leaves that one as the screen.
            val back = stack.lastOrNull() ?: if (shadowOf(app).peekNextStartedActivity() != null) break else return println("== the program finished ==")
            done.asked?.let { runCatching { shadowOf(back.controller.get()).receiveResult(it, shadow.resultCode, shadow.resultIntent) } }
            back.controller.restart().resume()
        }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val info = resolve(intent) ?: continue
            // A new task cleared: the activities below end.
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) end(0)
            val existing = stack.indexOfFirst { it.controller.get().javaClass.name == info.name }
            if (existing >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK ||
                    intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                end(existing + 1)
                stack.last().controller.newIntent(intent).resume()
            } else {
                val below = stack.lastOrNull()?.controller?.pause()
                stack += Screen(build(intent).setup(), intent)
                below?.stop()
            }
        }
    }

    /** Ends the activities above the first [kept]. */
    private fun end(kept: Int) {
        while (stack.size > kept) stack.removeAt(stack.lastIndex).controller.pause().stop().destroy()
    }

    private fun resolve(intent: Intent): ActivityInfo? {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) println("== started outside the program: $intent ==")
        return info?.takeIf { it.packageName == app.packageName }
    }

    private fun build(intent: Intent): ActivityController<out Activity> {
        val name = intent.component?.className ?: resolve(intent)!!.name
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent)
    }

    /** The windows of the screen, bottom first: the activity and its dialogs, pop-ups and sheets. */
    @Suppress("UNCHECKED_CAST")
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val own = views.filter { it.isShown && ownerOf(it).let { a -> a == null || a == activity } }
        return listOf(activity.window.decorView) + own.filter { it != activity.window.decorView }
    }

    /** The texts that a person sees, dialogs included, and the latest toast shown since the last step began. */
    fun texts(): List<String> {
        val shown = roots().flatMap { texts(it) }
        val toast = ShadowToast.shownToastCount().takeIf { it > toasts }?.let { "toast: " + ShadowToast.getTextOfLatestToast() }
        return shown + listOfNotNull(toast)
    }

    fun print(title: String): ProgramDriver {
        println("== $title: $screen ==")
        texts().forEach { println(it) }
        return this
    }

    /** Draws the screen, its dialogs over it, into [file] as PNG. */
    fun png(file: File) {
        val base = activity.window.decorView
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots().forEach { root ->
            canvas.save()
            val bottom = ((root.layoutParams as? WindowManager.LayoutParams)?.gravity ?: 0) and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
            canvas.translate((bitmap.width - root.width) / 2f, if (bottom) (bitmap.height - root.height).toFloat() else (bitmap.height - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private class Editable(val focused: Boolean, val empty: Boolean, val set: (String) -> Unit)

    private fun editables(view: View): List<Editable> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).mapNotNull { node ->
                node.config.getOrNull(SemanticsActions.SetText)?.action?.let { action ->
                    Editable(node.config.getOrNull(SemanticsProperties.Focused) == true,
                        node.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()) { action(AnnotatedString(it)) }
                }
            }
            view is EditText && view.isEnabled -> listOf(Editable(view.isFocused, view.text.isNullOrEmpty()) {
                view.requestFocus()
                view.setText(it)
                view.setSelection(view.text.length)
            })
            else -> emptyList()
        }
        return own + children(view).flatMap { editables(it) }
    }

    /** The first shown view or Compose node under [view] whose text or description [match]es, as its click (false: disabled). */
    private fun find(view: View, match: (String) -> Boolean): (() -> Boolean)? {
        if (!view.isShown) return null
        if (view is ViewRootForTest) {
            nodes(view.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any(match)
            }?.let { node ->
                val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
                    ?: error("\"${node.config}\" can't be tapped")
                return {
                    val enabled = clickable.config.getOrNull(SemanticsProperties.Disabled) == null
                    if (enabled) {
                        clickable.config[SemanticsActions.OnClick].action?.invoke()
                        tapped = clickable.config.getOrNull(SemanticsActions.SetText) != null
                    }
                    enabled
                }
            }
        }
        // An empty field reads as its hint, as a person sees it.
        val text = (view as? TextView)?.let { it.text?.toString()?.takeIf(String::isNotBlank) ?: it.hint?.toString() }.orEmpty()
        if ((text.isNotBlank() && match(text)) || view.contentDescription?.toString()?.let(match) == true) return { click(view) }
        return children(view).firstNotNullOfOrNull { find(it, match) }
    }

    private fun click(view: View): Boolean {
        if (view is EditText) {
            tapped = view.requestFocus()
            view.performClick()
            return true
        }
        var target: View = view
        while (true) {
            val parent = target.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(target)
                parent.performItemClick(target, position, parent.getItemIdAtPosition(position))
                return true
            }
            if (target.isClickable || target.hasOnClickListeners() || parent !is View) break
            target = parent
        }
        if (!target.isEnabled) return false
        target.performClick()
        return true
    }

    companion object {
        /** The launcher's intent of the program. */
        fun launchIntent(): Intent {
            val app = ApplicationProvider.getApplicationContext<Application>()
            return app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("the manifest declares no launcher activity")
        }

        /**
         * Starts the program as the start command does: online, its servers (the settings' address that the legacy
         * services read) pointing at the stand-in, then launches [intent].
         */
        fun start(intent: Intent = launchIntent()): ProgramDriver {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val manager = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
            val url = StandInServer.start().url
            // Parameters keeps the first preferences of the process, which may be an earlier test's: they point at the stand-in too.
            listOf(PreferenceManager.getDefaultSharedPreferences(app), Parameters.getSharedPreferences(app))
                .forEach { it.edit().putString("KEY_ADDRESS_IP_CUSTOM_2", url).commit() }
            return ProgramDriver(app).launch(intent)
        }

        /** As in a new process, the features are read anew (hasFeature keeps its first answers for the process). */
        fun forgetFeatures() {
            val cache = Class.forName("com.calberio.features.FeatureHelperKt").getDeclaredField("hasFeatureMap").apply { isAccessible = true }
            (cache.get(null) as MutableMap<*, *>).clear()
        }

        fun children(view: View): List<View> = (view as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty()

        /** Every fragment of [manager] and of their child managers. */
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

        /** A stand-in [type] whose calls [answer] answers by method name and arguments; null answers false where a boolean is due. */
        fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any?): T =
            type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                answer(method.name, args.orEmpty()) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            })

        private fun composeViews(view: View): List<ViewRootForTest> =
            if (view is ViewRootForTest) listOf(view) else children(view).flatMap { composeViews(it) }

        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

        /** The Compose semantics nodes shown under [view]. */
        fun composeNodes(view: View): List<SemanticsNode> = composeViews(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

        /** The texts that a person sees under [view]: shown TextViews and the text of Compose semantics nodes. */
        fun texts(view: View): List<String> {
            if (view.visibility != View.VISIBLE) return emptyList()
            val own = when {
                view is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
                    .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
                view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
                else -> emptyList()
            }
            return own + children(view).flatMap { texts(it) }
        }

        /** The activity of a window: a decor window's context names none, its window's context does (the activities
         * below, and those of earlier tests, whose windows stay registered, are left out by it). */
        private fun ownerOf(view: View): Activity? = activityOf(view.context) ?: runCatching {
            activityOf((view.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(view) as Window).context)
        }.getOrNull()

        private fun activityOf(context: Context): Activity? = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .firstOrNull { it is Activity } as Activity?

        private fun shownFragment(fragments: List<Fragment>): Fragment? = fragments.lastOrNull { it.isVisible }
            ?.let { shownFragment(it.childFragmentManager.fragments) ?: it }
    }
}
