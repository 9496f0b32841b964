package com.calberio.instantbase.model;

import java.io.Serializable;

/** A destination of a line; dir is the direction index. */
public class Destination implements Serializable {
    private String id;
    private String name;
    private String display;
    private int dir;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDisplay() { return display; }
    public void setDisplay(String display) { this.display = display; }
    public int getDir() { return dir; }
    public void setDir(int dir) { this.dir = dir; }
}
