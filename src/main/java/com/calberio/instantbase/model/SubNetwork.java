/*
 * A plain serializable bean with a sub-network's id and name; Line.getSubnetworkname falls back to
 * this name when the line has none set.
 */
package com.calberio.instantbase.model;

import java.io.Serializable;

/** A sub-network (group of lines) of the network. */
public class SubNetwork implements Serializable {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
