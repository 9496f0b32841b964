/*
 * Stores a user's average rate and the number of ratings behind it; both are primitives that read
 * 0 when unset.
 */
package com.calberio.instantbase.model.user;

import java.io.Serializable;

/** The rating of a user: average rate over count ratings. */
public class UserRating implements Serializable {
    private double rate;
    private int count;

    public double getRate() { return rate; }
    public void setRate(double rate) { this.rate = rate; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
