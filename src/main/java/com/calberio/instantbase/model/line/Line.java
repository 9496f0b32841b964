/*
 * Models a network line with its names, colours, modes, disruptions, destinations and map files,
 * and parcels it as one Gson JSON string in each direction. Many fields have two accessor pairs
 * with different casing that read and write the same field, so all aliases share one state.
 * getSubnetworkname is the only getter that derives its value, falling back from its own field to
 * the SubNetwork's name. Every other getter returns its field as stored, null included.
 */
package com.calberio.instantbase.model.line;

import com.calberio.instantbase.model.Destination;
import com.calberio.instantbase.model.SubNetwork;
import com.calberio.instantbase.model.disruptions.DisruptionInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A line of the network as the Instant Base API sends it. Colours are hex strings without '#';
 * {@code color}/{@code textColor} are the same values as {@code coloururl}/{@code textcoloururl}.
 */
public class Line implements Serializable, Parcelable {
    private String id;
    private String operatorid;
    private String operatorname;
    private String sname;
    private String lname;
    private String ttsName;
    private String imageName;
    private String imageTimestamp;
    private String coloururl;
    private String textcoloururl;
    private String mode;
    /**
     * These list fields may be null; their getters return them unchanged.
     */
    private List<String> favoriteModes;
    private List<String> scheduleSearchModes;
    /**
     * A single mode, kept apart from the scheduleSearchModes list above.
     */
    private String schedulesearchmode;
    /**
     * Boxed Booleans here are null when unset; unboxing a null throws.
     */
    private Boolean hasTwitter;
    private String xAccount;
    private String xUrl;
    private Boolean hasVehicleMonitoring;
    /**
     * Null when the line carries no summary; the getter does not substitute an empty
     * DisruptionInfo.
     */
    private DisruptionInfo disruptions;
    private LineMobilityfacility mobilityfacility;
    private SubNetwork subNetwork;
    private String subnetworkname;
    private List<Destination> destinations;
    /**
     * Three separate LineMap lists, each with its own field and null until set.
     */
    private List<LineMap> scheduleFiles;
    private List<LineMap> mapFiles;
    private List<LineMap> maps;
    /**
     * These primitives read false and 0 when unset or missing from the JSON.
     */
    private boolean unknownLine;
    private int scholar;

    /**
     * Starts with every field unset, to be filled through setters or by Gson.
     */
    public Line() {
    }

    /** Parcelled as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // toJson walks nested objects, so destinations, disruptions and the sub-network travel
        // inside the same string.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild a Line from a parcel; it pairs with writeToParcel, so
     * both must keep using the one JSON string.
     */
    public static final Creator<Line> CREATOR = new Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            // Rebuilds a Line from that string, nested objects included.
            return new Gson().fromJson(in.readString(), Line.class);
        }

        @Override
        public Line[] newArray(int size) {
            // Returns an array of nulls for Android to fill.
            return new Line[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getOperatorid() { return operatorid; }
    public void setOperatorid(String operatorid) { this.operatorid = operatorid; }
    /**
     * An alias pair over operatorid, like the getOperatorName getter below.
     */
    public String getOperatorId() { return operatorid; }
    public void setOperatorId(String operatorId) { this.operatorid = operatorId; }

    public String getOperatorname() { return operatorname; }
    public void setOperatorname(String operatorname) { this.operatorname = operatorname; }
    public String getOperatorName() { return operatorname; }

    public String getSname() { return sname; }
    public void setSname(String sname) { this.sname = sname; }
    /**
     * getsName/setsName alias sname, just as getlName/setlName alias lname below.
     */
    public String getsName() { return sname; }
    public void setsName(String sname) { this.sname = sname; }

    public String getLname() { return lname; }
    public void setLname(String lname) { this.lname = lname; }
    public String getlName() { return lname; }
    public void setlName(String lname) { this.lname = lname; }

    public String getTtsName() { return ttsName; }
    public void setTtsName(String ttsName) { this.ttsName = ttsName; }

    public String getImageName() { return imageName; }
    public void setImageName(String imageName) { this.imageName = imageName; }

    public String getImageTimestamp() { return imageTimestamp; }
    public void setImageTimestamp(String imageTimestamp) { this.imageTimestamp = imageTimestamp; }

    public String getColoururl() { return coloururl; }
    public void setColoururl(String coloururl) { this.coloururl = coloururl; }
    /**
     * getColor/setColor are aliases that read and write coloururl; there is no separate color
     * field.
     */
    public String getColor() { return coloururl; }
    public void setColor(String color) { this.coloururl = color; }

    public String getTextcoloururl() { return textcoloururl; }
    public void setTextcoloururl(String textcoloururl) { this.textcoloururl = textcoloururl; }
    /**
     * setTextcoloururl, setTextColor and setTextcolor all store into textcoloururl.
     */
    public String getTextColor() { return textcoloururl; }
    public void setTextColor(String textColor) { this.textcoloururl = textColor; }
    public void setTextcolor(String textColor) { this.textcoloururl = textColor; }

    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }

    public List<String> getFavoriteModes() { return favoriteModes; }
    public void setFavoriteModes(List<String> favoriteModes) { this.favoriteModes = favoriteModes; }

    public List<String> getScheduleSearchModes() { return scheduleSearchModes; }
    public void setScheduleSearchModes(List<String> scheduleSearchModes) { this.scheduleSearchModes = scheduleSearchModes; }

    public String getSchedulesearchmode() { return schedulesearchmode; }
    public void setSchedulesearchmode(String schedulesearchmode) { this.schedulesearchmode = schedulesearchmode; }
    /**
     * A camel-case alias pair over schedulesearchmode.
     */
    public String getScheduleSearchMode() { return schedulesearchmode; }
    public void setScheduleSearchMode(String scheduleSearchMode) { this.schedulesearchmode = scheduleSearchMode; }

    public Boolean getHasTwitter() { return hasTwitter; }
    public void setHasTwitter(Boolean hasTwitter) { this.hasTwitter = hasTwitter; }

    public String getXAccount() { return xAccount; }
    public void setXAccount(String xAccount) { this.xAccount = xAccount; }
    public String getXUrl() { return xUrl; }
    public void setXUrl(String xUrl) { this.xUrl = xUrl; }

    public Boolean getHasVehicleMonitoring() { return hasVehicleMonitoring; }
    public void setHasVehicleMonitoring(Boolean hasVehicleMonitoring) { this.hasVehicleMonitoring = hasVehicleMonitoring; }

    public DisruptionInfo getDisruptions() { return disruptions; }
    public void setDisruptions(DisruptionInfo disruptions) { this.disruptions = disruptions; }

    public LineMobilityfacility getMobilityfacility() { return mobilityfacility; }
    public void setMobilityfacility(LineMobilityfacility mobilityfacility) { this.mobilityfacility = mobilityfacility; }
    /**
     * Despite the plural name, stores the single object into mobilityfacility.
     */
    public void setMobilityFacilities(LineMobilityfacility mobilityfacility) { this.mobilityfacility = mobilityfacility; }

    public SubNetwork getSubNetwork() { return subNetwork; }
    public void setSubNetwork(SubNetwork subNetwork) { this.subNetwork = subNetwork; }

    /** The sub-network name: the one set directly, else the sub-network's own, else empty. */
    public String getSubnetworkname() {
        // Falls back only when the line's own field is null: an empty string set directly is
        // returned even if the sub-network has a name. Example: own field null and sub-network
        // "North" gives "North"; both missing gives "".
        if (subnetworkname == null && subNetwork != null && subNetwork.getName() != null) {
            return subNetwork.getName();
        }
        return subnetworkname == null ? "" : subnetworkname;
    }
    public void setSubnetworkname(String subnetworkname) { this.subnetworkname = subnetworkname; }

    public List<Destination> getDestinations() { return destinations; }
    public void setDestinations(List<Destination> destinations) { this.destinations = destinations; }

    public List<LineMap> getScheduleFiles() { return scheduleFiles; }
    public void setScheduleFiles(List<LineMap> scheduleFiles) { this.scheduleFiles = scheduleFiles; }

    public List<LineMap> getMapFiles() { return mapFiles; }
    public void setMapFiles(List<LineMap> mapFiles) { this.mapFiles = mapFiles; }

    public List<LineMap> getMaps() { return maps; }
    public void setMaps(List<LineMap> maps) { this.maps = maps; }

    public boolean getUnknownLine() { return unknownLine; }
    public void setUnknownLine(boolean unknownLine) { this.unknownLine = unknownLine; }
    /** 1 for a school line. */
    public int getScholar() { return scholar; }
    public void setScholar(int scholar) { this.scholar = scholar; }
}
