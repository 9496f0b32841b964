/*
 * Defines the rows of a journey-results list as one sealed hierarchy: headers, information blocks,
 * search results, errors, routes and sections. Each row type implements the two DiffComparator
 * checks. isTheSameAs matches rows by a key field, while hasTheSameContentAs compares the whole
 * data class. A Result carries its Route list, and each Route is an ordered list of Step values.
 * The steps are transit lines, ads, operators, taxis or default transports. Line steps inspect
 * their own disruptions to choose an icon, and Route gathers the critical ones across all steps.
 */
package com.calberio.route.data.journey.model

import com.calberio.core.R
import com.calberio.core.data.view.DisruptionCriticity
import com.calberio.core.data.view.DisruptionHelper
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.journey.Journey
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.Transport
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.util.adapters.DiffComparator
import java.util.Date

/**
 * Each override first checks the runtime subclass, so two rows of different kinds are never
 * treated as the same item or as equal content.
 */
sealed class JourneyItem : DiffComparator<JourneyItem> {
    data class Header(val text: String) : JourneyItem() {
        override fun isTheSameAs(newItem: JourneyItem): Boolean {
            // The text is both the key and the only field. A header whose text changes is
            // therefore seen as a new item, not an updated one.
            return newItem is Header && text == newItem.text
        }

        override fun hasTheSameContentAs(newItem: JourneyItem): Boolean {
            return newItem is Header && this == newItem
        }
    }

    data class Information(val title: String, val description: String, val type: String?) :
        JourneyItem() {
        override fun isTheSameAs(newItem: JourneyItem): Boolean {
            // Only the title is the key. A change in description or type, with the same title,
            // shows up as a content change of the same item.
            return newItem is Information && title == newItem.title
        }

        override fun hasTheSameContentAs(newItem: JourneyItem): Boolean {
            return newItem is Information && newItem == this
        }
    }

    /**
     * JourneyError and Route are nested here but extend JourneyItem directly. They can therefore
     * be diffed as rows of their own, apart from any Result.
     */
    data class Result(
        val id: String,
        val nextStartDate: Date?,
        val previousArrivalDate: Date?,
        val from: Place.StopPoint,
        val to: Place.StopPoint,
        val journeys: List<Route>
    ) : JourneyItem() {
        override fun isTheSameAs(newItem: JourneyItem): Boolean {
            return newItem is Result && id == newItem.id
        }

        override fun hasTheSameContentAs(newItem: JourneyItem): Boolean {
            // Data-class equality compares every field, including the journeys list element by
            // element, so any changed Route makes the whole Result differ in content.
            return newItem is Result && this == newItem
        }

        data class JourneyError(
            val type: String,
            val code: String,
            val message: String,
            val action: Action?
        ) : JourneyItem() {
            /**
             * Two errors with the same code but different messages or actions count as the same
             * item with changed content.
             */
            override fun isTheSameAs(newItem: JourneyItem): Boolean =
                newItem is JourneyError && code == newItem.code

            override fun hasTheSameContentAs(newItem: JourneyItem): Boolean =
                newItem is JourneyError && this == newItem
        }

        data class Route(
            val id: String,
            val departureDatetime: Date,
            val arrivalDatetime: Date,
            val totalTime: Int,
            val totalTimeWalker: Int,
            val totalTimeCar: Int,
            val co2Emission: String?,
            val steps: List<Step>,
            val totalCost: Int? = null,
            val hasFixedPrice: Boolean,
            val pricing: Journey.Pricing? = null,
            val isRouteBlocked: Boolean = false,
            val criterion: Criterion? = null,
        ) : JourneyItem() {

            /**
             * Gives the first fare label, or an empty string when pricing is null, fareLabels is
             * null or the list is empty.
             */
            fun getFareLabels(): String = pricing?.fareLabels?.firstOrNull().orEmpty()

            /**
             * Walks the steps in order and skips any step that is not a Line. Each Line disruption
             * whose criticity string exactly equals the CRITICAL enum name becomes one item.
             * Example: Line A with [CRITICAL, other], then a Default step, then Line B with
             * [CRITICAL]. This yields two items, A first and then B. The result is empty when no
             * step has a critical disruption.
             */
            fun getCriticalDisruptions(): List<JourneyDisruptionItem> {
                val allCriticalDisruptions = arrayListOf<JourneyDisruptionItem>()
                steps.forEach { step ->
                    if (step is Step.Line) {
                        step.disruptions?.forEach { disruption ->
                            if (disruption.criticity == DisruptionCriticity.CRITICAL.name) {
                                allCriticalDisruptions.add(
                                    JourneyDisruptionItem(
                                        step,
                                        disruption.title,
                                        disruption.message
                                    )
                                )
                            }
                        }
                    }
                }
                return allCriticalDisruptions
            }

            override fun isTheSameAs(newItem: JourneyItem): Boolean {
                return newItem is Route && id == newItem.id
            }

            override fun hasTheSameContentAs(newItem: JourneyItem): Boolean {
                // Equality covers every field, including steps, pricing, isRouteBlocked and
                // criterion. Any of them changing marks the route's content as changed.
                return newItem is Route && this == newItem
            }

            /**
             * Steps do not extend JourneyItem and have no diff methods of their own. They are
             * compared only as part of their Route's equality.
             */
            sealed class Step {
                data class Line(
                    val id: String,
                    val number: String,
                    val color: String,
                    val textColor: String,
                    val imageTimestamp: String?,
                    val imageName: String?,
                    val mode: Modes,
                    val modeImageName: String?,
                    val disruptions: List<Journey.Path.Disruption>?
                ) : Step() {
                    fun hasDisruptions(): Boolean {
                        // True only when the list is non-null and holds at least one disruption.
                        return !disruptions.isNullOrEmpty()
                    }

                    /**
                     * A single pass keeps the first disruption with the highest priority from
                     * DisruptionHelper. It replaces the current pick only on a strictly higher
                     * value, so ties keep the earlier one. Example: priorities [2, 5, 5] select
                     * the second disruption. It returns null for a null or empty list.
                     */
                    private fun getMaxPriorityDisruption(): Journey.Path.Disruption? {
                        // Handles a null list and an empty list as separate early returns before
                        // the first next() call, which needs at least one element.
                        val disruptionIterator = disruptions?.iterator() ?: return null

                        if (!disruptionIterator.hasNext()) {
                            return null
                        }

                        var maxPriorityDisruption = disruptionIterator.next()
                        var maxPriority = DisruptionHelper.getPriority(
                            disruption = maxPriorityDisruption.category,
                            criticity = maxPriorityDisruption.criticity
                        )

                        while (disruptionIterator.hasNext()) {
                            val nextDisruption = disruptionIterator.next()
                            val currentPriority = DisruptionHelper.getPriority(
                                disruption = nextDisruption.category,
                                criticity = nextDisruption.criticity
                            )

                            if (maxPriority < currentPriority) {
                                maxPriority = currentPriority
                                maxPriorityDisruption = nextDisruption
                            }
                        }

                        return maxPriorityDisruption
                    }

                    /**
                     * Always returns a drawable. With no disruption to show, it falls back to the
                     * medium-disruption icon, so callers need not check hasDisruptions first.
                     */
                    fun getDisruptionIconResId(): Int {
                        val disruptionToDisplay = getMaxPriorityDisruption()
                        return if (disruptionToDisplay != null) {
                            DisruptionHelper.getDrawableRes(
                                category = disruptionToDisplay.category,
                                criticity = disruptionToDisplay.criticity
                            )
                        } else {
                            R.drawable.ic_medium_disruption
                        }
                    }
                }

                data class RidesharingAd(
                    val id: String,
                    val driverName: String,
                    val iconUri: String
                ) : Step()

                data class DynamicAd(
                    val id: String,
                    val driverName: String,
                    val iconUri: String,
                    val departureDate: String,
                    val fromId: String,
                    val toId: String
                ) : Step()

                /**
                 * Holds the fields common to both operator kinds, so code can read name, price,
                 * distance and waiting time without knowing the subtype. Vtc adds serviceName and
                 * nbSeats, and Base adds typeName.
                 */
                sealed class Operator : Step() {
                    abstract val name: String
                    abstract val colorResource: ColorResource
                    abstract val iconUri: String
                    abstract val mode: Modes
                    abstract val price: Int?
                    abstract val distance: Double
                    abstract val waitingTime: Int?

                    data class Vtc(
                        override val name: String,
                        override val colorResource: ColorResource,
                        override val iconUri: String,
                        override val mode: Modes,
                        override val price: Int?,
                        override val distance: Double,
                        override val waitingTime: Int?,
                        val serviceName: String?,
                        val nbSeats: Int
                    ) : Operator()

                    data class Base(
                        override val name: String,
                        override val colorResource: ColorResource,
                        override val iconUri: String,
                        override val mode: Modes,
                        override val price: Int?,
                        override val distance: Double,
                        override val waitingTime: Int?,
                        val typeName: Int?
                    ) : Operator()
                }

                data class Default(
                    val transport: Transport,
                    val distance: Double,
                    val criterion: Criterion,
                    val price: Int? = null
                ) : Step()

                /**
                 * Holds a minimum and maximum time together with the list of offered rides. Each
                 * ride pairs a car duration and a wait duration with its driver's details.
                 */
                data class Taxi(
                    val maxTime: Int,
                    val minTime: Int,
                    val rides: List<Ride>,
                ) : Step() {
                    data class Ride(
                        val carDuration: Int,
                        val driver: Driver,
                        val waitDuration: Int
                    )

                    data class Driver(
                        val association: String,
                        val city: String,
                        val name: String,
                        val phoneNumber: String
                    )
                }
            }

            enum class Criterion {
                FASTEST,
                CORRESPONDENCE,
                BIKE_RECOMMENDED,
                BIKE_SAFER,
                BIKE_FASTER,
                FASTEST_2,
                WALKING,
                NEAREST,
                MORE_WALKING,
                ALTERNATE,
                PEDESTRIAN,
                BLOCKED,
                BEST_OLYMPICS;

                /**
                 * Only BEST_OLYMPICS returns true. Every other criterion, including FASTEST, is
                 * not highlighted.
                 */
                fun highlightInResultList(): Boolean {
                    return this == BEST_OLYMPICS
                }

                companion object {
                    /**
                     * Matches the exact, case-sensitive enum name. A null, unknown or differently
                     * cased string falls back to FASTEST. For example, "WALKING" gives WALKING,
                     * while "walking" gives FASTEST.
                     */
                    fun fromString(string: String?): Criterion =
                        values().find { it.name == string } ?: FASTEST
                }
            }
        }
    }

    data class Section(val title: String?) : JourneyItem() {
        /**
         * The title may be null, and two sections with null titles count as the same item.
         */
        override fun isTheSameAs(newItem: JourneyItem): Boolean {
            return newItem is Section && title == newItem.title
        }

        override fun hasTheSameContentAs(newItem: JourneyItem): Boolean {
            return newItem is Section && this == newItem
        }
    }
}
