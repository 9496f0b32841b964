/*
 * Stores one cyclability section and gives its colour with a fallback. It defines equality and
 * hashing over all three stored fields so sections work as map keys.
 */
package com.calberio.instantbase.model.trip.results.pathinfo.cyclability;

import android.content.Context;

import java.io.Serializable;
import java.util.Objects;

/**
 * One section of a bike path with its cyclability: where it starts (metres from the path start),
 * its encoded shape and the colour (hex, without '#') it is drawn in. Used as a map key, so equal
 * sections are equal.
 */
public class SectionInfo implements Serializable {
    private static final String DEFAULT_COLOR = "808080";

    private int distanceFromStart;
    private String shape;
    private String color;

    public int getDistanceFromStart() { return distanceFromStart; }
    public void setDistanceFromStart(int distanceFromStart) { this.distanceFromStart = distanceFromStart; }
    public String getShape() { return shape; }
    public void setShape(String shape) { this.shape = shape; }
    public void setColor(String color) { this.color = color; }

    /** The section's colour; grey when the server gave none. */
    public String getColor(Context context) {
        // Both null and empty fall back to DEFAULT_COLOR, so callers always get a colour string.
        return color == null || color.isEmpty() ? DEFAULT_COLOR : color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionInfo)) return false;
        SectionInfo that = (SectionInfo) o;
        // Compares the raw colour, not getColor's result: a section with a null colour and one
        // with an empty colour are unequal, though both draw in the default colour.
        return distanceFromStart == that.distanceFromStart && Objects.equals(shape, that.shape) && Objects.equals(color, that.color);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal sections share a hash code, as map keys
        // need.
        return Objects.hash(distanceFromStart, shape, color);
    }
}
