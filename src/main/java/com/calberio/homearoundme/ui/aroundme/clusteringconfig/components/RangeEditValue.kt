/*
 * Constants naming the minimum and maximum ends of several ranges.
 */
package com.calberio.homearoundme.ui.aroundme.clusteringconfig.components

enum class RangeEditValue {
    SMALL_MIN, SMALL_MAX, FULL_MIN, FULL_MAX, NAME_MIN, NAME_MAX, LINE_PICT0_MIN, LINE_PICTO_MAX
}
