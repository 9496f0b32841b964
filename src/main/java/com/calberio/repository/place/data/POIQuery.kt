/*
 * Store key compared by value: All is a single object, and Subcategory matches on both ids.
 */
package com.calberio.repository.place.data

/**
 * Key of the points-of-interest store: every point of interest, or those of one subcategory.
 */
sealed class POIQuery {
    object All : POIQuery()
    data class Subcategory(val categoryId: String, val subCategoryId: String) : POIQuery()
}
