package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable

sealed class Action {
    enum class Type {
        PRIMARY, SECONDARY, TERTIARY
    }


    sealed class Ticketing : Action() {
        data class BuyTickets(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val ods: List<OD>,
            val std: List<String>,
        ) : Ticketing(), Parcelable {
            override val willLeaveApp: Boolean = false

            /**
             * Counts ODs and std entries together, e.g. 2 ODs and 3 std entries give 5.
             */
            fun productCount(): Int {
                return ods.size + std.size
            }

            override fun describeContents(): Int = 0

            /**
             * Write order is the wire format read by CREATOR.createFromParcel below; type is
             * stored by enum name, so renaming a Type constant breaks reading parcels written
             * before the rename.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type.name)
                // Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
                // nonzero value as true.
                dest.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(dest, flags)
                // The size is written ahead of the items because OD records are written one by one
                // and the reader needs the count to know where std begins.
                dest.writeInt(ods.size)
                ods.forEach { od ->
                    od.writeToParcel(dest, flags)
                }
                dest.writeStringList(std)
            }

            data class OD(
                val subnetwork: String,
                val originId: String,
                val originName: String,
                val destinationId: String,
                val destinationName: String,
            ) : Parcelable {
                override fun describeContents(): Int = 0

                /**
                 * Five strings in constructor order; CREATOR reads them back positionally, so
                 * reordering the properties requires reordering both methods.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(subnetwork)
                    dest.writeString(originId)
                    dest.writeString(originName)
                    dest.writeString(destinationId)
                    dest.writeString(destinationName)
                }

                companion object CREATOR : Parcelable.Creator<OD> {
                    override fun createFromParcel(parcel: Parcel): OD {
                        // Each readString is cast to non-null String, so a parcel holding a null
                        // here fails with a cast exception instead of producing an OD.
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
                    // Fields are read back in exactly the order writeToParcel wrote them (type
                    // name, enabled flag, label, OD count, ODs, std), so any change to one side
                    // must be mirrored on the other or every later read is misaligned.
                    val type: Type = Type.valueOf(parcel.readString() as String)
                    val enabled: Boolean = parcel.readInt() != 0
                    val label: Label = Label.createFromParcel(parcel)
                    val ods: MutableList<OD> = mutableListOf()

                    // The count written before the ODs tells how many OD records follow; with
                    // zero, the loop reads nothing and ods stays empty.
                    val odCount = parcel.readInt()
                    repeat(odCount) {
                        val od = OD.createFromParcel(parcel)
                        ods.add(od)
                    }
                    // createStringArrayList returns null when a null list was written; std is
                    // non-null here, so the cast holds for parcels produced by writeToParcel.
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


        data class BuyTicketWithFilter(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val key: String,
            val values: List<String>,
        ) : Ticketing(), Parcelable {
            override val willLeaveApp: Boolean = false

            override fun describeContents(): Int = 0

            /**
             * Order here must match createFromParcel: type name, enabled flag, label, key, then
             * the values list.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type.name)
                dest.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(dest, flags)
                dest.writeString(key)
                dest.writeStringList(values)
            }


            companion object CREATOR : Parcelable.Creator<BuyTicketWithFilter> {
                override fun createFromParcel(parcel: Parcel): BuyTicketWithFilter {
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

            /**
             * Order here must match createFromParcel: type name, enabled flag, label, then six
             * strings in constructor order.
             */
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


}
