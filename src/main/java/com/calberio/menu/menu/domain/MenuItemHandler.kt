/*
 * Turns a MenuIdentifier into a MenuTarget and opens such targets. getTarget asks the private
 * screen table what the entry shows and opens, applies any override from the menu file, and wraps
 * the result into redirectors built by MenuItemHandler; open then follows the first redirector
 * present or, for contact entries, starts a mail app. Screen classes are named by string and
 * looked up by reflection, so an entry whose class or terms page is absent throws in getTarget
 * instead of failing at navigation.
 */
package com.calberio.menu.menu.domain

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.calberio.features.Authentication
import com.calberio.features.HomeAroundMe
import com.calberio.features.InstantBase
import com.calberio.features.navigateToFeatureActivity
import com.calberio.features.navigateToFeatureFragment
import com.calberio.log.Timber
import com.calberio.menu.R
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.menu.ActivityRedirection
import com.calberio.model.menu.ActivityRedirector
import com.calberio.model.menu.FeatureRedirection
import com.calberio.model.menu.FeatureRedirector
import com.calberio.model.menu.ImageResource
import com.calberio.model.menu.MenuIdentifier
import com.calberio.model.menu.MenuTarget
import com.calberio.model.menu.OverrideType
import com.calberio.model.maas.data.tod.TodType
import com.ncapdevi.fragnav.NavController
import java.util.Locale

/**
 * Opens what a menu entry targets: its screen through the [NavController], a web page (in the app,
 * or in another app for an app url), or the mail app for the contact entries.
 */
class MenuItemHandler(private val context: Context) {

    /** The in-app web view of [url], titled [title]. */
    fun webPage(url: String, title: StringResource): ActivityRedirector = {
        ActivityRedirection(
            InstantBase.BASE_WEB_VIEW_ACTIVITY,
            bundleOf(
                InstantBase.BaseContentWebView.INTENT_URL to url,
                InstantBase.BaseContentWebView.INTENT_TITLE_STRING to title.getString(it).toString()
            )
        )
    }

    /** [url] handed to the app that opens it. */
    fun externalPage(url: String): ActivityRedirector = {
        ActivityRedirection(
            InstantBase.BASE_WEB_VIEW_ACTIVITY,
            bundleOf(InstantBase.BaseContentWebView.INTENT_URL to url, InstantBase.BaseContentWebView.OPEN_EXTERNAL to true)
        )
    }

    /** Opens [target]; false when it names nothing to open. */
    fun open(target: MenuTarget, navController: NavController): Boolean {
        // Checked in a fixed order and only the first non-null route is taken: fragmentNavigation,
        // then fragmentRedirector, then activityRedirector, then the contact action.
        target.fragmentNavigation?.let {
            navController.navigate(it.fragment, it.bundle)
            return true
        }
        target.fragmentRedirector?.let {
            navController.navigateToFeatureFragment(it)
            return true
        }
        // Targets built by getTarget for web urls, app urls and activities arrive here.
        target.activityRedirector?.let {
            navController.navigateToFeatureActivity(it)
            return true
        }
        // Contact targets from getTarget carry no redirector, so they reach this check.
        if (target.action == MenuTarget.Action.CONTACT) {
            return contact()
        }
        // Reached by a target with no route and an action other than CONTACT, e.g. the else branch
        // of getTarget.
        return false
    }

    /**
     * Starts a mail compose for the configured address; ACTION_SENDTO with a mailto: Uri restricts
     * the choice to apps that handle mail.
     */
    private fun contact(): Boolean = try {
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity; the Koin
        // module builds this handler with androidContext().
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.menu_contact_mail)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        true
    } catch (e: ActivityNotFoundException) {
        // No app handles mailto: the failure is logged as a warning and open reports false.
        Timber.w(e)
        false
    }
}

/**
 * What the entry shows (title, icon) and opens. An [override] of json/menu.json replaces the screen
 * by its web page (webUrl) or hands its url to another app (appUrl). Throws for an entry that this
 * build does not offer or whose screen class it does not hold (callers leave it out).
 */
internal fun MenuIdentifier.getTarget(
    context: Context,
    menuVersion: Int,
    handler: MenuItemHandler,
    override: OverrideType?,
): MenuTarget {
    // Throws IllegalStateException for identifiers the table does not cover or a blank terms url.
    val screen = screen(context)
    val title = StringResource(screen.title)
    // Pair order is default icon first, then selected.
    val icon = screen.icon?.let { ImageResource.Selectable(it.first, it.second) }
    // Example: SCHEDULES with menu version 3 gives menu_schedules_v3.
    val tag = "menu_${name.lowercase(Locale.ROOT)}_v$menuVersion"
    // Branches in priority order: an override wins over everything the screen defines, including
    // the contact action, and webUrl wins over appUrl.
    return when {
        override?.webUrl != null -> MenuTarget(
            title, icon, activityRedirector = handler.webPage(override.webUrl, title),
            action = MenuTarget.Action.WEB_URL, tag = tag
        )
        override?.appUrl != null -> MenuTarget(
            title, icon, activityRedirector = handler.externalPage(override.appUrl),
            action = MenuTarget.Action.APP_URL, tag = tag
        )
        // Built without redirector or tag, so open reaches its CONTACT check.
        screen.action == MenuTarget.Action.CONTACT -> MenuTarget(title, icon, action = MenuTarget.Action.CONTACT)
        screen.url != null -> MenuTarget(
            title, icon, activityRedirector = handler.webPage(screen.url, title),
            action = MenuTarget.Action.WEB_URL, tag = tag
        )
        // A screen that this build does not hold throws here (ClassNotFoundException): the entry is left out.
        screen.fragment != null -> Class.forName(screen.fragment(context)).let {
            // Class.forName only proves the class exists; the redirector calls screen.fragment
            // again with the argument it receives and passes screen.args along, e.g. the TodType
            // for the on-demand entries.
            MenuTarget(title, icon, fragmentRedirector = { FeatureRedirection(screen.fragment(it), screen.args) }, tag = tag)
        }
        // Same existence check for an activity name; the redirector ignores its argument.
        screen.activity != null -> Class.forName(screen.activity).let {
            MenuTarget(title, icon, activityRedirector = { ActivityRedirection(screen.activity) }, tag = tag)
        }
        // Shown without a screen of its own (the signed-in user's card).
        else -> MenuTarget(title, icon, tag = tag)
    }
}

/** Title, tab icons (default, selected) and what an entry opens: a fragment or an activity by name, a web page or an action. */
private class Screen(
    val title: Int,
    val icon: Pair<Int, Int>? = null,
    val fragment: ((Context) -> String)? = null,
    val activity: String? = null,
    val url: String? = null,
    val action: MenuTarget.Action? = null,
    val args: Bundle? = null,
)

/**
 * Wraps a fixed class name into the (Context) -> String shape that the sign-in entry needs for its
 * context-dependent class.
 */
private fun fragment(name: String): (Context) -> String = { name }

/**
 * Several identifiers share one screen, e.g. HOME and HOME_36. Identifiers not listed fall to the
 * else branch and throw.
 */
private fun MenuIdentifier.screen(context: Context): Screen = when (this) {
    MenuIdentifier.HOME, MenuIdentifier.HOME_36 -> Screen(
        R.string.start_menu_home, R.drawable.start_ic_tab_home to R.drawable.start_ic_tab_home_selected,
        fragment(HomeAroundMe.HOME_FRAGMENT)
    )
    MenuIdentifier.SCHEDULES, MenuIdentifier.SCHEDULES_V2 -> Screen(
        R.string.start_menu_schedules, R.drawable.start_ic_tab_schedules to R.drawable.start_ic_tab_schedules_selected,
        fragment(InstantBase.Schedules.TAB_FRAGMENT)
    )
    MenuIdentifier.TICKETING -> Screen(
        R.string.start_menu_ticketing, R.drawable.start_ic_tab_ticketing to R.drawable.start_ic_tab_ticketing_selected,
        fragment(TICKETING_FRAGMENT)
    )
    MenuIdentifier.MENU -> Screen(
        R.string.start_menu_menu, R.drawable.start_ic_tab_menu to R.drawable.start_ic_tab_menu_selected,
        fragment(MENU_FRAGMENT)
    )
    // The sign-in class comes from Authentication.getMainClass both when getTarget checks it and
    // when the redirector navigates.
    MenuIdentifier.NOT_LOGGED_USER, MenuIdentifier.NOT_LOGGED_USER_18 -> Screen(
        R.string.start_menu_sign_in, fragment = { Authentication.getMainClass(it).java.name }
    )
    MenuIdentifier.LOGGED_USER, MenuIdentifier.LOGGED_USER_18 -> Screen(R.string.menu_item_my_account, fragment = fragment(PROFILE_FRAGMENT))
    MenuIdentifier.NOTIFICATIONS, MenuIdentifier.NOTIFICATIONS_18 -> Screen(
        R.string.start_menu_notifications, fragment = fragment(InstantBase.Notifications.NOTIFICATIONS_FRAGMENT)
    )
    // Same fragment as NOTIFICATIONS but a different title.
    MenuIdentifier.NOTIFICATIONS_LEGACY -> Screen(
        R.string.start_menu_ridesharing_notifications, fragment = fragment(InstantBase.Notifications.NOTIFICATIONS_FRAGMENT)
    )
    MenuIdentifier.BOOKINGS, MenuIdentifier.BOOKINGS_18 -> Screen(
        R.string.start_menu_bookings, fragment = fragment(BOOKINGS_FRAGMENT)
    )
    MenuIdentifier.SETTINGS -> Screen(
        R.string.start_menu_settings, fragment = fragment(InstantBase.Settings.SETTINGS_FRAGMENT)
    )
    MenuIdentifier.ACCESSIBILITY_SETTINGS -> Screen(
        R.string.start_menu_accessibility, fragment = fragment(InstantBase.Settings.ACCESSIBILITY_SETTINGS_FRAGMENT)
    )
    MenuIdentifier.USEFUL_LINKS -> Screen(
        R.string.start_menu_useful_links, fragment = fragment(InstantBase.USEFUL_LINKS_FRAGMENT)
    )
    // A blank or empty terms url throws here, so getTarget fails and the entry is dropped by
    // callers that catch.
    MenuIdentifier.CGU, MenuIdentifier.CGVU -> Screen(
        R.string.start_menu_terms, url = context.getString(R.string.cgvu_url).takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("No terms of use page in this build")
    )
    MenuIdentifier.CONTACT, MenuIdentifier.CONTACT_18, MenuIdentifier.CONTACT_43 -> Screen(
        R.string.start_menu_contact, action = MenuTarget.Action.CONTACT
    )
    MenuIdentifier.FAVORITES, MenuIdentifier.FAVORITES_18 -> Screen(
        R.string.start_menu_favorites, activity = FAVORITES_ACTIVITY
    )
    MenuIdentifier.OPEN_SOURCE_LIBRARIES, MenuIdentifier.LICENSES -> Screen(
        R.string.start_menu_licences, fragment = fragment(LICENSES_FRAGMENT)
    )
    // Both on-demand entries open TOD_LINE_FRAGMENT and differ only in the TodType under TOD_TYPE:
    // FLEXIBLE here, PMR below.
    MenuIdentifier.TRANSPORT_ON_DEMAND -> Screen(
        com.calberio.core.R.string.mode_tod, fragment = fragment(TOD_LINE_FRAGMENT), args = bundleOf(TOD_TYPE to TodType.FLEXIBLE)
    )
    MenuIdentifier.TAD_TPMR_BOOKING -> Screen(
        R.string.start_menu_tod_pmr, fragment = fragment(TOD_LINE_FRAGMENT), args = bundleOf(TOD_TYPE to TodType.PMR)
    )
    // Three identifiers, including DISRUPTIONS, open the same disruptions board.
    MenuIdentifier.TRAFFIC_INFO, MenuIdentifier.TRAFFIC_INFO_V2, MenuIdentifier.DISRUPTIONS -> Screen(
        com.`is`.android.R.string.menu_traffic_info, fragment = fragment("com.is.android.views.disruptions.boards.v2.DisruptionsBoardsV2Fragment")
    )
    MenuIdentifier.PLAN -> Screen(
        com.`is`.android.R.string.menu_plans, fragment = fragment("com.calberio.feature.transport.networkplans.ui.NetworkPlansFragment")
    )
    MenuIdentifier.LINKED_SERVICES, MenuIdentifier.LINKED_SERVICES_18 -> Screen(
        R.string.start_menu_services, fragment = fragment("com.calberio.maas.ui.services.ServicesFragment")
    )
    MenuIdentifier.TICKETING_BUY -> Screen(R.string.mTicket_pages_buy_ticket, fragment = fragment("com.calberio.android.eticketing.ui.buys.BuyTicketsFragment"))
    MenuIdentifier.TICKETING_PROFILES -> Screen(R.string.mTicket_profile, fragment = fragment("com.calberio.android.eticketing.ui.profile.TicketingProfilesFragment"))
    else -> throw IllegalStateException("No screen for menu item $this")
}

/**
 * Screen classes named by string, not by class reference, so this code compiles without them;
 * getTarget checks with Class.forName that they exist at run time.
 */
private const val TICKETING_FRAGMENT = "com.calberio.android.eticketing.ui.ETicketingFragment"
private const val MENU_FRAGMENT = "com.calberio.menu.menu.ui.MenuFragment"
private const val TOD_LINE_FRAGMENT = "com.calberio.tod.ui.searchline.TodSearchLineFragment"
/**
 * Bundle key, not a class name: carries the TodType of the on-demand entries.
 */
private const val TOD_TYPE = "arg_tod_search_type"
private const val BOOKINGS_FRAGMENT = "com.calberio.maas.booking.ui.BookingsFragment"
private const val FAVORITES_ACTIVITY = "com.is.android.views.favorites.favoritedestinations.FavoriteDestinationListActivity"
private const val LICENSES_FRAGMENT = "com.calberio.menu.menu.licences.LicensesFragment"
private const val PROFILE_FRAGMENT = "com.calberio.authentication.ui.profile.display.UserProfileTabFragment"
