/*
 * Turns the clustering response into the app model. Each cluster level is built inside
 * runCatching, so a failing level becomes null and mapNotNull drops it while the others keep their
 * order. Map colours are built only when mapColors is present.
 */
package unnamed

import com.calberio.log.Timber
import com.calberio.model.proximity.ProximityClustering
import com.calberio.webservice.core.data.layouts.toProximityType

/**
 * The clustering configuration: one level per known type (a level of an unknown type is logged
 * and left out). A range is the first two numbers of its list; small and full must be given, name
 * and line picto are optional.
 */
fun ProximityClusteringResponse.toProximityClustering(): ProximityClustering = ProximityClustering(
    levels = config.mapNotNull { level ->
        runCatching {
            // Any exception here is logged with the level and drops it: a missing type, a missing
            // small or full range, or one thrown by toProximityType.
            ProximityClustering.ClusterLevel(
                type = requireNotNull(level.type) { "cluster level without type" }.toProximityType(level.modes),
                smallRange = requireNotNull(level.small.toRange()) { "no small range" },
                fullRange = requireNotNull(level.full.toRange()) { "no full range" },
                nameRange = level.name.toRange(),
                linePictoRange = level.linePicto.toRange(),
            )
        }.onFailure { Timber.parser(ClusterLevelResponse::class.simpleName ?: "Unknown", level, Exception(it)) }
            .getOrNull()
    },
    colors = mapColors?.let { colors ->
        ProximityClustering.MapColors(
            defaultColor = colors.defaultColor,
            operatorColors = colors.operatorsColors.mapNotNull { operator ->
                val id = operator.id ?: return@mapNotNull null
                // An operator colour missing its id or its colour is skipped without failing the
                // rest.
                val color = operator.color ?: return@mapNotNull null
                ProximityClustering.MapColors.MapOperatorColors(id, color)
            },
        )
    },
)

/**
 * listOf(4, 9, 15) gives 4 to 9; a list with fewer than two numbers gives null.
 */
private fun List<Int>.toRange(): Pair<Int, Int>? = if (size >= 2) this[0] to this[1] else null
