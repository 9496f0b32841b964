/*
 * Shows one MSP's details as a Compose screen inside a fragment that reads the MSP id and name
 * from the arguments set by newInstance. When the view is created it sends analytics events keyed
 * by the id. Composition starts a load through the view model once per id, then shows a spinner,
 * the loaded details or an error card, depending on the view model's observed state. Action clicks
 * go back to the view model. The exception is a provider-linking action from a signed-out user: it
 * first asks the user to log in and, if confirmed, navigates to the authentication fragment.
 */
package com.calberio.maas.ui.serveractionviews.mspdetails

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.features.Authentication
import com.calberio.maas.R
import com.calberio.maas.ui.serveractionviews.mspdetails.components.GenericErrorCard
import com.calberio.model.core.data.action.Action
import com.calberio.sdk.tools.fragment.argument
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.calberio.sdktagmanager.trackbuilder.extras
import com.`is`.android.sharedextensions.bundleOf
import com.`is`.android.sharedextensions.getCompatColor
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MspDetailsFragment : ComposeFragment() {

    internal val viewModel: MspDetailsViewModel by viewModel()
    private val paulAlerts: PaulAlerts by inject()

    private var toolbarOptions: ToolbarOptions = ToolbarOptions()
    /**
     * These keys must match the ones written in newInstance. mspName is also used as the toolbar
     * title.
     */
    private val mspId: String by argument("intent-msp-id")
    private val mspName: String by argument("intent-msp-name")

    /**
     * Mutates and returns the same ToolbarOptions instance on every call, so each call resets
     * these three fields to the values below.
     */
    override fun hasToolbar(): ToolbarOptions {
        toolbarOptions.apply {
            bgColor = getCompatColor(R.color.msp_details_header_color)
            elevation = 0f
            title = mspName
        }
        return toolbarOptions
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sdkTagManager.track {
            // The event name is the MSP_DETAILS value with the id appended, so each MSP is tracked
            // under its own name, for example the value followed by "42" for id "42".
            contentsquare(ContentsquareEvents.MAAS_MSP_DETAILS.value + mspId) {
                // Connection state is read once here, so a later login does not change the tag
                // already sent.
                val isConnected = if (viewModel.isUserConnected) ContentsquareEvents.YES.value else ContentsquareEvents.NO.value

                setTags(extras {
                    extra(
                        ContentsquareEvents.IS_CONNECTED.value to isConnected
                    )
                })
            }
            // Sends the same per-MSP event name to matomo, with no extra tags.
            matomo(ContentsquareEvents.MAAS_MSP_DETAILS.value + mspId) {
            }
        }
    }

    @Composable
    override fun SetContent() {
        val provider = viewModel.provider.observeAsState()
        val isLoading = viewModel.isLoading.observeAsState(false)
        val isShowError = viewModel.isShowError.value

        // Keyed on mspId, so the load runs when this enters composition and again only if the id
        // changes, not on every recomposition.
        LaunchedEffect(mspId) {
            viewModel.getMsp(mspId)
        }
        // A full-screen background drawn before the other content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.is_alice_blue))
        )
        // isLoading starts as false before the LiveData emits, so this branch shows only the
        // header until a provider arrives.
        when (isLoading.value) {
            true -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .background(colorResource(R.color.is_alice_blue)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                    Text(text = stringResource(R.string.please_wait), modifier = Modifier.padding(8.dp))
                }
            }
            false -> {
                Header()

                provider.value?.let { provider ->
                    MspDetailsScreen(provider, onActionClick = { onActionClick(it) })
                }
            }
        }

        // Checked separately from the loading branches above, so the error header and card can be
        // emitted alongside them.
        if (isShowError) {
            Header()
            GenericErrorCard(
                title = stringResource(id = com.calberio.core.R.string.error_generic),
                message = stringResource(id = com.calberio.core.R.string.currently_impossible_use_service_error_message),
                modifier = Modifier
            )
        }
    }

    /**
     * A blank 56dp strip in the toolbar colour that visually extends the toolbar, whose elevation
     * is set to zero in hasToolbar.
     */
    @Composable
    fun Header(modifier: Modifier = Modifier) {

        Box(
            modifier = modifier
                .background(colorResource(R.color.msp_details_header_color))
                .fillMaxWidth()
                .height(56.dp)
        )
    }

    private fun onActionClick(action: Action) {
        when (action) {
            is Action.Maas.LinkProvider -> {
                if (!viewModel.isUserConnected) {
                    context?.let {
                        // On confirm, creates an instance of the class returned by
                        // Authentication.getMainClass and navigates to it. The original action is
                        // not replayed here after login.
                        paulAlerts.showLoginNeededAlert(it, onConfirm = {
                            findNavController().navigate(
                                Authentication.getMainClass(it).java.newInstance() as Fragment
                            )
                        })
                    }
                } else {
                    // Passes this fragment along with the action to the view model.
                    viewModel.onActionClicked(action, this)
                }
            }

            else -> {
                viewModel.onActionClicked(action, this)
            }
        }
    }

    companion object {

        /**
         * Writes the two argument keys that the mspId and mspName delegates read.
         */
        fun newInstance(mspId: String, mspName: String) = MspDetailsFragment().apply {
            arguments = bundleOf("intent-msp-id" to mspId, "intent-msp-name" to mspName)
        }
    }
}
