/*
 * Items carry nullable enums, so an item keeps its title even when its description or type is not
 * recognised. Both enums map a sent string the same way: case is ignored, and no match gives null.
 */
package com.calberio.feature.interop.route

/**
 * Information given with a journey (seat limits, bike rules, ...): an optional heading and its
 * items. An item's [InformationItem.description] and [InformationItem.type] are known values that
 * the app turns into a text and an icon.
 */
data class JourneyInformation(
    val title: String?,
    val items: List<InformationItem>,
) {
    /**
     * description and type are null when the sent value is unknown.
     */
    data class InformationItem(
        val title: String,
        val description: InformationItemDescription?,
        val type: InformationItemType?,
    )

    /**
     * INFO is the only known type, so any other sent value maps to null.
     */
    enum class InformationItemType(val value: String) {
        INFO("INFO");

        /**
         * fromValueOrNull("info") gives INFO. Both "warning" and null give null, because equals
         * with a null argument is false.
         */
        companion object {
            /** The type sent as [value] (case ignored), or null for an unknown one. */
            fun fromValueOrNull(value: String?): InformationItemType? =
                entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }

    /**
     * The enum names and their values are identical, so the value sent is the name itself.
     */
    enum class InformationItemDescription(val value: String) {
        SECURE_BIKE_PARKING("SECURE_BIKE_PARKING"),
        BIKE_IN_TRAIN("BIKE_IN_TRAIN"),
        WHAT_IS_PARIS2024("WHAT_IS_PARIS2024");

        companion object {
            /** The description sent as [value] (case ignored), or null for an unknown one. */
            fun fromValueOrNull(value: String?): InformationItemDescription? =
                entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
