/*
 * Wraps a ProgramDriver for the MaaS tests. start launches the program and signs in. After that,
 * each helper chains taps and typing and returns the same MaasApp, so a test reads as one path:
 * menu, services, operator page, car form, results. The StandInServer starts as soon as a MaasApp
 * is built.
 */
package com.calberio.maas

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.ProgramDriver
import com.`is`.android.views.MainCalbeRio

/**
 * The program as a user of the MaaS screens meets it (tests run with ISApp), driven by [ProgramDriver]:
 * past the presentation, signed in from the menu with a user of the stand-in, then taps on what the
 * screen shows. It adds what the driver lacks: the nth of several items that read the same ("Book").
 */
class MaasApp {

    val server: StandInServer = StandInServer.start()
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Set only by start, and every other helper reads it, so calling any of them first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var driver: ProgramDriver

    /** Starts MainCalbeRio, skips the presentation and signs alice in from the menu (ends on the menu). */
    fun start(): MaasApp {
        driver = ProgramDriver.start().tap("Skip").signIn("alice@example.org", "alice-password")
        return this
    }

    /**
     * Null when the current activity is not a MainCalbeRio or has no current fragment.
     */
    val screen: Fragment? get() = (driver.activity as? MainCalbeRio)?.navController?.currentFragment

    fun tap(text: String): MaasApp = apply { driver.tap(text) }

    /** Taps the [nth] shown view or Compose node that reads [text] exactly. */
    fun tap(text: String, nth: Int): MaasApp {
        val targets = driver.roots().flatMap { targets(it, text) }
        // nth counts from zero, so the message counts from one: asking for nth = 1 with a single
        // match reports no 2 "Book".
        check(targets.size > nth) { "no ${nth + 1} \"$text\" on ${driver.screen}: ${texts()}" }
        targets[nth]()
        driver.settle()
        return this
    }

    private fun targets(view: View, text: String): List<() -> Unit> {
        // Hidden views and everything under them are skipped, so matches come only from what is
        // shown.
        if (!view.isShown) return emptyList()
        // A Compose root is searched through its unmerged semantics nodes. Each node whose text
        // list holds the exact text is replaced by the nearest node with a click action, itself
        // included. Nodes with no such ancestor are dropped.
        if (view is ViewRootForTest) return ProgramDriver.nodes(view.semanticsOwner.unmergedRootSemanticsNode)
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .mapNotNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .map { n -> { n.config[SemanticsActions.OnClick].action?.invoke(); Unit } }
        if (view is TextView && view.text.toString() == text) {
            // The click goes to the nearest clickable view up the parent chain, so a label inside
            // a clickable row taps the row. If nothing up the chain is clickable, the text view
            // itself is clicked.
            val target = generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
            return listOf({ target.performClick(); Unit })
        }
        // The search goes depth-first through the children, so targets keep the tree order that
        // nth indexes.
        return ProgramDriver.children(view).flatMap { targets(it, text) }
    }

    /** Types [text] into the field that reads [hint]. */
    fun type(hint: String, text: String): MaasApp = apply { driver.tap(hint).type(text) }

    /** The menu entry [title] (the menu shows after the sign-in). */
    fun openMenuEntry(title: String): MaasApp = apply { driver.tap("Menu").tap(title) }

    /** The menu's services. */
    fun openServices() = openMenuEntry("Mobility services")

    /** The car-sharing operator's page, from its "More" button of the services. */
    fun openOperator(): MaasApp = openServices().tap("More")

    /** The operator's car search form, its place picked in the search screen, sent: the cars found. */
    fun searchCars(): MaasApp = openOperator().tap("Book", 0).pickFrom().tap("Search")

    /** The form's "From" opens the place search; the station typed is picked there. */
    fun pickFrom(): MaasApp = apply { driver.tap("From").type("Gare").tap("Gare Centrale") }

    fun texts(): List<String> = driver.texts()
}
