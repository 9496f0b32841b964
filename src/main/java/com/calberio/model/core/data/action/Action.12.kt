package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable

public sealed class Action {

    public enum class Type {
        PRIMARY, SECONDARY, TERTIARY
    }

    public sealed class Maas : Action() {

        /**
         * Action to link the user to a Maas provider account
         * @param type          The type of the button (primary, secondary, tertiary)
         * @param enabled       Is the action enabled
         * @param label         Button title
         * @param brandId       The brand identifier
         * @param authUrl       Url given to the webview
         * @param redirectUrl   Url that is redirected
         * @param isExternal    Should open the webview in a custom tab
         */
        public data class LinkProvider(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val authUrl: String?,
            val redirectUrl: String?,
            val signupEndUrl: String?,
            val verifierCode: String?,
            val authFlow: String?,
            val authScheme: String?,
            val isExternal: Boolean?,
            val successfulLinkTitleRes: Int? = null,
            val interruptionUrl: String?,
        ) : Maas(), WithOperator, Parcelable {
            /**
             * Linking is handled inside the app, including the custom tab case, so this always
             * reports false.
             */
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * Fields are written in the exact order Creator.createFromParcel reads them; adding,
             * removing or reordering a field here without changing the reader shifts every later
             * read and corrupts the object.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                // Label writes itself inline rather than as a typed Parcelable, so the reader must
                // call Label.CREATOR directly at this same position.
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
                parcel.writeString(authUrl)
                parcel.writeString(redirectUrl)
                parcel.writeString(signupEndUrl)
                parcel.writeString(verifierCode)
                parcel.writeString(authFlow)
                parcel.writeString(authScheme)
                // Nullable Boolean is written as a presence flag (0 = null, 1 = present) followed
                // by the value only when present, so a null writes one int and a non-null writes
                // two.
                if (isExternal == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isExternal) 1 else 0)
                }
                if (successfulLinkTitleRes == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(successfulLinkTitleRes)
                }
                parcel.writeString(interruptionUrl)
            }

            public class Creator : Parcelable.Creator<LinkProvider> {
                /**
                 * Each read consumes the parcel in turn, so argument order must match
                 * writeToParcel even though named arguments would allow any order.
                 */
                override fun createFromParcel(parcel: Parcel): LinkProvider =
                    LinkProvider(
                        type = Type.valueOf(parcel.readString()!!),
                        enabled = parcel.readInt() != 0,
                        label = Label.CREATOR.createFromParcel(parcel),
                        brandId = parcel.readString()!!,
                        authUrl = parcel.readString(),
                        redirectUrl = parcel.readString(),
                        signupEndUrl = parcel.readString(),
                        verifierCode = parcel.readString(),
                        authFlow = parcel.readString(),
                        authScheme = parcel.readString(),
                        isExternal = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        successfulLinkTitleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                        interruptionUrl = parcel.readString()
                    )

                /**
                 * Array slots start as null and are filled by the caller.
                 */
                override fun newArray(size: Int): Array<LinkProvider?> = arrayOfNulls(size)
            }

            public companion object {
                /**
                 * JvmField exposes CREATOR as a static field, which the Android Parcelable
                 * mechanism looks up by that name.
                 */
                @JvmField
                public val CREATOR: Parcelable.Creator<LinkProvider> = Creator()
            }
        }

        /**
         * Action to remove a link between the user and a Maas provider account
         *
         * @param type         The type of the button (primary, secondary, tertiary)
         * @param enabled      Is the action enabled
         * @param label        Button title
         * @param brandId      The brand identifier
         * @param taggingInfo  The tagging info
         * @param description  Provider description
         */
        public data class UnlinkProvider(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            override val taggingInfo: TaggingInfo? = null,
            val description: String? = null
        ) : Maas(), WithOperator, Parcelable, WithTaggingInfo {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
                // TaggingInfo is optional, so a presence int precedes its own parcel data; when
                // null nothing else is written for it.
                if (taggingInfo == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    taggingInfo.writeToParcel(parcel, flags)
                }
                parcel.writeString(description)
            }

            public class Creator : Parcelable.Creator<UnlinkProvider> {
                override fun createFromParcel(parcel: Parcel): UnlinkProvider =
                    UnlinkProvider(
                        type = Type.valueOf(parcel.readString()!!),
                        enabled = parcel.readInt() != 0,
                        label = Label.CREATOR.createFromParcel(parcel),
                        brandId = parcel.readString()!!,
                        taggingInfo = if (parcel.readInt() == 0) null else TaggingInfo.CREATOR.createFromParcel(parcel),
                        description = parcel.readString()
                    )

                override fun newArray(size: Int): Array<UnlinkProvider?> = arrayOfNulls(size)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<UnlinkProvider> = Creator()
            }
        }
    }
}
