/*
 * Describes one clustering level in the config list that ProximityClusteringResponse reads with
 * Gson.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Keys bind through SerializedName; absent lists default to empty and an absent type defaults to
 * null.
 */
data class ClusterLevelResponse(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("modes")
    val modes: List<String> = emptyList(),

    @SerializedName("small")
    val small: List<Int> = emptyList(),

    @SerializedName("full")
    val full: List<Int> = emptyList(),

    @SerializedName("name")
    val name: List<Int> = emptyList(),

    @SerializedName("linePicto")
    val linePicto: List<Int> = emptyList(),
)
