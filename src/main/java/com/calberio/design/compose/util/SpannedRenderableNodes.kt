/*
 * Models content as Spanned text or an image URL; each instance draws a random uuid that
 * data-class equals ignores.
 */
package com.calberio.design.compose.util

import android.text.Spanned
import java.util.UUID

sealed class SpannedRenderableNodes(val uuid: String = UUID.randomUUID().toString()) {
    data class RegularText(val text: Spanned) : SpannedRenderableNodes()
    data class Image(val url: String) : SpannedRenderableNodes()
}
