/*
 * Adds two Gson-mapped strings to Place, restrictedName and originExtId, each a plain property
 * with a getter and a setter. Keys absent from the JSON leave them null, and no value is checked.
 */
package com.is.android.domain.network.location;

import com.calberio.instantbase.model.Place;
import com.google.gson.annotations.SerializedName;

/**
 * A place found by the place search, with the name shown in short and the id it has at its source.
 */
public class SearchPlace extends Place {

    @SerializedName("restrictedName")
    private String restrictedName;

    @SerializedName("originExtId")
    private String originExtId;

    public String getRestrictedName() {
        return restrictedName;
    }

    public void setRestrictedName(String restrictedName) {
        this.restrictedName = restrictedName;
    }

    public String getOriginExtId() {
        return originExtId;
    }

    public void setOriginExtId(String originExtId) {
        this.originExtId = originExtId;
    }
}
