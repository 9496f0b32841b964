/*
 * Holds a count of points in a public, mutable field set by the constructor.
 */
package com.is.android.domain.user;

/**
 * The loyalty points of the connected user, as UserManager keeps them.
 */
public class UserLoyalty {

    public int points;

    public UserLoyalty(int points) {
        this.points = points;
    }
}
