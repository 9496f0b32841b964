/*
 * Gives the API one shared Jackson ObjectMapper, built on the first call to mapper() and reused
 * afterwards; @JvmStatic lets Java call JsonMapper.mapper() directly.
 */
package com.calberio.instantbase.model.mapper

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/** The one Jackson mapper of the Instant Base API: unknown JSON properties are ignored. */
object JsonMapper {
    private val mapper: ObjectMapper by lazy {
        ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    @JvmStatic
    fun mapper(): ObjectMapper = mapper
}
