/*
 * A plain Serializable holder for one transit line's facts. It is filled field by field through
 * its setters and read back through the matching getters. Every field is a String with no default,
 * so each getter returns null until its setter has been called. Nothing here checks or converts
 * the values.
 */
package com.calberio.instantbase.model.line;

import java.io.Serializable;

/** The line facts a schedule or step carries (id, names, colour, mode, picture). */
public class LineInfo implements Serializable {
    private String id;
    private String operatorid;
    private String sName;
    private String lName;
    private String color;
    private String mode;
    private String imageName;
    /**
     * Kept as text like the other fields; this class never parses or compares it.
     */
    private String imageTimestamp;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOperatorid() { return operatorid; }
    public void setOperatorid(String operatorid) { this.operatorid = operatorid; }
    public String getSName() { return sName; }
    public void setSName(String sName) { this.sName = sName; }
    public String getLName() { return lName; }
    public void setLName(String lName) { this.lName = lName; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public String getImageName() { return imageName; }
    public void setImageName(String imageName) { this.imageName = imageName; }
    public String getImageTimestamp() { return imageTimestamp; }
    public void setImageTimestamp(String imageTimestamp) { this.imageTimestamp = imageTimestamp; }
}
