/*
 * Maps the JSON body of an interaction response onto nested data classes through Gson. A form
 * holds components directly and also inside labelled sections, and each component carries input
 * fields plus a properties block. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor for Gson to use, and a key missing from the JSON leaves null or an empty
 * collection.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName

data class InteractionResponse(
    @SerializedName("form") val form: FormResponse? = null,
    @SerializedName("type") val type: String? = null,
) {
    data class FormResponse(
        @SerializedName("components") val components: List<ComponentResponse> = emptyList(),
        @SerializedName("label") val label: String? = null,
        @SerializedName("sections") val sections: List<SectionResponse> = emptyList(),
    ) {
        /**
         * Sections reuse ComponentResponse, so components parse the same way whether they sit in a
         * section or directly on the form.
         */
        data class SectionResponse(
            @SerializedName("components") val components: List<ComponentResponse> = emptyList(),
            @SerializedName("label") val label: String? = null,
        )

        data class ComponentResponse(
            @SerializedName("fields") val fields: List<FieldResponse> = emptyList(),
            @SerializedName("label") val label: String? = null,
            @SerializedName("properties") val properties: PropertyResponse? = null,
            @SerializedName("type") val type: String? = null,
        ) {
            /**
             * The date bounds nest another PropertyResponse, so each bound reads the same keys,
             * such as min-value or initial-date. Limits, deltas and initial values stay strings,
             * and callers must parse them.
             */
            data class PropertyResponse(
                @SerializedName("end-date") val endDate: PropertyResponse? = null,
                @SerializedName("start-date") val startDate: PropertyResponse? = null,
                @SerializedName("start-date-roadmap") val startDateRoadmap: PropertyResponse? = null,
                @SerializedName("max-value") val maxValue: String? = null,
                @SerializedName("min-value") val minValue: String? = null,
                @SerializedName("action") val action: String? = null,
                @SerializedName("placeholder") val placeholder: String? = null,
                @SerializedName("keyboardType") val keyboardType: String? = null,
                @SerializedName("min-delta-in-minutes") val minDeltaInMinutes: String? = null,
                @SerializedName("min-delta") val minDelta: String? = null,
                @SerializedName("initial-date") val initialDate: String? = null,
                @SerializedName("operator") val operator: String? = null,
                @SerializedName("url") val url: String? = null,
                @SerializedName("initial-value") val initialValue: String? = null,
                @SerializedName("options") val options: Map<String, OptionsResponse> = emptyMap(),
            ) {
                data class OptionsResponse(
                    @SerializedName("value") val value: String? = null,
                    @SerializedName("label") val label: String? = null,
                )
            }

            data class FieldResponse(
                @SerializedName("multiple") val multiple: Boolean? = null,
                @SerializedName("path") val path: String? = null,
                @SerializedName("required") val required: Boolean? = null,
                @SerializedName("type") val type: String? = null,
                @SerializedName("value") val value: Any? = null,
                @SerializedName("format") val format: String? = null,
            )
        }
    }
}
