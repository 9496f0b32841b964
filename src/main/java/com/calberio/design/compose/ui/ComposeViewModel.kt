/*
 * Creates and holds the theme that Compose screens share. readTheme asks the ThemeDelegate to
 * build a Theme from the context's theme attributes or colour resources and its corner dimensions.
 * ComposeViewModel keeps the result in a StateFlow that screens collect, and setTheme replaces it
 * for all of them.
 */
package com.calberio.design.compose.ui

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calberio.design.R
import com.calberio.design.compose.model.Theme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the Compose theme of an activity, shared by its Compose screens and views. The theme is
 * read once through the [ThemeDelegate]; [setTheme] (the theme debug picker) replaces it for all
 * of them.
 */
open class ComposeViewModel(initialTheme: Theme) : ViewModel() {

    private val _themeFlow = MutableStateFlow(initialTheme)
    /**
     * A read-only view, so only setTheme can change the value.
     */
    val themeFlow: StateFlow<Theme> = _themeFlow.asStateFlow()

    val theme: Theme
        get() = _themeFlow.value

    /**
     * A StateFlow skips values equal to the current one, so setting an equal theme (by data class
     * equality) triggers no recomposition.
     */
    fun setTheme(theme: Theme) {
        _themeFlow.value = theme
    }
}

/**
 * Reads the theme of [context] through [themeDelegate]: colours from the theme attributes when the
 * context theme defines them, else from the colour resources; corner sizes from the dimensions.
 */
fun readTheme(context: Context, themeDelegate: ThemeDelegate): Theme {
    val resources = context.resources
    // Attributes are used only when the context theme resolves networkPrimaryColor; this flag
    // tells the delegate which ids to pass to getColor.
    val takeInAttrs = context.theme.resolveAttribute(R.attr.networkPrimaryColor, TypedValue(), true)
    // Converts the pixel dimension back to dp and truncates. For example, 22 px at density 2.75
    // gives 8 dp, while 4.9 dp would become 4.
    fun cornerDp(id: Int) = (resources.getDimension(id) / resources.displayMetrics.density).toInt()
    return themeDelegate.getTheme(
        takeInAttrs = takeInAttrs,
        smallCornerSize = cornerDp(R.dimen.mtrl_shape_corner_size_small_component),
        mediumCornerSize = cornerDp(R.dimen.mtrl_shape_corner_size_medium_component),
        largeCornerSize = cornerDp(R.dimen.mtrl_shape_corner_size_large_component),
    ) { id -> context.resolveColor(id) }
}

/**
 * An attribute id resolves in the context theme, a colour id as a resource.
 */
private fun Context.resolveColor(id: Int): Int {
    // When the id resolves as an attribute, a colour literal is returned directly and a reference
    // is loaded by its resource id. When it does not resolve, the id itself is taken as a colour
    // resource.
    val value = TypedValue()
    if (theme.resolveAttribute(id, value, true)) {
        return if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) value.data
        else ContextCompat.getColor(this, value.resourceId)
    }
    return ContextCompat.getColor(this, id)
}

/**
 * Builds a ComposeViewModel whatever class is asked for, so it must only be used to obtain that
 * class; the theme is read from the activity at creation.
 */
fun composeViewModelFactory(activity: FragmentActivity, themeDelegate: ThemeDelegate): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ComposeViewModel(readTheme(activity, themeDelegate)) as T
    }
