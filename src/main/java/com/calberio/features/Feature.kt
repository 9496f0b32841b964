/*
 * Sets the contract that every feature descriptor in this package implements: a resource name, an
 * optional preference, an optional Koin module class name, and whether that module loads
 * regardless of the switch.
 */
package com.calberio.features

/**
 * A feature of the app, switched on per build by the integer resource `instant_app_id_feature_<name>`
 * (see [hasFeature]) and optionally by the shared preference [FeatureInfo.preferenceName].
 */
interface Feature {

    interface FeatureInfo {
        /** Suffix of the `instant_app_id_feature_<name>` integer resource. */
        val name: String

        /** Shared boolean read when the resource says 1 (on when the preference is true). */
        val preferenceName: String?

        /** Fully qualified name of the [com.calberio.core.koin.KoinModuleInterface] loaded when on. */
        val koinModule: String?

        /** Loads [koinModule] even when the feature is off. */
        val isAlwaysPresent: Boolean
            get() = false
    }
}
