/*
 * Describes the JSON reply of a journey search as Kotlin classes that Gson fills by reflection,
 * with no logic of its own. The data nests one way: the response holds groups, each group holds
 * results that pair a from and a to stop, each result holds journeys, and each journey holds path
 * segments. A segment may carry a ride-sharing ad, whose nested Step type holds request, user,
 * place and ticket records. Gson matches fields by their @SerializedName keys, not by their Kotlin
 * names. Fields above Step are private, so only code inside these classes can read them.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.model.core.data.transport.Line
import com.calberio.webservice.core.data.StopPointResponse

/**
 * Both fields are nullable, so a reply without "groups" or "pagination" still parses and leaves
 * that field null. The Kotlin name originGroups differs from its key "groups", and only the key
 * counts when parsing.
 */
class JourneysResponse(
    @SerializedName("groups")
    private val originGroups: List<Group>?,
    @SerializedName("pagination")
    private val paginate: Pagination?,
) {
    /**
     * Gson does not check Kotlin nullability. If "results" is missing, the list declared non-null
     * is left null at runtime, so a Kotlin null check on it is not a guarantee.
     */
    class Group(
        @SerializedName("name")
        private val name: String?,
        @SerializedName("results")
        private val results: List<ResultJourney>,
    ) {
        /**
         * The journeys for one from/to stop pair are read from the key "journeys" into the
         * singular-named field journey. A missing key leaves it null.
         */
        class ResultJourney(
            @SerializedName("from")
            private val from: StopPointResponse?,
            @SerializedName("to")
            private val to: StopPointResponse?,
            @SerializedName("journeys")
            private val journey: List<Journey>?,
        ) {
            /**
             * Nullable Int fields stay null when their key is absent, while isDriving and complete
             * compile to primitives and default to false. For example, parsing {"id":"a"} gives
             * waittime null, complete false, and paths null despite its non-null type. Booking and
             * additional infos also appear on each Path, so a journey and its segments can each
             * carry their own.
             */
            class Journey(
                @SerializedName("id")
                private val id: String?,
                @SerializedName("waittime")
                private val waittime: Int?,
                @SerializedName("commutetime")
                private val commutetime: Int?,
                @SerializedName("duration")
                private val duration: Int?,
                @SerializedName("emissions")
                private val emissions: Emissions?,
                @SerializedName("payment")
                private val payment: Payment?,
                @SerializedName("availablePayments")
                private val availablePayments: List<PaymentMode>?,
                @SerializedName("booking")
                private val booking: BookingResponse?,
                @SerializedName("additionalinfos")
                private val additionalinfos: List<AdditionalInfoResponse>?,
                @SerializedName("path")
                private val paths: List<Path>,
                @SerializedName("alert")
                private val alert: String?,
                @SerializedName("isDriving")
                private val isDriving: Boolean,
                @SerializedName("complete")
                private val complete: Boolean,
            ) {
                /**
                 * One segment of a journey. The operator id accepts either key spelling. For
                 * example, both {"operatorId":"x"} and {"operatorid":"x"} set operatorId to "x",
                 * and serializing writes "operatorid". The line field uses ExternalLine, while
                 * Step.line uses the imported Line type, so the two are not interchangeable. The
                 * tickets field names a Ticket from outside this nesting, because Step.Ticket is
                 * not in scope here.
                 */
                class Path(
                    @SerializedName("mode")
                    private val mode: String?,
                    @SerializedName("waittime")
                    private val waittime: Int?,
                    @SerializedName("commutetime")
                    private val commutetime: Int?,
                    @SerializedName("duration")
                    private val duration: Int?,
                    @SerializedName("distance")
                    private val distance: Double?,
                    @SerializedName("shape")
                    private val shape: String?,
                    @SerializedName("bikesharingstation")
                    private val bikesharingstation: BikeSharingStation?,
                    @SerializedName(value = "operatorid", alternate = ["operatorId"])
                    private val operatorId: String?,
                    @SerializedName("line")
                    private val line: ExternalLine?,
                    @SerializedName("ridesharingad")
                    private val ridesharingad: RideSharingAdResponse?,
                    @SerializedName("tickets")
                    private val tickets: List<Ticket>?,
                    @SerializedName("booking")
                    private val booking: BookingResponse?,
                    @SerializedName("vehicleDescription")
                    private val vehicleDescription: String?,
                    @SerializedName("type")
                    private val type: String?,
                    @SerializedName("alerts")
                    private val alerts: List<TransportAlertResponse>?,
                    @SerializedName("from")
                    private val from: StopPointResponse?,
                    @SerializedName("to")
                    private val to: StopPointResponse?,
                    @SerializedName("additionalinfos")
                    private val additionalinfos: List<AdditionalInfoResponse>?,
                ) {

                    // The from and to types are fully qualified because inside this class the
                    // simple name RideSharingAdResponse refers to itself, which shadows the class
                    // of the same name in the place package. The driver is typed as Step.Fromuser,
                    // the same record used for a request's fromuser. The price is a whole number,
                    // with its currency kept as a separate string.
                    class RideSharingAdResponse(
                        @SerializedName("id")
                        private val id: String?,
                        @SerializedName("type")
                        private val type: String?,
                        @SerializedName("from")
                        private val from: com.calberio.webservice.core.data.place.RideSharingAdResponse.Address?,
                        @SerializedName("to")
                        private val to: com.calberio.webservice.core.data.place.RideSharingAdResponse.Address?,
                        @SerializedName("distance")
                        private val distance: Int?,
                        @SerializedName("price")
                        private val price: Int?,
                        @SerializedName("currency")
                        private val currency: String?,
                        @SerializedName("duration")
                        private val duration: Int?,
                        @SerializedName("encodedshape")
                        private val encodedshape: String?,
                        @SerializedName("driver")
                        private val driver: Step.Fromuser?,
                    ) {
                        /**
                         * Unlike the outer classes, Step and its nested types are data classes
                         * with public vals. This gives them value equality, copy and toString over
                         * every constructor field. Times are kept as raw strings and are not
                         * parsed. Only the earliest and latest bounds, encodedshape, line and
                         * vehicleDescription are nullable. Missing Int keys come out as 0, not
                         * null.
                         */
                        data class Step(
                            @SerializedName("arrival") val arrival: String,
                            @SerializedName("bikesharingstation") val bikesharingstation: Bikesharingstation,
                            @SerializedName("commutetime") val commutetime: Int,
                            @SerializedName("departure") val departure: String,
                            @SerializedName("earliestArrival") val earliestArrival: String?,
                            @SerializedName("earliestDeparture") val earliestDeparture: String?,
                            @SerializedName("latestDeparture") val latestDeparture: String?,
                            @SerializedName("latestArrival") val latestArrival: String?,
                            @SerializedName("distance") val distance: Int,
                            @SerializedName("duration") val duration: Int,
                            @SerializedName("encodedshape") val encodedshape: String?,
                            @SerializedName("from") val from: From,
                            @SerializedName("line") val line: Line?,
                            @SerializedName("mode") val mode: String,
                            @SerializedName("requests") val requests: List<Request>,
                            @SerializedName("tickets") val tickets: List<Ticket>,
                            @SerializedName("to") val to: To,
                            @SerializedName("waittime") val waittime: Int,
                            @SerializedName("vehicleDescription") val vehicleDescription: String?
                        ) {
                            // All fields have non-null types, but Gson still leaves an object or
                            // String field null when its key is missing. The departure time
                            // accepts both "departuredatetime" and "departureDateTime". A missing
                            // fromrating or torating reads as 0, and a missing hasrated reads as
                            // false.
                            data class Request(
                                @SerializedName("answereddatetime") val answereddatetime: String,
                                @SerializedName("canceleddatetime") val canceleddatetime: String,
                                @SerializedName("createdbyme") val createdbyme: Boolean,
                                @SerializedName("createddatetime") val createddatetime: String,
                                @SerializedName("departuredatetime", alternate = ["departureDateTime"]) val departuredatetime: String,
                                @SerializedName("detour") val detour: Detour,
                                @SerializedName("from") val from: From,
                                @SerializedName("fromdetour") val fromdetour: Fromdetour,
                                @SerializedName("fromrating") val fromrating: Int,
                                @SerializedName("fromuser") val fromuser: Fromuser,
                                @SerializedName("fromuserjourneyid") val fromuserjourneyid: String,
                                @SerializedName("hasrated") val hasrated: Boolean,
                                @SerializedName("id") val id: String,
                                @SerializedName("otheruser") val otheruser: Otheruser,
                                @SerializedName("otheruserdetour") val otheruserdetour: Otheruserdetour,
                                @SerializedName("otheruserhasrated") val otheruserhasrated: Boolean,
                                @SerializedName("otheruserjourneyid") val otheruserjourneyid: String,
                                @SerializedName("otheruserposition") val otheruserposition: Otheruserposition,
                                @SerializedName("payment") val payment: Payment,
                                @SerializedName("status") val status: String,
                                @SerializedName("to") val to: To,
                                @SerializedName("todetour") val todetour: Todetour,
                                @SerializedName("torating") val torating: Int,
                                @SerializedName("touser") val touser: Touser,
                                @SerializedName("touserjourneyid") val touserjourneyid: String
                            )

                            // Detour, Fromdetour, Todetour and Otheruserdetour have the same three
                            // fields and parse the same way. They are still distinct types, so a
                            // value of one cannot be passed where another is expected.
                            data class Detour(
                                @SerializedName("distance") val distance: Int,
                                @SerializedName("duration") val duration: Int,
                                @SerializedName("shape") val shape: String
                            )

                            // Has the same shape as Detour, but is read only from a request's
                            // "fromdetour" key.
                            data class Fromdetour(
                                @SerializedName("distance") val distance: Int,
                                @SerializedName("duration") val duration: Int,
                                @SerializedName("shape") val shape: String
                            )

                            // Serves as both a request's fromuser and a ride-sharing ad's driver.
                            // Its id is an Int, while the request and journey ids are strings. A
                            // missing rating leaves the field null.
                            data class Fromuser(
                                @SerializedName("alias") val alias: String,
                                @SerializedName("email") val email: String,
                                @SerializedName("id") val id: Int,
                                @SerializedName("imageUrl") val imageUrl: String,
                                @SerializedName("phone") val phone: String,
                                @SerializedName("rating") val rating: Rating
                            )

                            // Has the same shape as Detour, but is read only from
                            // "otheruserdetour".
                            data class Otheruserdetour(
                                @SerializedName("distance") val distance: Int,
                                @SerializedName("duration") val duration: Int,
                                @SerializedName("shape") val shape: String
                            )

                            // Has the same fields as Fromuser and Touser but is a separate type.
                            // Equality between them is therefore always false, even when their
                            // values match.
                            data class Otheruser(
                                @SerializedName("alias") val alias: String,
                                @SerializedName("email") val email: String,
                                @SerializedName("id") val id: Int,
                                @SerializedName("imageUrl") val imageUrl: String,
                                @SerializedName("phone") val phone: String,
                                @SerializedName("rating") val rating: Rating
                            )

                            // Latitude and longitude are doubles, while accuracy, bearing and
                            // speed are Ints. Gson accepts "speed": 12.0 as 12 but fails the whole
                            // parse on "speed": 12.5. The update time stays a raw string.
                            data class Otheruserposition(
                                @SerializedName("accuracy") val accuracy: Int,
                                @SerializedName("bearing") val bearing: Int,
                                @SerializedName("dateupdate") val dateupdate: String,
                                @SerializedName("latitude") val latitude: Double,
                                @SerializedName("longitude") val longitude: Double,
                                @SerializedName("speed") val speed: Int
                            )

                            // This Payment is in scope by its simple name only inside Step.
                            // Journey.payment refers to a different Payment type. A missing
                            // "refunded" key reads as false, and a missing "price" key reads as 0.
                            data class Payment(
                                @SerializedName("currency") val currency: String,
                                @SerializedName("paymentmode") val paymentmode: Paymentmode,
                                @SerializedName("price") val price: Int,
                                @SerializedName("refunded") val refunded: Boolean
                            )

                            // Holds only the mode's id string. It differs from the PaymentMode
                            // used by Journey.availablePayments, because Kotlin names are
                            // case-sensitive.
                            data class Paymentmode(
                                @SerializedName("id") val id: String
                            )

                            // The three counters are stored exactly as sent. Nothing here computes
                            // one from another, and a missing key reads as 0.
                            data class Rating(
                                @SerializedName("count") val count: Int,
                                @SerializedName("rate") val rate: Int,
                                @SerializedName("sum") val sum: Int
                            )

                            // Has the same shape as Detour, but is read from "todetour".
                            data class Todetour(
                                @SerializedName("distance") val distance: Int,
                                @SerializedName("duration") val duration: Int,
                                @SerializedName("shape") val shape: String
                            )

                            // Has the same shape as Fromuser, but is read from a request's
                            // "touser" key.
                            data class Touser(
                                @SerializedName("alias") val alias: String,
                                @SerializedName("email") val email: String,
                                @SerializedName("id") val id: Int,
                                @SerializedName("imageUrl") val imageUrl: String,
                                @SerializedName("phone") val phone: String,
                                @SerializedName("rating") val rating: Rating
                            )

                            // The Kotlin field publicInfo is read from the plural key
                            // "publicInfos" and may be null, as may name. To has identical fields,
                            // but the two types are not interchangeable.
                            data class From(
                                @SerializedName("address") val address: String,
                                @SerializedName("city") val city: String,
                                @SerializedName("id") val id: String,
                                @SerializedName("lat") val lat: Double,
                                @SerializedName("lon") val lon: Double,
                                @SerializedName("name") val name: String?,
                                @SerializedName("type") val type: String,
                                @SerializedName("publicInfos") val publicInfo: List<PublicInfo>?
                            )

                            // Has the same shape as From and is used for the destination of a Step
                            // and a Request.
                            data class To(
                                @SerializedName("address") val address: String,
                                @SerializedName("city") val city: String,
                                @SerializedName("id") val id: String,
                                @SerializedName("lat") val lat: Double,
                                @SerializedName("lon") val lon: Double,
                                @SerializedName("name") val name: String?,
                                @SerializedName("type") val type: String,
                                @SerializedName("publicInfos") val publicInfo: List<PublicInfo>?
                            )

                            // Only link is nullable. A missing title or description still leaves a
                            // null inside these non-null fields.
                            data class PublicInfo(
                                @SerializedName("title") val title: String,
                                @SerializedName("description") val description: String,
                                @SerializedName("link") val link: String?
                            )

                            // Is the type of Step.bikesharingstation. Path uses
                            // BikeSharingStation, a differently cased and therefore separate type.
                            // A missing bikes or stands count reads as 0.
                            data class Bikesharingstation(
                                @SerializedName("bikes") val bikes: Int,
                                @SerializedName("name") val name: String,
                                @SerializedName("stands") val stands: Int
                            )

                            // The ticket's operatorId is read only from "operatorId", with no
                            // alternate key, unlike Path's operator id. The qrCode string is kept
                            // as sent, and a missing price reads as 0.
                            data class Ticket(
                                @SerializedName("id") val id: String,
                                @SerializedName("label") val label: String,
                                @SerializedName("operatorId") val operatorId: String,
                                @SerializedName("price") val price: Int,
                                @SerializedName("qrCode") val qrCode: String
                            )
                        }
                    }
                }
            }
        }
    }
}
