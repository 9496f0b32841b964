/*
 * A plain serializable bean holding a community's id and name; both stay null until their setters
 * are called.
 */
package com.calberio.instantbase.model.communities;

import java.io.Serializable;

/** A community (company, school...) users can join. */
public class Community implements Serializable {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
