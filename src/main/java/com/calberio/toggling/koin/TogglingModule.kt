/*
 * Provides one shared FeatureFlagRequester whose overrides live in the private preferences file
 * named feature_flags; writing a flag_ key there changes the answer.
 */
package com.calberio.toggling.koin

import android.content.Context
import com.calberio.toggling.domain.FeatureFlagRequester
import com.calberio.toggling.domain.ResourceFeatureFlagRequester
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val togglingModule = module {
    single<FeatureFlagRequester> {
        ResourceFeatureFlagRequester(
            androidContext(),
            androidContext().getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
        )
    }
}
