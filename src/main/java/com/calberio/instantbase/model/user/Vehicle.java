/*
 * Describes a ride-sharing car and turns its stored colour string into an Android colour int for
 * drawing.
 */
package com.calberio.instantbase.model.user;

import android.graphics.Color;

import java.io.Serializable;

/** A user's car for ride sharing; color is a hex string without '#'. */
public class Vehicle implements Serializable {
    private String id;
    private String brand;
    private String make;
    private String color;
    private int nbSeats;
    /**
     * Has a getter but no setter in this class.
     */
    private int availableseats;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getMake() { return make; }
    public void setMake(String make) { this.make = make; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public int getNbSeats() { return nbSeats; }
    public void setNbSeats(int nbSeats) { this.nbSeats = nbSeats; }
    /** The seats still free on a ride-sharing journey. */
    public int getAvailableseats() { return availableseats; }

    /** The colour as an int; black when missing or unreadable. */
    public int getIntColor() {
        try {
            // The '#' is added only when missing, so "A1B2C3" and "#A1B2C3" give the same int. A
            // null colour throws NullPointerException at startsWith, and an unreadable one makes
            // parseColor throw IllegalArgumentException; the catch turns both into black.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }
}
