/*
 * Gson model of the menu asset, holding plain data with no logic. The bottom bar list is nullable
 * and defaults to null, while the two card and row lists default to empty.
 */
package com.calberio.repository.menu

import com.google.gson.annotations.SerializedName

/**
 * Menu description read from assets/json/menu.json: the cards on top of the menu
 * ([primaryItems]), the plain rows under them ([secondaryItems]) and the tabs of the bottom bar
 * ([bottomItems]). Each item names a MenuIdentifier and may point its target at a string resource
 * holding a web or app url.
 */
data class MenuItemsResponse(
    @SerializedName("primaryItems") val primaryItems: List<ItemResponse> = emptyList(),
    @SerializedName("secondaryItems") val secondaryItems: List<ItemResponse> = emptyList(),
    @SerializedName("bottomItems") val bottomItems: List<ItemResponse>? = null,
) {
    /**
     * Every field may be missing from the JSON, so id can be null and both url resource names
     * default to null.
     */
    data class ItemResponse(
        @SerializedName("id") val id: String?,
        @SerializedName("webUrlRes") val webUrlRes: String? = null,
        @SerializedName("appUrlRes") val appUrlRes: String? = null,
    )
}
