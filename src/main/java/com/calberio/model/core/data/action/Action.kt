package com.calberio.model.core.data.action

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import java.util.Date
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
     * Label for the Action: a text ([text], usually a key of the translations) or a string resource
     * ([res]); the resource wins when both are given. Parcelled by hand (text, then resource id, 0
     * for none) because the actions that hold it write it inline.
     */
    class Label(val text: String?, val res: Int? = null) : Parcelable {

        /**
         * Lets callers pass a non-null resource id positionally and forwards to the primary
         * constructor with res set. Label("k", 7) and Label("k", res = 7) therefore produce equal
         * labels.
         */
        constructor(text: String?, buttonRes: Int) : this(text, res = buttonRes)

        /**
         * Reads in the order writeToParcel writes: the text first, then the int. A stored 0
         * becomes null, so both res = null and res = 0 read back as null, while any other id, such
         * as 7, comes back unchanged.
         */
        private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt().takeIf { it != 0 })

        /**
         * Looks the resource up only when res is set; otherwise it returns text as is, which may
         * be a translation key and is null when neither value was given. A res that names no
         * string makes getString throw Resources.NotFoundException.
         */
        fun get(resources: Resources): String? = res?.let { resources.getString(it) } ?: text

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The text goes first and the id second, and the private Parcel constructor reads them
            // in that order, so the two must change together. Every hand-parcelled action writes
            // its label inline through this method.
            dest.writeString(text)
            // 0 marks "no resource" in the parcel. For example, res = null writes 0 and res = 7
            // writes 7.
            dest.writeInt(res ?: 0)
        }

        /**
         * Compares both fields, matching the hand-written hashCode below. Two labels with the same
         * text but different resources are therefore not equal.
         */
        override fun equals(other: Any?): Boolean = other is Label && other.text == text && other.res == res

        /**
         * Combines the text hash with the raw id. For example, text = null and res = 5 give 31 * 0
         * + 5 = 5, and equal labels always hash alike because both inputs are the fields that
         * equals compares.
         */
        override fun hashCode(): Int = 31 * (text?.hashCode() ?: 0) + (res ?: 0)

        override fun toString(): String = "Label(text=$text, res=$res)"

        /**
         * Naming the companion CREATOR gives Label the static CREATOR field that Parcelable lookup
         * expects. The hand-parcelled actions also call Label.CREATOR.createFromParcel directly to
         * read their inline label.
         */
        companion object CREATOR : Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel): Label = Label(parcel)

            override fun newArray(size: Int): Array<Label?> = arrayOfNulls(size)
        }
    }


    /**
     * Chooses the button style. Hand-written parcel code stores it by name and rebuilds it with
     * Type.valueOf, which throws IllegalArgumentException for a name no constant carries.
     */
    abstract val type: Type

    /**
     * Button text. Label.get resolves it against Resources, preferring the resource over the text.
     */
    abstract val label: Label

    /**
     * Whether the button can be pressed. Hand-written parcel code writes it as 1 or 0 and reads
     * any non-zero int back as true.
     */
    abstract val enabled: Boolean


    /**
     * Each subclass fixes this value itself, in a getter or an initialiser, so it is never written
     * to a Parcel; it comes back from the class body on every construction. In this hierarchy,
     * only WebExternalDisplay, OpenMapNavigation and OpenDialogAction report true.
     */
    abstract val willLeaveApp: Boolean


    /**
     * Lets callers read a Poi from any action that may carry a place without matching each
     * subclass. A null poi means the action has none, and some implementers, such as GoToLocation,
     * narrow it to non-null.
     */
    interface WithLocation {
        val poi: Poi?
    }


    /**
     * Shared by actions that carry optional tagging info, so callers can test "action is
     * WithTaggingInfo" instead of listing subclasses.
     */
    interface WithTaggingInfo {
        val taggingInfo: TaggingInfo?
    }


    /**
     * Shared by actions bound to a brand. Some implementers narrow brandId to a non-null String,
     * while others, such as WebViewDisplay and ContactMsp, keep it nullable.
     */
    interface WithOperator {
        val brandId: String?
    }


    /**
     * Plain string constants reachable as Action.PRIMARY_ACTION and so on. Being const, they are
     * inlined at each use.
     */
    companion object {
        const val PRIMARY_ACTION = "PRIMARY_ACTION"
        const val SECONDARY_ACTION = "SECONDARY_ACTION"
        const val INFO_ACTION = "INFO_ACTION"
    }

    /**
     * Core family of actions. Because it is sealed, a when over Action can match Core and then its
     * subclasses, and the compiler knows the full set.
     */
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
             * Stays in the app, unlike WebExternalDisplay, which carries the same uri and brandId
             * fields but reports true.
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
             * The only Core web action that reports leaving the app. It also exposes taggingInfo,
             * which WebViewDisplay lacks.
             */
            override val willLeaveApp: Boolean
                get() = true
        }

        data class GoToLocation(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val poi: Poi,
            override val taggingInfo: TaggingInfo? = null
        ) : Core(), WithTaggingInfo, WithLocation, Parcelable {
            /**
             * A plain property set to false on every construction, including the one in
             * createFromParcel, so it needs no slot in the parcel.
             */
            override val willLeaveApp = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The layout is: type name, enabled as 1 or 0, label, poi, then a 0/1 flag, followed
             * by the tagging info only when the flag is 1. createFromParcel reads exactly this
             * order; for example, a null taggingInfo ends the record with a single 0.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    // Stores the enum by name, and the reader turns it back with Type.valueOf.
                    // Renaming a constant changes what is written.
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(out, flags)
                    poi.writeToParcel(out, flags)
                    // taggingInfo is a val, so this null check lets the compiler smart-cast it for
                    // the call in the else branch.
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(out, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<GoToLocation> {
                /**
                 * Mirrors writeToParcel field by field; reading any value out of order would shift
                 * every later read. A null type name makes the !! throw NullPointerException.
                 */
                override fun createFromParcel(parcel: Parcel): GoToLocation {
                    return GoToLocation(
                        Type.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        creatorOf<Poi>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            // A 0 flag means the writer emitted no TaggingInfo bytes, so nothing
                            // more is read for this field.
                            null
                        } else {
                            TaggingInfo.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<GoToLocation?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * Same fields and byte layout as GoToLocation. Because the two parcels look identical,
         * each must be read back with its own CREATOR to get the right class.
         */
        data class GoFromLocation(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val poi: Poi,
            override val taggingInfo: TaggingInfo? = null
        ) : Core(), WithTaggingInfo, WithLocation, Parcelable {
            override val willLeaveApp = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Identical layout to GoToLocation.writeToParcel: type, enabled, label, poi, then a
             * flag and the optional tagging info.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(out, flags)
                    poi.writeToParcel(out, flags)
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(out, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<GoFromLocation> {
                /**
                 * Reads the fields in writeToParcel's order, rebuilding the Poi with the creator
                 * returned by creatorOf<Poi>().
                 */
                override fun createFromParcel(parcel: Parcel): GoFromLocation {
                    return GoFromLocation(
                        Type.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        creatorOf<Poi>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TaggingInfo.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<GoFromLocation?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * placeId and brandId are required strings, while poi, date and taggingInfo are optional.
         * date stays a String and is written directly, since writeString accepts null.
         */
        data class CarStationDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val brandId: String,
            override val poi: Poi? = null,
            val date: String? = null,
            override val taggingInfo: TaggingInfo? = null
        ) : Core(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {
            override val willLeaveApp = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The layout is: type, enabled, label, placeId, brandId, poi flag and poi, date,
             * tagging flag and tagging info. For example, with poi = null, date = "x" and
             * taggingInfo = null, the tail is 0, "x", 0.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(out, flags)
                    writeString(placeId)
                    writeString(brandId)
                    // writeToParcel cannot be called on a null poi, so a 0/1 flag records whether
                    // one follows. The nullable date needs no flag because writeString handles
                    // null itself.
                    if (poi == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        poi.writeToParcel(out, flags)
                    }
                    writeString(date)
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(out, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<CarStationDetailedView> {
                /**
                 * Reads placeId and brandId with !!, so a parcel holding null for either throws
                 * NullPointerException instead of building an action without ids.
                 */
                override fun createFromParcel(parcel: Parcel): CarStationDetailedView {
                    return CarStationDetailedView(
                        Type.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            creatorOf<Poi>().createFromParcel(parcel)
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TaggingInfo.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<CarStationDetailedView?> {
                    return arrayOfNulls(size)
                }
            }
        }


        data class CarSharingStationMapDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val brandId: String,
            override val poi: Poi? = null,
            val date: String? = null,
            override val taggingInfo: TaggingInfo? = null,
        ) : Core(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {

            /**
             * Fixed false in a getter; it is not part of the parcel.
             */
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * Same order as CarStationDetailedView: type, enabled, label, placeId, brandId,
             * flagged poi, date, flagged taggingInfo.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(parcel, flags)
                    writeString(placeId)
                    writeString(brandId)
                    // A 0/1 flag tells whether the nullable value follows.
                    if (poi == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        poi.writeToParcel(parcel, flags)
                    }
                    writeString(date)
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(parcel, flags)
                    }
                }
            }

            /**
             * Named arguments show each read's target, but Kotlin evaluates them in the order they
             * appear in this call, so this argument order is the read order and must match
             * writeToParcel.
             */
            class Creator : Parcelable.Creator<CarSharingStationMapDetailedView> {
                override fun createFromParcel(parcel: Parcel) = CarSharingStationMapDetailedView(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    placeId = parcel.readString()!!,
                    brandId = parcel.readString()!!,
                    poi = when (parcel.readInt()) {
                        // Maps flag 0 to null and any other value to a Poi read, matching the
                        // writer's 0/1.
                        0 -> null
                        else -> creatorOf<Poi>().createFromParcel(parcel)
                    },
                    date = parcel.readString(),
                    taggingInfo = when (parcel.readInt()) {
                        0 -> null
                        else -> TaggingInfo.CREATOR.createFromParcel(parcel)
                    },
                )

                override fun newArray(size: Int): Array<CarSharingStationMapDetailedView?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CarSharingStationMapDetailedView> = Creator()
            }
        }


        /**
         * Like CarSharingStationMapDetailedView without the date field, so the flagged tagging
         * info follows the flagged poi directly.
         */
        data class BikeStationDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val brandId: String,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null,
        ) : Core(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * The layout is: type, enabled, label, placeId, brandId, then a flag and poi, then a
             * flag and taggingInfo. The nested Creator reads in this order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(parcel, flags)
                    writeString(placeId)
                    writeString(brandId)
                    // A 0/1 flag tells whether the nullable value follows.
                    if (poi == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        poi.writeToParcel(parcel, flags)
                    }
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(parcel, flags)
                    }
                }
            }

            class Creator : Parcelable.Creator<BikeStationDetailedView> {
                /**
                 * Reads in write order: type, enabled, label, placeId, brandId, flagged poi,
                 * flagged tagging info. The two ids use !!, so null ids throw.
                 */
                override fun createFromParcel(parcel: Parcel) = BikeStationDetailedView(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    placeId = parcel.readString()!!,
                    brandId = parcel.readString()!!,
                    poi = when (parcel.readInt()) {
                        0 -> null
                        else -> creatorOf<Poi>().createFromParcel(parcel)
                    },
                    taggingInfo = when (parcel.readInt()) {
                        0 -> null
                        else -> TaggingInfo.CREATOR.createFromParcel(parcel)
                    },
                )

                override fun newArray(size: Int): Array<BikeStationDetailedView?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<BikeStationDetailedView> = Creator()
            }
        }


        /**
         * Reading goes through a public secondary constructor that takes the Parcel; the companion
         * CREATOR only forwards to it.
         */
        data class Deeplink(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val uri: String
        ) : Core(), Parcelable
        {
            // Field order must match writeToParcel below: type name, enabled, label, uri. uri is
            // required, and a null makes the !! throw NullPointerException.
            constructor(parcel: Parcel) : this(
                Type.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                Label.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )

            override val willLeaveApp: Boolean
                get() = false

            // Four values in a fixed order, with no flags, because uri is non-null and is the only
            // field after the label.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(uri)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Deeplink> {
                override fun createFromParcel(parcel: Parcel) = Deeplink(parcel)
                override fun newArray(size: Int): Array<Deeplink?> = arrayOfNulls(size)
            }
        }


        /**
         * phone and brandId are both nullable but written with writeString, so no presence flags
         * are needed. The Parcel constructor reads them back in the same order.
         */
        data class ContactMsp(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val phone: String?,
            override val brandId: String?
        ) : Core(), Parcelable, WithOperator
        {
            // Reads phone before brandId without !!, so either may come back null, matching the
            // nullable properties.
            constructor(parcel: Parcel) : this(
                Type.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                Label.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(phone)
                parcel.writeString(brandId)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val willLeaveApp: Boolean
                get() = false

            companion object CREATOR : Parcelable.Creator<ContactMsp> {
                override fun createFromParcel(parcel: Parcel) = ContactMsp(parcel)
                override fun newArray(size: Int): Array<ContactMsp?> = arrayOfNulls(size)
            }
        }


        /**
         * Has no brandId or taggingInfo. The layout is type, enabled, label, placeId, flagged poi,
         * date.
         */
        data class ChargingStationDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val poi: Poi? = null,
            val date: String? = null
        ) : Core(), Parcelable, WithLocation
        {
            constructor(parcel: Parcel) : this(
                Type.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                Label.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(placeId)
                // let returns Unit for a non-null poi, so the elvis branch runs only when poi is
                // null. A present poi writes 1 and then its bytes; an absent one writes just 0.
                poi?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
                parcel.writeString(date)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val willLeaveApp: Boolean
                get() = false

            companion object CREATOR : Parcelable.Creator<ChargingStationDetailedView> {
                override fun createFromParcel(parcel: Parcel) = ChargingStationDetailedView(parcel)
                override fun newArray(size: Int): Array<ChargingStationDetailedView?> = arrayOfNulls(size)
            }
        }


        /**
         * Same fields and byte layout as BikeStationDetailedView, but reading goes through a
         * secondary constructor instead of a nested Creator.
         */
        data class KickScooterStationDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val brandId: String,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null
        ) : Core(), Parcelable, WithTaggingInfo, WithLocation, WithOperator {

            /**
             * The tagging flag is tested with != 0 and the poi flag with == 0. Both treat 0 as
             * absent and any other value as present, so the writer's 1 means present.
             */
            constructor(parcel: Parcel) : this(
                Type.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                Label.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel),
                if (parcel.readInt() != 0) TaggingInfo.CREATOR.createFromParcel(parcel) else null
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(placeId)
                parcel.writeString(brandId)
                poi?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
                // Same let/elvis pattern as for poi: a present value writes 1 and its bytes, an
                // absent one writes 0.
                taggingInfo?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }

            override fun describeContents(): Int = 0

            override val willLeaveApp: Boolean
                get() = false

            companion object CREATOR : Parcelable.Creator<KickScooterStationDetailedView> {
                override fun createFromParcel(parcel: Parcel) = KickScooterStationDetailedView(parcel)
                override fun newArray(size: Int): Array<KickScooterStationDetailedView?> = arrayOfNulls(size)
            }

        }


        @Parcelize
        data class OpenMapNavigation(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val startPoi: Poi?,
            val endPoi: Poi?
        ) : Core(), Parcelable {

            override val willLeaveApp: Boolean = true
        }


        @Parcelize
        data class SelectSchedules(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label
        ): Core(), Parcelable {
            override val willLeaveApp: Boolean = false
        }


        @Parcelize
        data class OpenDialogAction(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val popupLabel: Label,
        ) : Core(), Parcelable {

            /**
             * One of the three actions that report true. Like OpenMapNavigation, it is a stored
             * property re-initialised on read rather than parcelled.
             */
            override val willLeaveApp: Boolean = true
        }


        @Parcelize
        data class RedirectResultTab(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val routeTab: String?,
        ) : Core(), Parcelable {

            override val willLeaveApp: Boolean = false
        }
    }

    /**
     * Ticketing family. Its hand-parcelled subclasses read strings with "as String", which throws
     * when the parcel holds null in that slot.
     */
    sealed class Ticketing : Action() {


        @Parcelize
        data class BuyTicket(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label
        ) : Ticketing(), Parcelable {

            override val willLeaveApp: Boolean = false
        }

        /**
         * Holds OD records in ods and plain strings in std. Both lists are required but may be
         * empty.
         */
        data class BuyTickets(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val ods: List<OD>,
            val std: List<String>,
        ) : Ticketing(), Parcelable {
            override val willLeaveApp: Boolean = false

            /**
             * Counts both kinds together. For example, 2 ODs and 3 std entries give 5, and two
             * empty lists give 0.
             */
            fun productCount(): Int {
                return ods.size + std.size
            }

            override fun describeContents(): Int = 0

            /**
             * The layout is: type, enabled, label, the OD count, each OD's five strings, then std
             * as a string list. The count comes first so the reader knows how many OD records to
             * read before std begins.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type.name)
                dest.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(dest, flags)
                dest.writeInt(ods.size)
                ods.forEach { od ->
                    od.writeToParcel(dest, flags)
                }
                dest.writeStringList(std)
            }

            /**
             * Five required strings written in declaration order. The CREATOR reads them in the
             * same order.
             */
            data class OD(
                val subnetwork: String,
                val originId: String,
                val originName: String,
                val destinationId: String,
                val destinationName: String,
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(subnetwork)
                    dest.writeString(originId)
                    dest.writeString(originName)
                    dest.writeString(destinationId)
                    dest.writeString(destinationName)
                }

                companion object CREATOR : Parcelable.Creator<OD> {
                    /**
                     * Each "as String" throws when its slot holds null, so all five fields must be
                     * non-null in the parcel.
                     */
                    override fun createFromParcel(parcel: Parcel): OD {
                        return OD(
                            parcel.readString() as String,
                            parcel.readString() as String,
                            parcel.readString() as String,
                            parcel.readString() as String,
                            parcel.readString() as String
                        )
                    }

                    override fun newArray(size: Int): Array<OD?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            companion object CREATOR : Parcelable.Creator<BuyTickets> {
                override fun createFromParcel(parcel: Parcel): BuyTickets {
                    // Reads the header in write order. Label.createFromParcel works because
                    // Label's companion object is itself the CREATOR.
                    val type: Type = Type.valueOf(parcel.readString() as String)
                    val enabled: Boolean = parcel.readInt() != 0
                    val label: Label = Label.createFromParcel(parcel)
                    val ods: MutableList<OD> = mutableListOf()

                    // Reads the count written before the ODs and then exactly that many OD
                    // records. A count of 0 reads none and moves straight on to std.
                    val odCount = parcel.readInt()
                    repeat(odCount) {
                        val od = OD.createFromParcel(parcel)
                        ods.add(od)
                    }
                    // createStringArrayList reads back the list written by writeStringList. It
                    // returns null only when a null list was written, which the non-null std
                    // cannot produce.
                    val std: List<String>? = parcel.createStringArrayList()

                    return BuyTickets(
                        type,
                        enabled,
                        label,
                        ods,
                        std as List<String>
                    )
                }

                override fun newArray(size: Int): Array<BuyTickets?> {
                    return arrayOfNulls(size)
                }
            }
        }



        /**
         * Pairs a key with a list of values. The parcel holds type, enabled, label, key, then
         * values as a string list.
         */
        data class BuyTicketWithFilter(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val key: String,
            val values: List<String>,
        ) : Ticketing(), Parcelable {
            override val willLeaveApp: Boolean = false

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type.name)
                dest.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(dest, flags)
                dest.writeString(key)
                dest.writeStringList(values)
            }


            companion object CREATOR : Parcelable.Creator<BuyTicketWithFilter> {
                override fun createFromParcel(parcel: Parcel): BuyTicketWithFilter {
                    // Reads in write order. The key and the values list are cast to non-null
                    // types, so a null in either slot throws.
                    return BuyTicketWithFilter(
                        Type.valueOf(parcel.readString() as String),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString() as String,
                        parcel.createStringArrayList() as List<String>
                    )
                }

                override fun newArray(size: Int): Array<BuyTicketWithFilter?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * Nine fields, all required: the three common ones and six strings, written in declaration
         * order.
         */
        data class BuyTicketOD(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val key: String,
            val value: String,
            val originId: String,
            val originName: String,
            val destinationId: String,
            val destinationName: String,
        ) : Ticketing(), Parcelable {
            override val willLeaveApp: Boolean = false

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type.name)
                dest.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(dest, flags)
                dest.writeString(key)
                dest.writeString(value)
                dest.writeString(originId)
                dest.writeString(originName)
                dest.writeString(destinationId)
                dest.writeString(destinationName)
            }

            companion object CREATOR : Parcelable.Creator<BuyTicketOD> {
                override fun createFromParcel(parcel: Parcel): BuyTicketOD {
                    // Six "as String" reads follow the label in writeToParcel's order: key, value,
                    // originId, originName, destinationId, destinationName.
                    return BuyTicketOD(
                        Type.valueOf(parcel.readString() as String),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                    )
                }

                override fun newArray(size: Int): Array<BuyTicketOD?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    sealed class Maas : Action() {


        @Parcelize
        data class BookThisCar(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val vehicleId: String,
            val stationId: String?,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null,
            val engineType: String? = null,
            val quoteId: String? = null,
            var startDate: Date? = null,
            var endDate: Date? = null,
            var sopId: String? = null,
            var paymentMeansFallbackId: Int? = null,
            val vehicleName: String? = null,
            val vehiclePrice: Int? = null
        ) : Maas(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }

        /**
         * brandId and bookingId are both required and are read back with !!.
         */
        data class CancelBooking(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val bookingId: String
        ) : Maas(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean = false
            override fun describeContents(): Int = 0
            /**
             * The layout is: type, enabled, label, brandId, bookingId. The CREATOR reads the same
             * order using named arguments.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
                parcel.writeString(bookingId)
            }

            companion object CREATOR : Parcelable.Creator<CancelBooking> {
                override fun createFromParcel(parcel: Parcel) = CancelBooking(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    brandId = parcel.readString()!!,
                    bookingId = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<CancelBooking?> = arrayOfNulls(size)
            }
        }


        /**
         * The search parameters travel nested inside this action's parcel, written last after
         * quoteId.
         */
        data class MaasUsageTaxiWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val quoteId: String,
            val searchParameters: SearchParameters
        ) : Maas(), WithOperator, Parcelable {
            /**
             * All four fields are optional. Nullable objects and the nullable Int each get a 0/1
             * flag, while the String startDate is written as is.
             */
            data class SearchParameters(
                val from: Location? = null,
                val radius: Int? = null,
                val startDate: String? = null,
                val to: Location? = null
            ) : Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // from is written inline through Location's own writeToParcel after a 1 flag;
                    // a null from writes only 0.
                    if (from == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        from.writeToParcel(parcel, flags)
                    }
                    // A nullable Int needs a flag because writeInt has no null form. For example,
                    // radius = 500 writes 1 then 500, and radius = null writes only 0.
                    if (radius == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(radius)
                    }
                    parcel.writeString(startDate)
                    if (to == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        to.writeToParcel(parcel, flags)
                    }
                }

                companion object CREATOR : Parcelable.Creator<SearchParameters> {
                    /**
                     * Reads in write order: flagged from, flagged radius, startDate, flagged to.
                     * Evaluation follows this named-argument order.
                     */
                    override fun createFromParcel(parcel: Parcel) = SearchParameters(
                        from = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                        radius = if (parcel.readInt() == 0) null else parcel.readInt(),
                        startDate = parcel.readString(),
                        to = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(size: Int): Array<SearchParameters?> = arrayOfNulls(size)
                }

                /**
                 * Coordinates are nullable Doubles, each written as a flag followed by the value;
                 * id and label are nullable strings written directly.
                 */
                data class Location(
                    val id: String? = null,
                    val label: String? = null,
                    val latitude: Double? = null,
                    val longitude: Double? = null
                ) : Parcelable {
                    override fun describeContents(): Int = 0
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(id)
                        parcel.writeString(label)
                        // latitude = 48.5 writes 1 and then the double; null writes 0 and no
                        // double.
                        if (latitude == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeDouble(latitude)
                        }
                        if (longitude == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeDouble(longitude)
                        }
                    }

                    /**
                     * Requires label, latitude and longitude to be set; any of them null makes the
                     * !! throw NullPointerException. id is not carried into the Poi.
                     */
                    fun toPoi() = Poi(
                        name = label!!,
                        latLng = LatLng(
                            latitude = latitude!!,
                            longitude = longitude!!,
                        )
                    )

                    companion object CREATOR : Parcelable.Creator<Location> {
                        // Reads id and label directly, then each coordinate only after a non-zero
                        // flag, mirroring writeToParcel.
                        override fun createFromParcel(parcel: Parcel) = Location(
                            id = parcel.readString(),
                            label = parcel.readString(),
                            latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                            longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
                        )

                        override fun newArray(size: Int): Array<out Location?> = arrayOfNulls(size)
                    }
                }
            }
            override val willLeaveApp: Boolean = false
            override fun describeContents(): Int = 0
            /**
             * The layout is: type, enabled, label, brandId, quoteId, then the SearchParameters
             * record inline with no presence flag, since searchParameters is non-null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
                parcel.writeString(quoteId)
                searchParameters.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<MaasUsageTaxiWebservice> {
                /**
                 * Reads the nested SearchParameters last through its CREATOR, matching where
                 * writeToParcel put it.
                 */
                override fun createFromParcel(parcel: Parcel) = MaasUsageTaxiWebservice(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    brandId = parcel.readString()!!,
                    quoteId = parcel.readString()!!,
                    searchParameters = SearchParameters.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<MaasUsageTaxiWebservice?> = arrayOfNulls(size)
            }
        }


        /**
         * code is var and can be set after construction. askUserForSop, showQuoteBefore and
         * isFreeFloatingVehicle default to true, false and true when not given.
         */
        @Parcelize
        data class UsageWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val vehicleId: String,
            override val brandId: String,
            var code: String? = null,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null,
            val sopId: String? = null,
            val paymentMeansFallbackId: Int? = null,
            val askUserForSop: Boolean = true,
            val showQuoteBefore: Boolean = false,
            val isFreeFloatingVehicle: Boolean = true
        ) : Maas(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }


        @Parcelize
        data class CarSharingForm(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val poi: Poi?,
            override val taggingInfo: TaggingInfo? = null,
        ) : Maas(), WithLocation, WithTaggingInfo, Parcelable {
            override val willLeaveApp: Boolean
                get() = false

        }


        /**
         * Carries only the qrCode string after the common fields.
         */
        data class QrCodeVehiclesWebService(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val qrCode: String
        ) : Maas(), Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(qrCode)
            }

            companion object CREATOR : Parcelable.Creator<QrCodeVehiclesWebService> {
                override fun createFromParcel(parcel: Parcel): QrCodeVehiclesWebService {
                    // enumValueOf infers Type from the constructor parameter, so it behaves like
                    // Type.valueOf and throws for an unknown name.
                    return QrCodeVehiclesWebService(
                        enumValueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<QrCodeVehiclesWebService?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * Both poi and taggingInfo are optional, so the parcel ends with two flagged records.
         */
        data class UsageWithQrCode(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null,
        ) : Maas(), WithTaggingInfo, WithLocation, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                // poi is a val, so the null test smart-casts it for the write in the else branch.
                if (poi == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    poi.writeToParcel(parcel, flags)
                }
                if (taggingInfo == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    taggingInfo.writeToParcel(parcel, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<UsageWithQrCode> {
                override fun createFromParcel(parcel: Parcel): UsageWithQrCode {
                    return UsageWithQrCode(
                        enumValueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else TaggingInfo.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<UsageWithQrCode?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * code is a nullable var, written last with writeString after vehicleId and brandId.
         */
        data class LockWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val vehicleId: String,
            override val brandId: String,
            var code: String? = null,
        ) : Maas(), WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(vehicleId)
                parcel.writeString(brandId)
                parcel.writeString(code)
            }

            companion object CREATOR : Parcelable.Creator<LockWebservice> {
                override fun createFromParcel(parcel: Parcel): LockWebservice {
                    // vehicleId and brandId are read with !!, code without, matching their
                    // nullability.
                    return LockWebservice(
                        enumValueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<LockWebservice?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * Same layout as LockWebservice, with id in place of vehicleId.
         */
        data class ReturnWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val id: String,
            override val brandId: String,
            var code: String? = null,
        ) : Maas(), WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(id)
                parcel.writeString(brandId)
                parcel.writeString(code)
            }

            companion object CREATOR : Parcelable.Creator<ReturnWebservice> {
                override fun createFromParcel(parcel: Parcel): ReturnWebservice {
                    return ReturnWebservice(
                        enumValueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ReturnWebservice?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * askUserForSop defaults to false here, the opposite of UsageWebservice's default.
         */
        @Parcelize
        data class UsageWithCodeWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val askUserForSop: Boolean = false,
            val vehicleName: String? = null
        ) : Maas(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }


        @Parcelize
        data class ReturnWithCodeWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String
        ) : Maas(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }


        /**
         * Like ReturnWithCodeWebservice plus an optional vehicleName.
         */
        @Parcelize
        data class LockWithCodeWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val vehicleName: String? = null
        ) : Maas(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }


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
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * After the common header come brandId and six nullable strings, then isExternal and
             * successfulLinkTitleRes, each as a flag plus an int, and interruptionUrl last.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
                parcel.writeString(authUrl)
                parcel.writeString(redirectUrl)
                parcel.writeString(signupEndUrl)
                parcel.writeString(verifierCode)
                parcel.writeString(authFlow)
                parcel.writeString(authScheme)
                // A nullable Boolean takes two ints: 0 for null, or 1 followed by 1 or 0 for the
                // value. For example, false writes 1, 0 and true writes 1, 1.
                if (isExternal == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isExternal) 1 else 0)
                }
                // Same flag-then-value form for the optional resource id; for example, 42 writes
                // 1, 42 and null writes 0.
                if (successfulLinkTitleRes == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(successfulLinkTitleRes)
                }
                parcel.writeString(interruptionUrl)
            }

            public class Creator : Parcelable.Creator<LinkProvider> {
                /**
                 * Reads the two flagged values in the same nested form: the first readInt decides
                 * null, and the second gives the value.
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

                override fun newArray(size: Int): Array<LinkProvider?> = arrayOfNulls(size)
            }

            public companion object {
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

            /**
             * The layout is: common header, brandId, flagged taggingInfo, then description as a
             * nullable string.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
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


        @Parcelize
        data class ActivateProvider(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String
        ) : Maas(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }


        @Parcelize
        data class DownloadInvoice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val bookingId: String
        ) : Parcelable, Maas(), WithOperator {
            override val willLeaveApp: Boolean
                get() = false
        }


        /**
         * Not Parcelable. Here label comes before type in the constructor, unlike most actions, so
         * positional calls must follow this order.
         */
        data class RideHailingForm(
            override val label: Label,
            override val type: Type,
            override val enabled: Boolean,
            val from: Poi? = null,
            val to: Poi? = null,
            val date: Date? = null
        ) : Maas() {
            /**
             * Only this class can assign it and its body never does, so it always reads false.
             */
            override var willLeaveApp: Boolean = false
                private set
        }


        /**
         * Same fields and parameter order as RideHailingForm, and likewise not Parcelable.
         */
        data class RideSharingForm(
            override val label: Label,
            override val type: Type,
            override val enabled: Boolean,
            val from: Poi? = null,
            val to: Poi? = null,
            val date: Date? = null
        ) : Maas() {
            /**
             * Private setter, never called in this body, so the value stays false.
             */
            override var willLeaveApp: Boolean = false
                private set
        }


        /**
         * Only the three common fields, with label first; not Parcelable.
         */
        data class DisplayBookings(
            override val label: Label,
            override val type: Type,
            override val enabled: Boolean,
        ) : Maas() {
            override var willLeaveApp: Boolean = false
                private set
        }


        /**
         * Not Parcelable. date is a String here, while RideHailingForm holds a Date.
         */
        data class SpecifyRidehailingAddress(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String?,
            val startPoi: Poi?,
            val endPoi: Poi?,
            val date: String?
        ) : Maas(), WithOperator {
            override val willLeaveApp: Boolean = false
        }


        /**
         * Parcels only the common header and the required brandId.
         */
        data class MspDetails(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String
        ) : Maas(), WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
            }

            companion object CREATOR : Parcelable.Creator<MspDetails> {
                override fun createFromParcel(parcel: Parcel): MspDetails {
                    return MspDetails(
                        type = Type.valueOf(parcel.readString()!!),
                        enabled = parcel.readInt() != 0,
                        label = Label.CREATOR.createFromParcel(parcel),
                        brandId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<MspDetails?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * brandId is the first constructor parameter and also the first value written, before
         * type.
         */
        data class MspServiceManagement(
            override val brandId: String?,
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label
        ) : Maas(), WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // brandId is written before type, unlike most actions here. createFromParcel reads
                // brandId first too, so the two must change together.
                parcel.writeString(brandId)
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<MspServiceManagement> {
                override fun createFromParcel(parcel: Parcel): MspServiceManagement {
                    return MspServiceManagement(
                        brandId = parcel.readString(),
                        type = Type.valueOf(parcel.readString()!!),
                        enabled = parcel.readInt() != 0,
                        label = Label.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<MspServiceManagement?> {
                    return arrayOfNulls(size)
                }
            }
        }


        data class TodSearch(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val todZoneId: String?,
            val from: Poi?,
            val to: Poi?,
            val date: String?
        ) : Maas(), Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)

                parcel.writeString(todZoneId)
                // Nullable POIs are prefixed with a presence flag
                if (from == null) {
                    // A flag of 0 means no Poi bytes follow; the reader checks the flag before
                    // calling creatorOf<Poi>(), so a null POI costs one int.
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    from.writeToParcel(parcel, flags)
                }

                if (to == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    to.writeToParcel(parcel, flags)
                }

                parcel.writeString(date)
            }

            companion object CREATOR : Parcelable.Creator<TodSearch> {
                override fun createFromParcel(parcel: Parcel): TodSearch {
                    // to is tested with != 0 and from with == 0; both read a Poi only when the
                    // flag is non-zero, matching the writer's 1.
                    return TodSearch(
                        type = Type.valueOf(parcel.readString()!!),
                        enabled = parcel.readInt() != 0,
                        label = Label.CREATOR.createFromParcel(parcel),
                        todZoneId = parcel.readString(),
                        from = if (parcel.readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel),
                        to = if (parcel.readInt() != 0) creatorOf<Poi>().createFromParcel(parcel) else null,
                        date = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TodSearch?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * Like TodSearch without the date field, so the parcel ends after the flagged to.
         */
        data class TodSearchReturn(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val todZoneId: String?,
            val from: Poi?,
            val to: Poi?
        ) : Action.Maas(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    // Inside with(out), this is the Parcel, so the label writes into the same
                    // stream.
                    label.writeToParcel(this, flags)
                    writeString(todZoneId)
                    if (from == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        from.writeToParcel(this, flags)
                    }
                    if (to == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        to.writeToParcel(this, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<TodSearchReturn> {
                override fun createFromParcel(parcel: Parcel): TodSearchReturn {
                    // with(parcel) makes the readString and readInt calls act on the parcel. The
                    // POIs are read in write order, from before to.
                    return with(parcel) {
                        TodSearchReturn(
                            Type.valueOf(readString()!!),
                            readInt() != 0,
                            Label.CREATOR.createFromParcel(this),
                            readString(),
                            if (readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel),
                            if (readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel)
                        )
                    }
                }

                override fun newArray(size: Int): Array<TodSearchReturn?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * bookingId is required and sits right after the label, before the optional zone id.
         */
        data class TodBookingEditAction(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val bookingId: String,
            val todZoneId: String?,
            val from: Poi?,
            val to: Poi?
        ) : Action.Maas(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(this, flags)
                    // bookingId is written before todZoneId; the reader uses !! for the first and
                    // a plain read for the second.
                    writeString(bookingId)
                    writeString(todZoneId)
                    if (from == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        from.writeToParcel(this, flags)
                    }
                    if (to == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        to.writeToParcel(this, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<TodBookingEditAction> {
                override fun createFromParcel(parcel: Parcel): TodBookingEditAction {
                    return with(parcel) {
                        TodBookingEditAction(
                            Type.valueOf(readString()!!),
                            readInt() != 0,
                            Label.CREATOR.createFromParcel(this),
                            readString()!!,
                            readString(),
                            if (readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel),
                            if (readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel)
                        )
                    }
                }

                override fun newArray(size: Int): Array<TodBookingEditAction?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * Adds a line id, an optional direction and a date to the TOD search fields, all
         * hand-parcelled.
         */
        data class VirtualTodSearch(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val lineId: String?,
            val lineDirection: Direction.DirectionType?,
            val date: String?,
            val from: Poi?,
            val to: Poi?
        ) : Action.Maas(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(this, flags)
                    writeString(lineId)
                    // The direction is stored by name behind a flag. For example, null writes 0,
                    // and a value writes 1 followed by the constant's name.
                    if (lineDirection == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeString(lineDirection.name)
                    }
                    writeString(date)
                    if (from == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        from.writeToParcel(this, flags)
                    }
                    if (to == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        to.writeToParcel(this, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<VirtualTodSearch> {
                override fun createFromParcel(parcel: Parcel): VirtualTodSearch {
                    return with(parcel) {
                        // Reads the direction name only after a non-zero flag and converts it with
                        // valueOf, which throws for a name the enum does not declare.
                        VirtualTodSearch(
                            Type.valueOf(readString()!!),
                            readInt() != 0,
                            Label.CREATOR.createFromParcel(this),
                            readString(),
                            if (readInt() == 0) null else Direction.DirectionType.valueOf(readString()!!),
                            readString(),
                            if (readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel),
                            if (readInt() == 0) null else creatorOf<Poi>().createFromParcel(parcel)
                        )
                    }
                }

                override fun newArray(size: Int): Array<VirtualTodSearch?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    sealed class RideSharing : Action() {


        /**
         * poi is required here, narrowing WithLocation's nullable poi.
         */
        @Parcelize
        data class CreateTrip(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val poi: Poi

        ) : RideSharing(), WithLocation, Parcelable {

            override val willLeaveApp: Boolean
                get() = false
        }


        /**
         * Same three ids as BookTrip. As separate data classes, the two never compare equal to
         * each other.
         */
        @Parcelize
        data class ShowTrip(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeFromId: String,
            val placeToId: String,
            val ridesharingAdId: String
        ) : RideSharing(), Parcelable {

            override val willLeaveApp: Boolean
                get() = false
        }


        /**
         * Fields match ShowTrip; only the class tells the two actions apart.
         */
        @Parcelize
        data class BookTrip(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeFromId: String,
            val placeToId: String,
            val ridesharingAdId: String
        ) : RideSharing(), Parcelable {

            override val willLeaveApp: Boolean
                get() = false
        }
    }

    /**
     * MaasPro family. All three subclasses are hand-parcelled and report false for willLeaveApp.
     */
    sealed class MaasPro : Action() {

        /**
         * Action to add an expense, with the partners it may be filed for. Stays in the app.
         */
        data class AddExpense(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val possiblePartners: List<AppNetwork.Partner>,
        ) : MaasPro(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * Writes the partner count and then each partner; the reader needs the count to know
             * how many records follow.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeInt(possiblePartners.size)
                possiblePartners.forEach { it.writeToParcel(parcel, flags) }
            }

            companion object CREATOR : Parcelable.Creator<AddExpense> {
                override fun createFromParcel(parcel: Parcel): AddExpense = AddExpense(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    possiblePartners = parcel.readInt().let { count ->
                        ArrayList<AppNetwork.Partner>(count).also { list ->
                            repeat(count) {
                                // Builds each partner with the creator from
                                // creatorOf<AppNetwork.Partner>(). A count of 0 yields an empty
                                // list, and the ArrayList is sized to the count up front.
                                list.add(creatorOf<AppNetwork.Partner>().createFromParcel(parcel))
                            }
                        }
                    },
                )

                override fun newArray(size: Int): Array<AddExpense?> = arrayOfNulls<AddExpense?>(size)
            }
        }


        /**
         * Action to modify the bike allowance. Stays in the app.
         */
        data class ModifyBikeAllowance(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
        ) : MaasPro(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * Writes only the common header: type, enabled, label.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<ModifyBikeAllowance> {
                override fun createFromParcel(parcel: Parcel): ModifyBikeAllowance = ModifyBikeAllowance(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                )

                override fun newArray(size: Int): Array<ModifyBikeAllowance?> = arrayOfNulls<ModifyBikeAllowance?>(size)
            }
        }


        /**
         * Action to show the history of the bike allowance. Stays in the app.
         */
        data class ShowBikeAllowanceHistory(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
        ) : MaasPro(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * Same header-only layout as ModifyBikeAllowance.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<ShowBikeAllowanceHistory> {
                override fun createFromParcel(parcel: Parcel): ShowBikeAllowanceHistory = ShowBikeAllowanceHistory(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                )

                override fun newArray(size: Int): Array<ShowBikeAllowanceHistory?> = arrayOfNulls<ShowBikeAllowanceHistory?>(size)
            }
        }
    }

    /** An action that the app makes itself, not the server: [id] names it, [labelRes] is its button text. */
    data class Custom(
        val id: String,
        val labelRes: Int,
        override val type: Type = Type.SECONDARY,
        override val enabled: Boolean = true,
    ) : Action() {
        /**
         * Builds a new Label on each read with no text, so Label.get resolves labelRes. The fresh
         * instances still compare equal because Label implements equals.
         */
        override val label: Label
            get() = Label(null, labelRes)

        override val willLeaveApp: Boolean
            get() = false
    }

    /** Actions of the Île-de-France Mobilités ticketing. */
    sealed class Idfm : Action() {

        /** Opens the choice of an IDFM ticket. */
        @Parcelize
        data class SelectTicketing(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
        ) : Idfm(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }

        /** Opens the purchase of a Vélib' Métropole pass of [brandId]. */
        @Parcelize
        data class VelibPurchase(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
        ) : Idfm(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }

        /** Opens the sign-in of an enterprise account at [brandId]. */
        @Parcelize
        data class LoginEnterprise(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
        ) : Idfm(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }

        /** Opens the support of an enterprise account at [brandId]. */
        @Parcelize
        data class EnterpriseSupport(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
        ) : Idfm(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }
    }
}
