/*
 * Gson shapes for the schedules tabs, app shortcuts and the rocket. All of them are mapped into
 * models by the layout mappers and by toRocketItemModel.
 */
package com.calberio.webservice.core.data.layouts

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/** A tab of the schedules screen: its label, modes and groups of lines. */
data class TabConfigItemResponse(
    @SerializedName("labelKey") val labelKey: String? = null,
    @SerializedName("modes") val modes: List<String> = emptyList(),
    @SerializedName("groups") val groups: List<GroupResponse> = emptyList(),
) {
    /**
     * A group of lines in a tab. toTabConfig requires headerKey and showedItems and uses the
     * group's index in the list as its id.
     */
    data class GroupResponse(
        @SerializedName("headerKey") val headerKey: String? = null,
        @SerializedName("showedItems") val showedItems: Int? = null,
        @SerializedName("groupedBy") val groupedBy: GroupedByResponse? = null,
    ) {
        /**
         * How a group picks its lines. Only the type COMMERCIAL_MODE is read, with commercialModes
         * as the values to group by.
         */
        data class GroupedByResponse(
            @SerializedName("type") val type: String? = null,
            @SerializedName("commercialModes") val commercialModes: List<String> = emptyList(),
        )
    }
}

/** A shortcut of the app (launcher shortcut) and the action it runs. */
data class AppShortcutResponse(
    @SerializedName("key") val key: String? = null,
    @SerializedName("action") val action: ActionResponse? = null,
)

/** The rocket (central action button) configuration, kept as sent: its items are read by the rocket feature. */
data class RocketItemResponse(
    @SerializedName("items") val items: List<JsonObject> = emptyList(),
)
