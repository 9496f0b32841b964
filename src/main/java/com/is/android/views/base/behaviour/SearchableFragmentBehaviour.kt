/*
 * Finds the first menu item whose action view is a SearchView, sets its hint, and attaches the
 * fragment as listener for each SearchView interface it implements. The item is looked up once,
 * when this object is built, so the menu must already be inflated by then.
 */
package com.`is`.android.views.base.behaviour

import android.view.Menu
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment

/**
 * Wires the search item of a fragment's options menu: the fragment listens to the query and to the
 * closing of the search field (when it implements the SearchView listeners) and [hint] is shown in
 * the empty field.
 */
class SearchableFragmentBehaviour(fragment: Fragment, menu: Menu, @StringRes hint: Int) {

    /**
     * Without such an item both fields stay null, and the init block and show do nothing.
     */
    private val searchItem = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.actionView is SearchView }
    private val searchView = searchItem?.actionView as? SearchView

    init {
        searchView?.apply {
            queryHint = fragment.getString(hint)
            (fragment as? SearchView.OnQueryTextListener)?.let { setOnQueryTextListener(it) }
            (fragment as? SearchView.OnCloseListener)?.let { setOnCloseListener(it) }
        }
    }

    /** Opens the search field. */
    fun show() {
        searchItem?.expandActionView()
        searchView?.isIconified = false
    }
}
