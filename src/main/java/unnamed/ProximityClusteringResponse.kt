package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-arg constructor; Gson uses it, and an absent
 * config stays an empty list, not null.
 */
data class ProximityClusteringResponse(
    @SerializedName("config")
    val config: List<ClusterLevelResponse> = emptyList(),

    @SerializedName("mapColors")
    val mapColors: MapColorsResponse? = null,
)
