/*
 * A (Context) -> View factory for the no-results error of the form, returning the design library's
 * generic error view.
 */
package com.calberio.maas.ui.form

import android.content.Context
import android.view.View
import com.calberio.design.ui.Paul

/**
 * Builds the shared error view for the form screen from the given context.
 */
internal object FormNoResultsErrorView : (Context) -> View {

    override fun invoke(context: Context): View {
        return Paul.error(context)
    }
}
