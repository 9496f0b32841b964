/*
 * Holds journey-mode settings as two lists of mode options and converts them to and from an
 * Android Parcel by hand. Each list is written as a count followed by its items. Each Parcel
 * constructor reads fields back in the exact order its writeToParcel wrote them, so the two must
 * change together. Modes values travel as their names and booleans as 1 or 0. Nested ModeOption
 * and Operator records are written inline by their own writeToParcel, so the stream holds no class
 * markers.
 */
package com.calberio.core.utilities.uicomponents.data

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.transport.Modes

data class SettingsJourneyModeOptions(
    val publicModes: List<ModeOption>,
    val otherModes: List<ModeOption>,
) : Parcelable {
    data class ModeOption(
        val mode: Modes,
        val enabled: Boolean = true,
        val operators: List<Operator> = listOf(),
        val submodes: List<Modes> = listOf(),
        val displaySubMode: Boolean = false,
    ) : Parcelable {
        /**
         * Mirrors writeToParcel field by field. valueOf throws if a stored name matches no Modes
         * constant, and the !! fails on a null string.
         */
        constructor(parcel: Parcel) : this(
            Modes.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            mutableListOf<Operator>().also { result ->
                parcel.readInt().let { size ->
                    repeat(size) {
                        result.add(Operator(parcel))
                    }
                }
            },
            mutableListOf<Modes>().also { result ->
                parcel.readInt().let { size ->
                    repeat(size) {
                        result.add(Modes.valueOf(parcel.readString()!!))
                    }
                }
            },
            parcel.readInt() != 0,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mode.name)
            // Read back as true for any nonzero int.
            parcel.writeInt(if (enabled) 1 else 0)
            // The size goes before the items so the reader knows how many to consume; an empty
            // list writes only 0.
            parcel.writeInt(operators.size)
            operators.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(submodes.size)
            submodes.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeInt(if (displaySubMode) 1 else 0)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ModeOption> = object : Parcelable.Creator<ModeOption> {
                override fun createFromParcel(parcel: Parcel): ModeOption {
                    return ModeOption(parcel)
                }

                override fun newArray(size: Int): Array<ModeOption?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Operator(val id: String, val name: String, val iconUrl: String?) : Parcelable {
        /**
         * The !! on id and name fails if either was written as null; iconUrl alone may be null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(iconUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Operator> = object : Parcelable.Creator<Operator> {
                override fun createFromParcel(parcel: Parcel): Operator {
                    return Operator(parcel)
                }

                override fun newArray(size: Int): Array<Operator?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reads publicModes before otherModes, matching the write order; reordering only one side
     * would swap the lists or misread the stream.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<ModeOption>().also { result ->
            parcel.readInt().let { size ->
                repeat(size) {
                    result.add(ModeOption(parcel))
                }
            }
        },
        mutableListOf<ModeOption>().also { result ->
            parcel.readInt().let { size ->
                repeat(size) {
                    result.add(ModeOption(parcel))
                }
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(publicModes.size)
        publicModes.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(otherModes.size)
        otherModes.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsJourneyModeOptions> = object : Parcelable.Creator<SettingsJourneyModeOptions> {
            override fun createFromParcel(parcel: Parcel): SettingsJourneyModeOptions {
                return SettingsJourneyModeOptions(parcel)
            }

            override fun newArray(size: Int): Array<SettingsJourneyModeOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
