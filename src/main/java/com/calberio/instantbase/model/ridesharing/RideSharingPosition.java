/*
 * Holds one ride-sharing position as a server id plus its address as display text; both are plain
 * strings that stay null until set.
 */
package com.calberio.instantbase.model.ridesharing;

import java.io.Serializable;

/** Where a ride-sharing request picks up or drops off: the server's position id and its address. */
public class RideSharingPosition implements Serializable {
    private String positionId;
    private String addressString;

    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getAddressString() { return addressString; }
    public void setAddressString(String addressString) { this.addressString = addressString; }
}
