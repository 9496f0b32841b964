/*
 * A Serializable ride-sharing request linking two user journeys, with its status, pick-up and
 * drop-off positions, and the other user. Its fields are set and read independently. Nothing here
 * ties otheruserjourneyid to fromuserjourneyid or touserjourneyid.
 */
package com.calberio.instantbase.model.ridesharing;

import java.io.Serializable;
import com.calberio.instantbase.model.user.User;

/** A ride-sharing request between two user journeys; otheruserjourneyid is the other party's journey. */
public class Request implements Serializable {
    private String id;
    /**
     * The status is free text; this class checks it against no fixed set of values.
     */
    private String status;
    private String fromuserjourneyid;
    private String touserjourneyid;
    private String otheruserjourneyid;
    /**
     * Both ends are RideSharingPosition objects holding a server position id and its address text.
     */
    private RideSharingPosition from;
    private RideSharingPosition to;
    private User otherUser;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getFromuserjourneyid() { return fromuserjourneyid; }
    public void setFromuserjourneyid(String fromuserjourneyid) { this.fromuserjourneyid = fromuserjourneyid; }
    public String getTouserjourneyid() { return touserjourneyid; }
    public void setTouserjourneyid(String touserjourneyid) { this.touserjourneyid = touserjourneyid; }
    public String getOtheruserjourneyid() { return otheruserjourneyid; }
    public void setOtheruserjourneyid(String otheruserjourneyid) { this.otheruserjourneyid = otheruserjourneyid; }
    public RideSharingPosition getFrom() { return from; }
    public void setFrom(RideSharingPosition from) { this.from = from; }
    public RideSharingPosition getTo() { return to; }
    public void setTo(RideSharingPosition to) { this.to = to; }
    public User getOtherUser() { return otherUser; }
    public void setOtherUser(User otherUser) { this.otherUser = otherUser; }
}
