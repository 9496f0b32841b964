/*
 * Option classes that a shown fragment hands to the host for its toolbar, tab layout and floating
 * button. The marker interface has no members, so the host tells the options apart by their type.
 * ToolbarOptions is mutable; the other two are fixed once built.
 */
package com.ncapdevi.fragnav

import android.view.View
import androidx.annotation.DrawableRes

/**
 * Options of a navigation component of the host activity (toolbar, tab layout, floating button)
 * that the shown fragment asks for.
 */
interface NavComponentOptions

/**
 * The toolbar of the shown fragment. A null [title] keeps the toolbar without a title; a
 * [customTitleView] replaces the title; [abovePagerView] is shown under the toolbar.
 */
class ToolbarOptions(
    var title: String? = null,
    var customTitleView: View? = null,
    var displayHomeAsUpEnabled: Boolean = true,
    var bgColor: Int? = null,
    var elevation: Float? = null,
    var onLeftButtonClick: (() -> Unit)? = null,
    var navigationClickListener: (() -> Unit)? = null,
    var abovePagerView: View? = null,
    var abovePagerViewHeight: Int = 0,
) : NavComponentOptions

/**
 * The tab layout under the toolbar of a tabbed fragment.
 */
class TabLayoutOptions(
    val allCaps: Boolean = true,
    val scrollable: Boolean = false,
) : NavComponentOptions {

    /**
     * Builder for Java callers; its defaults match the constructor's: all caps on, not scrollable.
     */
    class Builder {
        private var allCaps = true
        private var scrollable = false

        /**
         * Each setter returns the builder so calls chain, e.g.
         * Builder().setScrollable(true).build().
         */
        fun setAllCaps(allCaps: Boolean) = apply { this.allCaps = allCaps }
        fun setScrollable(scrollable: Boolean) = apply { this.scrollable = scrollable }
        fun build() = TabLayoutOptions(allCaps, scrollable)
    }
}

/**
 * The floating action button of the shown fragment.
 */
class FABOptions(
    @DrawableRes val icon: Int? = null,
    val contentDescription: String? = null,
    val onClick: (() -> Unit)? = null,
) : NavComponentOptions
