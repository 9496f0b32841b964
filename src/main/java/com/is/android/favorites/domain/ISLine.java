/*
 * Mirrors a line as the favourites data holds it, read by Gson from fixed JSON keys and kept
 * Serializable. Most members are plain field access. The one piece of logic, toLine, copies the
 * names, colours, mode, operator, image and schedule search fields into a fresh Line so schedule
 * code can use it.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A line kept in a favourite (the fields the favourites screens show).
 */
public class ISLine implements Serializable {

    @SerializedName("id")
    protected String id;

    /**
     * The JSON key "sName" binds to this field; Gson uses the field itself, so the getsName and
     * setsName method names do not affect reading.
     */
    @SerializedName("sName")
    protected String sName;

    @SerializedName("lName")
    protected String lName;

    @SerializedName("imageName")
    protected String imageName;

    @SerializedName("imageTimestamp")
    protected String imageTimestamp;

    /**
     * Copied as is into the Line's coloururl; PTStep.getLineColorToDisplay accepts it with or
     * without a leading '#' and shows black when it cannot be parsed.
     */
    @SerializedName("color")
    protected String color;

    @SerializedName("textColor")
    protected String textColor;

    /**
     * Converted to a string by toLine, where UNKNOWN counts as no mode.
     */
    @SerializedName("mode")
    protected ISMode mode;

    @SerializedName("mobilityFacilities")
    protected ISLineMobilityFacilities mobilityFacilities;

    @SerializedName("favoriteModes")
    protected List<String> favoriteModes;

    /**
     * Only the id goes to the Line, as operatorid; operatorName stays here, and
     * PTStep.getStepOperatorId reads that operatorid back.
     */
    @SerializedName("operatorId")
    protected String operatorId;

    @SerializedName("operatorName")
    protected String operatorName;

    @SerializedName("ttsName")
    protected String ttsName;

    @SerializedName("subNetwork")
    protected ISSubNetwork subNetwork;

    /**
     * Copied as a raw string into the Line's schedulesearchmode, with no check on its value.
     */
    @SerializedName("scheduleSearchMode")
    protected String scheduleSearchMode;

    /**
     * Boxed, so a missing key stays null; toLine passes it on unchanged.
     */
    @SerializedName("hasTwitter")
    protected Boolean hasTwitter;

    @SerializedName("xAccount")
    protected String xAccount;

    @SerializedName("xUrl")
    protected String xUrl;

    /**
     * Schedule files, map files and maps are all lists of ISLineMap, and toLine does not carry any
     * of them over.
     */
    @SerializedName("scheduleFiles")
    protected List<ISLineMap> scheduleFiles;

    @SerializedName("mapFiles")
    protected List<ISLineMap> mapFiles;

    @SerializedName("maps")
    protected List<ISLineMap> maps;

    /**
     * Each destination names its own direction, so one line can hold destinations for both OUTWARD
     * and RETURN.
     */
    @SerializedName("destinations")
    protected List<ISDestination> destinations;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageTimestamp() {
        return imageTimestamp;
    }

    public void setImageTimestamp(String imageTimestamp) {
        this.imageTimestamp = imageTimestamp;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public ISMode getMode() {
        return mode;
    }

    public void setMode(ISMode mode) {
        this.mode = mode;
    }

    public ISLineMobilityFacilities getMobilityFacilities() {
        return mobilityFacilities;
    }

    public void setMobilityFacilities(ISLineMobilityFacilities mobilityFacilities) {
        this.mobilityFacilities = mobilityFacilities;
    }

    public List<String> getFavoriteModes() {
        return favoriteModes;
    }

    public void setFavoriteModes(List<String> favoriteModes) {
        this.favoriteModes = favoriteModes;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getTtsName() {
        return ttsName;
    }

    public void setTtsName(String ttsName) {
        this.ttsName = ttsName;
    }

    public ISSubNetwork getSubNetwork() {
        return subNetwork;
    }

    public void setSubNetwork(ISSubNetwork subNetwork) {
        this.subNetwork = subNetwork;
    }

    public String getScheduleSearchMode() {
        return scheduleSearchMode;
    }

    public void setScheduleSearchMode(String scheduleSearchMode) {
        this.scheduleSearchMode = scheduleSearchMode;
    }

    public Boolean getHasTwitter() {
        return hasTwitter;
    }

    public void setHasTwitter(Boolean hasTwitter) {
        this.hasTwitter = hasTwitter;
    }

    public String getXAccount() {
        return xAccount;
    }

    public void setXAccount(String xAccount) {
        this.xAccount = xAccount;
    }

    public String getXUrl() {
        return xUrl;
    }

    public void setXUrl(String xUrl) {
        this.xUrl = xUrl;
    }

    public List<ISLineMap> getScheduleFiles() {
        return scheduleFiles;
    }

    public void setScheduleFiles(List<ISLineMap> scheduleFiles) {
        this.scheduleFiles = scheduleFiles;
    }

    public List<ISLineMap> getMapFiles() {
        return mapFiles;
    }

    public void setMapFiles(List<ISLineMap> mapFiles) {
        this.mapFiles = mapFiles;
    }

    public List<ISLineMap> getMaps() {
        return maps;
    }

    public void setMaps(List<ISLineMap> maps) {
        this.maps = maps;
    }

    public List<ISDestination> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<ISDestination> destinations) {
        this.destinations = destinations;
    }


    /** The line of the schedules screens that this favourite line stands for. */
    public com.calberio.instantbase.model.line.Line toLine() {
        // A new Line is built on each call; only favoriteModes is shared with this object, as the
        // same list.
        com.calberio.instantbase.model.line.Line line = new com.calberio.instantbase.model.line.Line();
        line.setId(id);
        line.setSname(sName);
        line.setLname(lName);
        line.setColoururl(color);
        line.setTextcoloururl(textColor);
        // Null and UNKNOWN both leave the Line's mode null; any other constant is passed by its
        // enum name, so a constant FOO gives "FOO".
        line.setMode(mode == null || mode == ISMode.UNKNOWN ? null : mode.name());
        line.setOperatorid(operatorId);
        line.setTtsName(ttsName);
        line.setImageName(imageName);
        line.setImageTimestamp(imageTimestamp);
        // The same list object is shared, so later changes to it show in both this favourite and
        // the Line.
        line.setFavoriteModes(favoriteModes);
        line.setSchedulesearchmode(scheduleSearchMode);
        // Fields such as operatorName, subNetwork, maps and destinations are never set here, so
        // the Line keeps whatever its own constructor gives them.
        line.setHasTwitter(hasTwitter);
        return line;
    }
}
