/*
 * Holds the network configuration as Gson reads it from JSON, with every field bound by
 * SerializedName so that Kotlin property names can change without affecting parsing. Every
 * constructor parameter has a default, so each class also has a no-argument constructor, which
 * Gson uses. A field missing from the JSON therefore keeps its default: zero, an empty list, a
 * fresh Layouts or null. Nullable fields can tell an absent value from an empty or false one,
 * while lists with empty defaults cannot.
 */
package com.calberio.repository.core.data.network

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.layouts.LayoutTabModesResponse
import com.calberio.webservice.core.data.layouts.ProximityResponse

/** Configuration of a network as the InstantCore backend sends it (read by toAppNetwork). */
data class AppNetworkResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("contact") val contact: String? = null,
    @SerializedName("contacts") val contacts: List<Contact>? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("lat") val lat: Double = 0.0,
    @SerializedName("lon") val lon: Double = 0.0,
    @SerializedName("bounds") val bounds: Bounds? = null,
    @SerializedName("layouts") val layouts: Layouts = Layouts(),
    @SerializedName("modes") val modes: List<String> = emptyList(),
    @SerializedName("operators") val operators: List<Operator> = emptyList(),
    @SerializedName("options") val options: List<Option> = emptyList(),
    @SerializedName("externalGuidanceModes") val externalGuidanceModes: List<String>? = null,
    @SerializedName("maps") val maps: List<PlanInfo> = emptyList(),
) {
    /**
     * The network's area as a northwest and a southeast corner, each given by latitude and
     * longitude. All four default to 0.0 when bounds arrive without them.
     */
    data class Bounds(
        @SerializedName("northwestlat") val northwestlat: Double = 0.0,
        @SerializedName("northwestlon") val northwestlon: Double = 0.0,
        @SerializedName("southeastlat") val southeastlat: Double = 0.0,
        @SerializedName("southeastlon") val southeastlon: Double = 0.0,
    )

    /**
     * Per-screen lists sent by the backend. The nullable flags and lists stay null when absent, so
     * readers can tell an unset option from false or empty.
     */
    data class Layouts(
        @SerializedName("disruption") val disruption: List<String> = emptyList(),
        @SerializedName("homePanel") val homePanel: List<String> = emptyList(),
        @SerializedName("itineraryResultLayout") val itineraryResultLayout: List<String> = emptyList(),
        @SerializedName("itineraryResultLayoutTabModes") val itineraryResultLayoutTabModes: List<LayoutTabModesResponse> = emptyList(),
        @SerializedName("itineraryOptions") val itineraryOptions: List<String> = emptyList(),
        @SerializedName("moving") val moving: List<String> = emptyList(),
        @SerializedName("proximities") val proximities: List<ProximityResponse> = emptyList(),
        @SerializedName("schedule") val schedule: List<String> = emptyList(),
        @SerializedName("displayTab") val displayTab: Boolean? = null,
        @SerializedName("useSectionsInPlacesSearch") val useSectionsInPlacesSearch: Boolean? = null,
        @SerializedName("networkMapsTabNames") val networkMapsTabNames: List<String>? = null,
        @SerializedName("scheduleLinesFilters") val scheduleLinesFilters: List<String>? = null,
    )

    /**
     * type and order are the only non-null fields, and they take their defaults when the JSON
     * omits them.
     */
    data class Contact(
        @SerializedName("labelKey") val labelKey: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("value") val value: String? = null,
        @SerializedName("type") val type: String = "",
        @SerializedName("order") val order: Int = 0,
        @SerializedName("lang") val lang: String? = null,
    )

    /**
     * Every field is nullable, so an operator sent with only some fields keeps null for the rest.
     */
    data class Operator(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("logoUrl") val logoUrl: String? = null,
        @SerializedName("whiteLogo") val whiteLogo: String? = null,
        @SerializedName("mode") val mode: String? = null,
        @SerializedName("primaryColor") val primaryColor: String? = null,
        @SerializedName("gtuUrl") val gtuUrl: String? = null,
        @SerializedName("isZoned") val isZoned: Boolean? = null,
    )

    /**
     * datatype and valueint1 default to 0 and valuechar1 to null, so a missing integer reads the
     * same as a sent 0.
     */
    data class Option(
        @SerializedName("id") val id: String? = null,
        @SerializedName("datatype") val datatype: Int = 0,
        @SerializedName("valueint1") val valueint1: Int = 0,
        @SerializedName("valuechar1") val valuechar1: String? = null,
    )

    /**
     * id is nullable, so an entry sent without one keeps null rather than 0.
     */
    data class PlanInfo(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("url") val url: String? = null,
    )
}
