/*
 * Base fragment for screens using view binding, where the subclass inflates the view itself and
 * must assign binding there, since this class never does. Like the data-binding variant, it loads
 * the subclass's Koin modules once in onCreate. It takes the toolbar title from a literal string
 * before a string resource. Once the view exists, it calls registerUI with the view model as
 * receiver. The child flag is passed inverted to the navigation base constructor.
 */
package com.calberio.core.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.calberio.core.koin.util.tryLoadKoinModules
import com.calberio.sdk.tools.fragment.autoClearedValue
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.core.module.Module

abstract class CoreFragment<B : ViewBinding, VM : ViewModel>(
    isChild: Boolean = false,
    @StringRes
    private val titleRes: Int? = null,
    private val title: String? = null
) : NavigationFragment(!isChild) {

    @CallSuper
    override fun hasToolbar(): ToolbarOptions? = when {
        title != null -> ToolbarOptions(title = title)
        titleRes != null -> ToolbarOptions(title = getString(titleRes))
        else -> super.hasToolbar()
    }

    /**
     * Touching the lazy property loads the modules only on the first call for each instance.
     */
    private fun injectFeatures() = loadFeatures

    private val loadFeatures by lazy {
        tryLoadKoinModules(useModules())
    }

    open fun useModules() = listOf<Module>()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFeatures()
    }

    abstract val viewModel: VM

    /**
     * Implementations must inflate the layout, assign binding and return its root, which may not
     * be null.
     */
    abstract override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    abstract fun VM.registerUI()

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the data-binding base, no lifecycle owner or variable is set on the binding here;
        // registerUI runs right after the base onViewCreated.
        viewModel.registerUI()
    }

    /**
     * Only subclasses can assign it, normally inside onCreateView.
     */
    var binding: B by autoClearedValue()
        protected set
}
