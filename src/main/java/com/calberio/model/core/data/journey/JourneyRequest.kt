/*
 * Describes a journey-planning request as a data class that Gson can map to JSON under its
 * @SerializedName keys and that implements Android's Parcelable by hand.
 * JourneyRequest.writeToParcel writes every field in a fixed order, and the CREATOR companion
 * reads them back in exactly that order. Each nullable member is preceded by an int flag, 1 when
 * present and 0 when absent, and each list is preceded by its size. Each nested option type writes
 * and reads its own fields in the same way. A field added on one side must be added at the same
 * position on the other side, or every later read is shifted.
 */
package com.calberio.model.core.data.journey

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calberio.model.core.data.place.Poi
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * With the defaults, a request departs now, is not limited to accessible routes, uses the
 * "FASTEST" criterion, excludes nothing and asks for estimated results. Lists default to empty
 * rather than null, because writeToParcel writes their sizes and writeStringList contents
 * directly.
 */
data class JourneyRequest(

    @SerializedName("from")
    val from: From? = null,

    @SerializedName("to")
    val to: To? = null,

    @SerializedName("viaList")
    val viaList: List<Via> = mutableListOf(),

    @SerializedName("dateTime")
    val dateTime: RouteDateType = RouteDateType.Now,

    @SerializedName("bike")
    val bike: Bike? = null,

    @SerializedName("accessible")
    val accessible: Boolean = false,

    @SerializedName("criterion")
    val criterion: String = "FASTEST",

    @SerializedName("excludedModes")
    val excludedModes: List<String> = listOf(),

    @SerializedName("excludedOperators")
    val excludedOperators: List<String> = listOf(),

    @SerializedName("walk")
    val walk: Walk? = null,

    @SerializedName("car")
    val car: Car? = null,

    @SerializedName("useScholarLines")
    val useScholarLines: Boolean = false,

    @SerializedName("shape")
    val shape: Boolean? = null,

    @SerializedName("park")
    val park: ParkParameters? = null,

    @SerializedName("evictLines")
    val evictLines: List<EvictLine> = listOf(),

    @SerializedName("evictStops")
    val evictStops: List<EvictStop> = listOf(),

    @SerializedName("avoidDisruption")
    val avoidDisruption: Boolean = false,

    @SerializedName("summaryCodes")
    val summaryCodes: List<String> = listOf(),

    @SerializedName("estimatedResults")
    val estimatedResults: Boolean = true,
) : Parcelable {

    /**
     * Holds the origin Poi. Its parcel form is exactly the Poi's own bytes with no presence flag,
     * because JourneyRequest writes that flag before calling it.
     */
    data class From(
        @SerializedName("poi")
        var poi: Poi,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            poi.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<From> {
            override fun createFromParcel(parcel: Parcel): From {
                // parcelableCreator looks up Poi's Parcelable.Creator, so this read only lines up
                // if Poi.writeToParcel writes exactly what that creator reads.
                return From(parcelableCreator<Poi>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<From?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the destination Poi and uses the same parcel layout as From.
     */
    data class To(
        @SerializedName("poi")
        var poi: Poi,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            poi.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<To> {
            override fun createFromParcel(parcel: Parcel): To {
                return To(parcelableCreator<Poi>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<To?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds an intermediate stop with an optional duration, which is parcelled as a flag followed
     * by the value.
     */
    data class Via(
        @SerializedName("poi")
        var poi: Poi,
        @SerializedName("duration")
        var duration: Int? = null,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            poi.writeToParcel(parcel, flags)
            // The argument is evaluated before the outer writeInt runs. For duration 15, the let
            // writes the flag 1 and yields 15, so the parcel gets 1, 15. For null, only 0 is
            // written. A duration of 0 writes 1, 0 and reads back as 0, not null.
            parcel.writeInt(
                duration?.let {
                    parcel.writeInt(1)
                    it
                } ?: 0
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Via> {
            override fun createFromParcel(parcel: Parcel): Via {
                // Reads the Poi first and then the flag. The value int is read only when the flag
                // is non-zero, which matches the one or two ints that writeToParcel wrote.
                return Via(
                    parcelableCreator<Poi>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Via?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the walking options. speed is kept as a string and defaults to "1".
     */
    data class Walk(
        @SerializedName("speed")
        val speed: String = "1",

        @SerializedName("walkMore")
        val walkMore: Boolean = false,

        @SerializedName("maxDistance")
        val maxDistance: Int? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(speed)
            parcel.writeInt(if (walkMore) 1 else 0)

            // Uses the same flag-then-value pattern as Via.duration, so maxDistance 500 is written
            // as 1, 500 and null is written as 0.
            parcel.writeInt(
                maxDistance?.let {
                    parcel.writeInt(1)
                    it
                } ?: 0
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Walk> {
            override fun createFromParcel(parcel: Parcel): Walk {
                // Reads in write order: the speed string, asserted non-null with !!, then
                // walkMore, where any non-zero int means true, then the optional maxDistance.
                return Walk(
                    speed = parcel.readString()!!,
                    walkMore = parcel.readInt() != 0,
                    maxDistance = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Walk?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds a single boolean, stored in the parcel as the int 1 for true and 0 for false.
     */
    data class Car(
        @SerializedName("avoidTolls")
        val avoidTolls: Boolean = false,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (avoidTolls) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Car> {
            override fun createFromParcel(parcel: Parcel): Car {
                return Car(
                    avoidTolls = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Car?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the bike options. The speed string is its only parcelled field and is read back with
     * !!.
     */
    data class Bike(
        @SerializedName("speed")
        val speed: String = "1",
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(speed)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Bike> {
            override fun createFromParcel(parcel: Parcel): Bike {
                return Bike(
                    speed = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Bike?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * id and name are read back with !!, so they must be non-null when written. mode may be null,
     * and writeString and readString carry that null through without a separate flag.
     */
    data class EvictLine(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("mode")
        val mode: String? = null,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(mode)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EvictLine> {
            override fun createFromParcel(parcel: Parcel): EvictLine {
                return EvictLine(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<EvictLine?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds only an id string, which is read back with !! and so must be non-null.
     */
    data class EvictStop(
        @SerializedName("id")
        val id: String,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EvictStop> {
            override fun createFromParcel(parcel: Parcel): EvictStop {
                return EvictStop(
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<EvictStop?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * parkPoiId needs no presence flag, unlike the Int? fields, because Parcel's writeString and
     * readString already handle null.
     */
    data class ParkParameters(
        @SerializedName("leaveCarAtPark")
        val leaveCarAtPark: Boolean = false,

        @SerializedName("parkPoiId")
        val parkPoiId: String? = null,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (leaveCarAtPark) 1 else 0)
            parcel.writeString(parkPoiId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ParkParameters> {
            override fun createFromParcel(parcel: Parcel): ParkParameters {
                return ParkParameters(
                    leaveCarAtPark = parcel.readInt() != 0,
                    parkPoiId = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ParkParameters?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Says when the trip happens: depart at a date, arrive by a date, or now. JourneyRequest
     * stores it with writeParcelable, which records the subclass so that readParcelable can pick
     * the matching CREATOR.
     */
    sealed class RouteDateType : Parcelable {

        /**
         * Shared by the two variants that carry a date, so code can read or replace the date
         * without checking which subclass it has.
         */
        interface Timed {
            var date: Date
        }

        data class DepartureAt(@SerializedName("date") override var date: Date) : RouteDateType(), Timed {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The Date is written as a Java-serialized object, and createFromParcel casts the
                // result of readSerializable back to Date.
                parcel.writeSerializable(date)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<DepartureAt> {
                override fun createFromParcel(parcel: Parcel): DepartureAt {
                    return DepartureAt(parcel.readSerializable() as Date)
                }

                override fun newArray(size: Int): Array<DepartureAt?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Uses the same parcel body as DepartureAt. Only the class name recorded by
         * writeParcelable tells the two apart.
         */
        data class ArrivalBy(@SerializedName("date") override var date: Date) : RouteDateType(), Timed {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(date)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ArrivalBy> {
                override fun createFromParcel(parcel: Parcel): ArrivalBy {
                    return ArrivalBy(parcel.readSerializable() as Date)
                }

                override fun newArray(size: Int): Array<ArrivalBy?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object Now : RouteDateType() {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes a placeholder int so the object has a body. Its creator reads and
                // discards this int, so both sides must change together.
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Now> = object : Parcelable.Creator<Now> {
                override fun createFromParcel(parcel: Parcel): Now {
                    parcel.readInt()
                    // Returns the singleton itself, so identity checks against Now still hold
                    // after a parcel round trip.
                    return Now
                }

                override fun newArray(size: Int): Array<Now?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<JourneyRequest> {
        override fun createFromParcel(parcel: Parcel): JourneyRequest {
            // Reads fields strictly in the order writeToParcel writes them. For each optional
            // member, takeIf keeps a non-zero flag and let then reads the member; a 0 flag yields
            // null without reading further. Each list is rebuilt from its size followed by that
            // many entries, so a size of 0 gives an empty list. criterion and the string lists are
            // asserted non-null with !!.
            return JourneyRequest(
                from = parcel.readInt().takeIf { it != 0 }?.let { From.createFromParcel(parcel) },
                to = parcel.readInt().takeIf { it != 0 }?.let { To.createFromParcel(parcel) },
                viaList = List(parcel.readInt()) { Via.createFromParcel(parcel) },
                dateTime = parcel.readParcelable(JourneyRequest::class.java.classLoader)!!,
                bike = parcel.readInt().takeIf { it != 0 }?.let { Bike.createFromParcel(parcel) },
                accessible = parcel.readInt() != 0,
                criterion = parcel.readString()!!,
                excludedModes = parcel.createStringArrayList()!!,
                excludedOperators = parcel.createStringArrayList()!!,
                walk = parcel.readInt().takeIf { it != 0 }?.let { Walk.createFromParcel(parcel) },
                car = parcel.readInt().takeIf { it != 0 }?.let { Car.createFromParcel(parcel) },
                useScholarLines = parcel.readInt() != 0,
                shape = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                park = parcel.readInt().takeIf { it != 0 }?.let { ParkParameters.createFromParcel(parcel) },
                evictLines = List(parcel.readInt()) { EvictLine.createFromParcel(parcel) },
                evictStops = List(parcel.readInt()) { EvictStop.createFromParcel(parcel) },
                avoidDisruption = parcel.readInt() != 0,
                summaryCodes = parcel.createStringArrayList()!!,
                estimatedResults = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<JourneyRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes the layout that CREATOR.createFromParcel reads. For example, a request with from and
     * to set, no vias, Now and no bike writes 1, from's Poi, 1, to's Poi, 0, the Now parcelable,
     * 0, and then the remaining fields in order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // let returns the Unit from writeToParcel, which is non-null, so the elvis branch that
        // writes 0 runs only when from is null. The same holds for each flagged member below.
        from?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        to?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Writes the size first and then each Via in order, and the reader builds a List of
        // exactly that length.
        parcel.writeInt(viaList.size)
        viaList.forEach { it.writeToParcel(parcel, flags) }
        // writeParcelable also records the concrete class name, which readParcelable needs in
        // order to choose among DepartureAt, ArrivalBy and Now.
        parcel.writeParcelable(dateTime, flags)
        bike?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (accessible) 1 else 0)
        parcel.writeString(criterion)
        parcel.writeStringList(excludedModes)
        parcel.writeStringList(excludedOperators)
        walk?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        car?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (useScholarLines) 1 else 0)
        // shape has three states: null writes 0, true writes 1, 1, and false writes 1, 0.
        shape?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        park?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The evicted lines and the evicted stops are each prefixed by their size, in the same way
        // as viaList.
        parcel.writeInt(evictLines.size)
        evictLines.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(evictStops.size)
        evictStops.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (avoidDisruption) 1 else 0)
        parcel.writeStringList(summaryCodes)
        // This is the last field written, so any new field appended after it must also be read
        // last in createFromParcel.
        parcel.writeInt(if (estimatedResults) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
