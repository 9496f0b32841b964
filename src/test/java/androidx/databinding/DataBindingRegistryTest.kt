/*
 * Robolectric checks of the binding registry at run time: which binding class a library module's
 * layout inflates into, and two digit fields of a bound layout writing through to their view
 * model.
 */
package androidx.databinding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.calberio.maas.databinding.CodeValidationFragmentBinding
import com.calberio.maas.ui.codevalidation.CodeValidationViewModel
import com.calberio.search.databinding.SearchItemHeaderBinding
import com.calberio.search.databinding.SearchItemHeaderBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The data-binding registry, through DataBindingUtil: a module's layout gets the binding
 * class of that module's mapper, found through the app's mapper.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingRegistryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aModulesLayoutGetsItsBindingThroughTheAppsMapper() {
        val binding = SearchItemHeaderBinding.inflate(LayoutInflater.from(context))
        assertTrue(binding is SearchItemHeaderBindingImpl)
        // The mapper's key is the layout's binding tag, the layout name plus _0; it must map to
        // the search module's own layout id.
        assertEquals(com.calberio.search.R.layout.search_item_header, DataBinderMapperImpl().getLayoutId("layout/search_item_header_0"))
    }

    @Test
    fun theDigitsTypedInTheCodeBindingReachItsViewModel() {
        // Material views in the code layout need a Material Components theme; inflating them with
        // the bare application context would fail.
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val binding = CodeValidationFragmentBinding.inflate(LayoutInflater.from(themed))
        val viewModel = CodeValidationViewModel()
        binding.viewModel = viewModel
        // Applies the view model to the views before typing, so text written afterwards flows back
        // through the bindings.
        binding.executePendingBindings()

        binding.firstDigitText.setText("4")
        binding.secondDigitText.setText("2")

        // The two digits, typed into separate fields, end up joined in order in the view model's
        // values.
        assertEquals("42", viewModel.values.value)
    }
}
