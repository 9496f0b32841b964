/*
 * A small builder for Coil image requests. The block fills an ImageRequestScope with a URL and an
 * ordered list of transformations, and buildImageRequest copies them into an ImageRequest.Builder
 * with crossfade on.
 */
package com.`is`.android.sharedextensions

import android.content.Context
import coil.request.ImageRequest
import coil.transform.Transformation

/** What [buildImageRequest] may set: the image's URL and the transformations applied in order. */
class ImageRequestScope internal constructor() {
    internal var url: String? = null
    internal val transformations = mutableListOf<Transformation>()

    fun url(url: String) {
        this.url = url
    }

    fun transformation(transformation: Transformation) {
        transformations += transformation
    }
}

/** A Coil request (cross-faded) built from [block]; without a URL it loads nothing. */
fun Context.buildImageRequest(block: ImageRequestScope.() -> Unit): ImageRequest {
    val scope = ImageRequestScope().apply(block)
    // transformations is only set when some were added, so an empty scope leaves the builder's
    // default untouched.
    return ImageRequest.Builder(this)
        .data(scope.url)
        .crossfade(true)
        .apply { if (scope.transformations.isNotEmpty()) transformations(scope.transformations) }
        .build()
}
