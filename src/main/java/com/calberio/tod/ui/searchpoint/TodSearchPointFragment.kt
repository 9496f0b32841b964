/*
 * Shows a search field in the toolbar and a list of matching points below it. Each edit of the
 * field is passed to the view model's searchPointsByText, whose searchItems state feeds the list.
 * Picking an item posts its id, name, latitude and longitude as a fragment result under
 * SEARCH_REQUEST_KEY, then navigates back. The keyboard is hidden when the view is torn down.
 */
package com.calberio.tod.ui.searchpoint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.`is`.android.sharedextensions.bundleOf as argumentsBundleOf
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.model.maas.data.tod.TodType
import com.calberio.sdk.tools.KeyboardTools
import com.calberio.tod.ui.components.SearchToolBar
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.viewmodel.ext.android.viewModel

class TodSearchPointFragment : ComposeFragment() {

	private val viewModel: TodSearchPointViewModel by viewModel()

	/**
	 * Builds the search field as a ComposeView and hands it over as the toolbar's custom title
	 * view, with the up arrow enabled.
	 */
	override fun hasToolbar(): ToolbarOptions {
		val context = requireContext()
		val view = ComposeView(context).apply {
			setContent {
				InstantTheme {
					val focusRequester = remember { FocusRequester() }

					val modifier = Modifier
						.fillMaxWidth()
						.padding(start = 0.dp, top = 15.dp, end = 15.dp, bottom = 15.dp)
						.focusRequester(focusRequester)
						.background(MaterialTheme.colors.primary)
					SearchToolBar(
						modifier = modifier,
						onClickBack = {
							findNavController().popBack()
						},
						onSearchValueChange = {
							viewModel.searchPointsByText(it)
						}
					)
					// SideEffect runs after each successful composition, when the focusRequester
					// is already attached through the modifier, so the field takes focus whenever
					// it recomposes.
					SideEffect {
						focusRequester.requestFocus()
					}
				}
			}
		}
		return ToolbarOptions(
			customTitleView = view, displayHomeAsUpEnabled = true
		)
	}

	@Composable
	override fun SetContent() {
		// Copied into an immutable list on every recomposition, so the screen gets a fresh
		// snapshot of the current results.
		val result = viewModel.searchItems.collectAsState().value.toImmutableList()
		// The result is set before popBack, so the screen that opened this search already holds
		// the data when it returns to the top.
		TodSearchPointScreen(items = result,
			onItemSelected = {
				setFragmentResult(
					SEARCH_REQUEST_KEY, bundleOf(
						ITEM_ID_RESULT to it.id,
						ITEM_NAME_RESULT to it.name,
						ITEM_LATITUDE_RESULT to it.latLng.latitude,
						ITEM_LONGITUDE_RESULT to it.latLng.longitude
					)
				)
				findNavController().popBack()
			})
	}

	override fun onDestroyView() {
		KeyboardTools.hideKeyboard(activity)
		super.onDestroyView()
	}

	companion object {
		/**
		 * A listener reads the result bundle with these keys, so they must match on both sides.
		 */
		const val SEARCH_REQUEST_KEY = "searchRequestKey"
		const val ITEM_NAME_RESULT = "itemName"
		const val ITEM_ID_RESULT = "itemId"
		const val ITEM_LATITUDE_RESULT = "itemLatitude"
		const val ITEM_LONGITUDE_RESULT = "itemLongitude"

		/**
		 * The TodType is stored in the arguments under "arg_tod_search_type".
		 */
		internal fun newInstance(todType: TodType) =
			TodSearchPointFragment().apply {
				arguments = argumentsBundleOf("arg_tod_search_type" to todType)
			}
	}
}
