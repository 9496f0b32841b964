/*
 * A Serializable pair of strings naming one map or schedule file of a line and where to download
 * it; both stay null until set.
 */
package com.calberio.instantbase.model.line;

import java.io.Serializable;

/** A map or schedule file of a line: its name and download url. */
public class LineMap implements Serializable {
    private String name;
    private String url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
