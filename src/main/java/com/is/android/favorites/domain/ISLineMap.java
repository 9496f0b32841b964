/*
 * Carries a name and a url that Gson fills from the JSON keys "name" and "url"; either stays null
 * when its key is absent, and the setters accept null.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A timetable or map file of a line (name and link).
 */
public class ISLineMap implements Serializable {

    @SerializedName("name")
    protected String name;

    @SerializedName("url")
    protected String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
