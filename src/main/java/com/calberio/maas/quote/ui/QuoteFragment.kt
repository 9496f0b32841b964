/*
 * Shows the quote of a vehicle in Compose. The view model's quote flow is collected, and only a
 * successful result draws the screen: the content, any error text, a spinner while an action runs,
 * and the primary action's button. The companion builds the argument bundle that the view model
 * reads. A tap on the button hands the action and this fragment to the view model.
 */
package com.calberio.maas.quote.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.core.utilities.result.Result
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.features.Maas
import com.calberio.instantbase.actions.getLabelRes
import com.calberio.model.core.data.action.Action
import com.`is`.android.sharedextensions.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The quote of a vehicle ([QuoteVM]: its operator, the vehicle, the operator's tariffs) with the
 * button of its primary action, run by the action interop.
 */
class QuoteFragment : ComposeFragment() {

    private val viewModel: QuoteVM by viewModel()

    @Composable
    override fun SetContent() {
        val context = LocalContext.current
        // remember keeps the flow that fetchElements returns while this content stays in the
        // composition, so fetchElements is not called again on each recomposition.
        val quote by remember { viewModel.fetchElements(context) }.collectAsState()
        val error by viewModel.error.collectAsState()
        val loading by viewModel.actionLoading.observeAsState(false)
        // While the quote is loading or has failed, this early return draws nothing at all, not
        // even the error text below.
        val data = (quote as? Result.Success<QuoteData>)?.data ?: return
        Column(Modifier.fillMaxSize()) {
            // getBrandsNetwork is remembered the same way, so it is read once and not on every
            // recomposition.
            QuoteContent(data, remember { viewModel.getBrandsNetwork() }, Modifier.weight(1f))
            // Falls back to the generic error string when the throwable has no localized message.
            error?.let { Text(it.localizedMessage ?: stringResource(com.calberio.core.R.string.error_generic), Modifier.padding(16.dp)) }
            if (loading) CircularProgressIndicator(Modifier.padding(16.dp))
            // The button exists only when the quote carries an action, and its label comes from
            // that action's label resource.
            data.action?.let { action ->
                Button(onClick = { viewModel.onActionClicked(action, this@QuoteFragment) }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(action.getLabelRes()))
                }
            }
        }
    }

    /**
     * filterIsInstance drops, without notice, any action that is not Parcelable before the actions
     * are put in the bundle.
     */
    companion object {
        /** The quote of a vehicle of an operator, whose primary action among [actions] is its button. */
        fun genericVehicle(vehicleId: String, operatorId: String, actions: List<Action>): Bundle = bundleOf(
            "ARGS_CONTEXT" to Maas.Quote.Context.GenericVehicle.name,
            "ARGS_VEHICLE_ID" to vehicleId,
            "ARGS_OPERATOR_ID" to operatorId,
        ).apply { putParcelableArrayList("ARGS_PARCELIZED_ACTIONS", ArrayList(actions.filterIsInstance<Parcelable>())) }
    }
}
