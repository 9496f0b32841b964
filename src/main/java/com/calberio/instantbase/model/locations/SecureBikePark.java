package com.calberio.instantbase.model.locations;

/** A secure (locked) bike park. */
public class SecureBikePark extends BikePark {
}
