/*
 * Base fragment for screens whose layout uses data binding. It inflates the layout from
 * layoutResourceId, keeps the binding, and gives it the view's lifecycle and the view model before
 * the subclass wires its observers in registerUI. In onCreate it loads the Koin modules returned
 * by useModules, once per instance, before any view exists. A title string, or else a title
 * resource, becomes the toolbar title. Marking the fragment as a child turns off its navigation
 * events and inflates it without a parent container.
 */
package com.calberio.core.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.calberio.core.BR
import com.calberio.core.koin.util.tryLoadKoinModules
import com.calberio.sdk.tools.fragment.autoClearedValue
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.core.module.Module

abstract class CoreDataFragment<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes
    private val layoutResourceId: Int,
    private val isChild: Boolean = false,
    @StringRes
    private val titleRes: Int? = null,
    private val title: String? = null
) : NavigationFragment() {

    @CallSuper
    override fun hasToolbar(): ToolbarOptions? = when {
        // A literal title wins over titleRes when both are given; with neither, the navigation
        // base decides the toolbar.
        title != null -> ToolbarOptions(title = title)
        titleRes != null -> ToolbarOptions(title = getString(titleRes))
        else -> super.hasToolbar()
    }

    /**
     * Reading the lazy property is what triggers module loading, so later calls do nothing after
     * the first.
     */
    private fun injectFeatures() = loadFeatures

    private val loadFeatures by lazy {
        tryLoadKoinModules(useModules())
    }

    /**
     * Subclasses override this to supply the Koin modules their screen needs; the default empty
     * list loads nothing.
     */
    open fun useModules() = listOf<Module>()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Modules load after super.onCreate and before onViewCreated reads viewModel, so they are
        // registered by the time the view model is used there.
        injectFeatures()
    }

    init {
        // child view does not add itself in navigation history
        navigationEventsEnabled = !isChild
    }

    abstract val viewModel: VM

    var binding: B by autoClearedValue()
        protected set

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<B>(
            inflater,
            layoutResourceId,
            if (isChild) {
                // With no parent passed, the root's layout params are not derived from a
                // container; attachToParent is false either way, because the fragment manager adds
                // the returned view itself.
                null
            } else {
                container
            }, false
        ).also { binding = it }.root
    }

    abstract fun VM.registerUI()

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lifecycle owner lets LiveData expressions in the layout update while the view lives;
        // the layout must declare a variable named viewModel, or setVariable binds nothing.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)

        // registerUI runs last, once the binding already holds the view model.
        viewModel.registerUI()
    }
}
