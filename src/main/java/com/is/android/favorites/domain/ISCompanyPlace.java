/*
 * Adds a company id to the shared place fields; Gson reads it from the "companyId" key alongside
 * the keys of ISBasePlace.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A company site kept in a favourite.
 */
public class ISCompanyPlace extends ISBasePlace implements Serializable {

    @SerializedName("companyId")
    protected String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}
