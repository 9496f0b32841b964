/*
 * Suspending helpers that open a fragment and wait for the result it posts under a request key.
 * The name-based overload creates the fragment by class name and hands it to the instance
 * overload, which registers a listener, navigates, and resumes with the unmapped Bundle.
 */
package com.calberio.core.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.calberio.features.getFragmentWithFullName
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.findBottomSheetFlowController
import com.ncapdevi.fragnav.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun <T : Any> Fragment.getResultFromFragment(fragmentName: String, requestKey: String, fragmentBundle: Bundle? = null, bundleUnmapper: (Bundle) -> T, presentInBottomSheet: Boolean = false): NavigationFragment {
    // The !! throws if no fragment class matches fragmentName. The call below suspends until the
    // result arrives, and the mapped value is discarded.
    val fragment = getFragmentWithFullName<NavigationFragment>(fragmentName)!!.newInstance()
    fragment.arguments = fragmentBundle
    getResultFromFragment(fragment, requestKey, bundleUnmapper, presentInBottomSheet)
    return fragment
}

/**
 * Runs on Main because fragment result listeners and navigation are used there.
 */
suspend fun <T : Any> Fragment.getResultFromFragment(fragment: Fragment, requestKey: String, bundleUnmapper: (Bundle) -> T, presentInBottomSheet: Boolean = false): T = withContext(Dispatchers.Main) {
    suspendCoroutine { continuation ->
        this@getResultFromFragment.run {
            // The listener is registered before navigating so that a result posted right away is
            // still received.
            setFragmentResultListener(requestKey) { key, bundle ->
                if (key == requestKey) {
                    continuation.resume(bundleUnmapper(bundle))
                }
            }
            if (presentInBottomSheet) {
                this.findBottomSheetFlowController().startFlow(listOf(fragment))
            } else {
                this.findNavController().navigate(fragment)
            }
        }
    }
}
