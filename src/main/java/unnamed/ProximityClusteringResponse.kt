package unnamed

import com.google.gson.annotations.SerializedName

/**
 * With no default for config, Gson skips the constructor, so absent keys stay null.
 */
data class ProximityClusteringResponse(
    @SerializedName("config")
    val config: List<ClusterLevelResponse>,

    @SerializedName("mapColors")
    val mapColors: MapColorsResponse? = null,
)
