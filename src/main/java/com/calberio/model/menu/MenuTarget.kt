/*
 * Describes, as plain data, what a menu entry shows (its title, icon and counter) and the ways it
 * can open a screen: a fragment class with a bundle, a function from a Context to a fragment or
 * activity name, a navigation id or an Action. The redirectors are functions, so a name and its
 * arguments are worked out only when the function is called with a Context. Every field but title
 * has a default, so an entry names only what it uses.
 */
package com.calberio.model.menu

import android.content.Context
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.calberio.model.core.data.type.StringResource
import com.ncapdevi.fragnav.fragnavcontroller.FragNavTransactionOptions
import kotlin.reflect.KClass

/**
 * What a menu entry shows and opens: a fragment class (fragmentNavigation) or a fragment by name
 * (fragmentRedirector), tracked under tag unless it is a contact action. index is a counter shown
 * on the entry (e.g. unread notifications).
 */
data class MenuTarget(
    val title: StringResource,
    val imageResId: ImageResource? = null,
    val fragmentNavigation: FragmentNavigation? = null,
    val fragmentRedirector: FeatureRedirector? = null,
    val activityRedirector: ActivityRedirector? = null,
    val navigationId: Int? = null,
    val action: Action? = null,
    val tag: String? = null,
    val tagProperties: Map<String, String> = emptyMap(),
    val index: Int = 0
) {
    /**
     * KClass<out Fragment> accepts only Fragment subclasses; bundle may be null.
     */
    data class FragmentNavigation(
        val fragment: KClass<out Fragment>,
        val bundle: Bundle? = null
    )

    /** What an entry does besides opening a screen. */
    enum class Action {
        CONTACT,
        WEB_URL,
        APP_URL
    }
}

/**
 * The icon of a menu entry: one image, or a default and a selected image (bottom bar tabs).
 * [base] is the icon of the entry when not selected.
 */
sealed class ImageResource {
    /**
     * Lets callers get the unselected icon without checking which form of ImageResource they hold.
     */
    abstract val base: Int

    data class Image(@DrawableRes val resId: Int) : ImageResource() {
        /**
         * An Image has a single drawable, so that drawable is its base.
         */
        override val base: Int get() = resId
    }

    data class Selectable(@DrawableRes val default: Int, @DrawableRes val selected: Int) : ImageResource() {
        /**
         * A Selectable reports default as its base; selected is kept for the selected state.
         */
        override val base: Int get() = default
    }
}

/**
 * A fragment to open by class name, with its arguments and FragNav options.
 */
data class FeatureRedirection(
    val name: String,
    val args: Bundle? = null,
    val options: FragNavTransactionOptions? = null
)

/**
 * An activity to open by class name, with its extras.
 */
data class ActivityRedirection(
    val name: String,
    val args: Bundle? = null
)

/** Finds, from a context, the fragment a feature opens. */
typealias FeatureRedirector = (Context) -> FeatureRedirection

/** Finds, from a context, the activity a feature opens. */
typealias ActivityRedirector = (Context) -> ActivityRedirection
