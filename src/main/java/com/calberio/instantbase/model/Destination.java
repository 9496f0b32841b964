/*
 * A serializable bean for one destination of a line; because Line parcels itself as Gson JSON,
 * Gson also writes and rebuilds these fields whenever a Line carries its destinations.
 */
package com.calberio.instantbase.model;

import com.calberio.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A destination of a line; dir is the direction index; shape is its encoded polyline (null when the
 * server has none: the stop positions are drawn instead), color its hex colour without '#'.
 */
public class Destination implements Serializable {
    private String id;
    private String name;
    private String display;
    private int dir;
    private String shape;
    private String color;
    /**
     * Starts empty, but setStopPositions or a JSON null can store null, hence the guarded getter.
     */
    private List<LatLng> stopPositions = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDisplay() { return display; }
    public void setDisplay(String display) { this.display = display; }
    public int getDir() { return dir; }
    public void setDir(int dir) { this.dir = dir; }
    public String getShape() { return shape; }
    public void setShape(String shape) { this.shape = shape; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    /**
     * A null field yields a fresh empty list on each call, so items added to it are lost; a stored
     * list is returned itself.
     */
    public List<LatLng> getStopPositions() { return stopPositions == null ? new ArrayList<>() : stopPositions; }
    public void setStopPositions(List<LatLng> stopPositions) { this.stopPositions = stopPositions; }
}
