/*
 * Adds a search box to the NavController's collapsing toolbar and removes it again, using a
 * circular reveal unless search is always visible. setToolbarSearchView sizes the bound view,
 * wires the back, clear and text handlers, and attaches the view once. It then shows the keyboard
 * and focuses the field, after the reveal ends when animated. hideToolbarSearchView empties the
 * text, hides the keyboard and removes the view, after a reverse reveal when animated. Both do
 * nothing when collapsingToolbarLayout is null.
 */
package com.ncapdevi.fragnav

import android.animation.Animator
import android.animation.AnimatorSet
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.circularreveal.CircularRevealCompat
import com.google.android.material.circularreveal.CircularRevealFrameLayout
import com.`is`.android.sharedextensions.dp2px
import com.ncapdevi.fragnav.databinding.ToolbarSearchBinding

/**
 * Calling this again with the same binding reuses the view that is already attached and swaps in
 * the new text watcher.
 */
fun NavController.setToolbarSearchView(
    searchBinding: ToolbarSearchBinding,
    searchListener: (CharSequence) -> Unit,
    searchAlwaysVisible: Boolean,
    navigationClickListener: View.OnClickListener? = null
) {
    collapsingToolbarLayout?.let { toolbar ->
        searchBinding.root.also { searchView ->
            val toolbarLp = CollapsingToolbarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // Left and right get 4 dp each. Top and bottom are passed back as the values the
                // new params already hold.
                setMargins(
                    activity.dp2px(4), topMargin, activity.dp2px(4), bottomMargin
                )
                gravity = Gravity.CENTER_VERTICAL
            }
            searchView.layoutParams = toolbarLp
        }

        searchBinding.backButton.setOnClickListener {
            // When search stays visible, the back button acts as toolbar navigation, and nothing
            // happens if no listener was given. Otherwise it closes the search.
            if (searchAlwaysVisible) {
                navigationClickListener?.onClick(it)
            } else {
                hideToolbarSearchView(searchBinding, searchAlwaysVisible)
            }
        }
        searchBinding.clear.apply {
            visibility = View.GONE
            // Setting empty text fires onTextChanged, which reports an empty query and hides this
            // button again.
            setOnClickListener { searchBinding.searchEditText.setText("") }
        }
        searchBinding.searchEditText.apply {
            // The watcher of an earlier setup on this binding is replaced, not added to.
            (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // The listener receives the whole current text on every change, not just the
                    // edited part.
                    searchListener(text.toString())
                    searchBinding.clear.visibility = if ((text?.length ?: 0) > 0) View.VISIBLE else View.GONE
                }

                override fun afterTextChanged(s: Editable?) = Unit
            }.also { tag = it })
        }
        // The view is added only if it is not already a child, so repeated setup never adds it
        // twice. It goes after all existing children.
        if (toolbar.indexOfChild(searchBinding.root) == -1) {
            toolbar.addView(searchBinding.root, toolbar.childCount)
        }
        if (searchAlwaysVisible) {
            requestFocus(searchBinding)
        } else {
            // Focus and the keyboard are requested only once the reveal animation has finished.
            searchBinding.root
                .getCircularRevealAnimatorSet(toolbar, true)
                .apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animator: Animator) {
                            requestFocus(searchBinding)
                        }

                        override fun onAnimationCancel(animator: Animator) = Unit
                        override fun onAnimationRepeat(animator: Animator) = Unit
                        override fun onAnimationStart(animator: Animator) = Unit
                    })
                }
                .start()
        }
    }
}

/**
 * Asks the insets controller to show the IME before focusing. If no controller is returned, only
 * focus is requested.
 */
private fun requestFocus(searchBinding: ToolbarSearchBinding) {
    ViewCompat
        .getWindowInsetsController(searchBinding.searchEditText)
        ?.show(WindowInsetsCompat.Type.ime())

    searchBinding.searchEditText.requestFocus()
}

fun NavController.hideToolbarSearchView(searchBinding: ToolbarSearchBinding?, searchAlwaysVisible: Boolean) {
    collapsingToolbarLayout?.let { toolbar ->
        searchBinding?.let {
            // A detached view is skipped, so hiding when the search is not shown does nothing.
            if (it.root.isAttachedToWindow) {
                // Emptying the text fires the watcher, so the listener receives an empty query
                // before the view goes.
                it.searchEditText.setText("")
                ViewCompat
                    .getWindowInsetsController(it.searchEditText)
                    ?.hide(WindowInsetsCompat.Type.ime())

                if (searchAlwaysVisible) {
                    removeSearchView(it)
                } else {
                    it.root
                        .getCircularRevealAnimatorSet(toolbar, false)
                        .apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationEnd(animator: Animator) {
                                    removeSearchView(it)
                                }

                                override fun onAnimationCancel(animator: Animator) = Unit
                                override fun onAnimationRepeat(animator: Animator) = Unit
                                override fun onAnimationStart(animator: Animator) = Unit
                            })
                        }
                        .start()
                }
            }
        }
    }
}

private fun NavController.removeSearchView(searchBinding: ToolbarSearchBinding) {
    // Only reached from hideToolbarSearchView after that function has found the layout non-null.
    collapsingToolbarLayout!!.removeView(searchBinding.root)
}

private fun CircularRevealFrameLayout.getCircularRevealAnimatorSet(parent: View, isShowingView: Boolean): AnimatorSet {
    // The reveal is centred 28 dp from the parent's right edge, at its vertical middle. For
    // example, with a width of 1080 px, a height of 168 px and density 3: x = 996, y = 84, and
    // endRadius = hypot(1080, 84) ≈ 1083.3.
    val x = (parent.width - context.dp2px(28)).toFloat()
    val y = (parent.height / 2).toFloat()
    val endRadius = Math.hypot(parent.width.toDouble(), (parent.height / 2).toDouble()).toFloat()

    val animator = if (isShowingView)
        CircularRevealCompat.createCircularReveal(this, x, y, 0f, endRadius)
    else
        CircularRevealCompat.createCircularReveal(this, x, y, endRadius, 0f)

    return AnimatorSet().apply {
        // Attaches CircularRevealCompat's listener for this view to the animator set, so the
        // reveal runs with the animation.
        addListener(
            CircularRevealCompat.createCircularRevealListener(this@getCircularRevealAnimatorSet)
        )
        playTogether(animator)
        // Showing and hiding use the same 300 ms duration.
        duration = 300L
    }
}
