package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.place.Place
import kotlinx.parcelize.Parcelize

/**
 * UI part of an Action (a clickable button, or a MenuItem)
 *
 */
sealed class Action {
    /**
     * All supported action types
     */
    enum class Type { PRIMARY, SECONDARY, TERTIARY }

    /**
     * Label is Parcelable so it can travel inside the parcelized actions that hold it. key may be
     * null and raw defaults to null, so a label can have either, both or neither.
     */
    @Parcelize
    /**
     * label for the Action
     * [key] to get from resources
     * [raw] used in addition to format with text data like 'Next Department : %1$s'.
     * first placeholder is replaced with String value of [raw]
     */
    data class Label(
        val key: String?,
        val raw: Int? = null
    ) : Parcelable

    abstract val type: Type
    abstract val label: Label
    abstract val enabled: Boolean

    /**
     * Tells callers whether running the action takes the user out of the app; each subclass fixes
     * it with a getter rather than a constructor value.
     */
    abstract val willLeaveApp: Boolean

    companion object {
        /**
         * Constant string keys for telling primary, secondary and info actions apart.
         */
        const val PRIMARY_ACTION = "PRIMARY_ACTION"
        const val SECONDARY_ACTION = "SECONDARY_ACTION"
        const val INFO_ACTION = "INFO_ACTION"
    }

    sealed class Core : Action() {

        /**
         * Opens the time sheets of [stopArea]
         */
        @Parcelize
        data class OpenTimeSheets(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val stopArea: Place.StopArea.StopAreaAction
        ) : Core(), Parcelable {
            /**
             * Time sheets open inside the app, so this is always false.
             */
            override val willLeaveApp: Boolean
                get() = false
        }

        @Parcelize
        data class WebViewDisplay(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val uri: String,
            override val brandId: String?,
        ) : Core(), WithOperator, Parcelable {
            /**
             * The page loads in an in-app web view, so the user stays in the app.
             */
            override val willLeaveApp: Boolean
                get() = false
        }

        /**
         * [uri] to open externally in browser
         */
        @Parcelize
        data class WebExternalDisplay(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val uri: String,
            override val taggingInfo: TaggingInfo?,
            override val brandId: String?,
        ) : Core(), WithTaggingInfo, WithOperator, Parcelable {
            /**
             * Always true, because the uri opens in an external browser.
             */
            override val willLeaveApp: Boolean
                get() = true
        }
    }
}
