/*
 * Gson model of the sectioned menu; sections is null, not empty, when the JSON has no "sections"
 * key.
 */
package com.calberio.repository.menu

import com.google.gson.annotations.SerializedName

/**
 * Sectioned form of the same asset (json/menu.json): each section has a header key (a MenuHeaders
 * name) and its items. A file written in the first form parses with no sections.
 */
data class MenuItemsResponseV2(
    @SerializedName("sections") val sections: List<SectionResponse>? = null,
) {
    /**
     * Items reuse the first form's ItemResponse, so both layouts share one item shape.
     */
    data class SectionResponse(
        @SerializedName("header") val header: String?,
        @SerializedName("items") val items: List<MenuItemsResponse.ItemResponse> = emptyList(),
    )
}
