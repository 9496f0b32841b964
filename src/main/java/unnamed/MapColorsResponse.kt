/*
 * Holds the clustering response's map colors, a default color plus per-operator entries, as Gson
 * reads them.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MapColorsResponse(
    @SerializedName("defaultColor")
    val defaultColor: String? = null,

    @SerializedName("operatorsColors")
    val operatorsColors: List<MapOperatorColorsResponse> = emptyList(),
) {
    /**
     * Pairs an operator id with its color; both are nullable strings.
     */
    data class MapOperatorColorsResponse(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("color")
        val color: String? = null,
    )
}
