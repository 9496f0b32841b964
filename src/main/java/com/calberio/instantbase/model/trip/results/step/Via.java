package com.calberio.instantbase.model.trip.results.step;

import java.io.Serializable;

/**
 * The via a walk step leads through (an exit or an entrance of a station), as the journey path's via
 * (code and name) gives it. Read by the map tools to place and draw the via marker.
 */
public class Via implements Serializable {
    /** Drawable shown when the via names no icon of its own. */
    public static final String DEFAULT_ICON_CODE_NAME = "ic_mode_viastep";

    private Integer code;
    private String name;
    private String iconCodeName;
    private boolean exit;

    public Via() {
    }

    public Via(Integer code, String name, String iconCodeName, boolean exit) {
        this.code = code;
        this.name = name;
        this.iconCodeName = iconCodeName;
        this.exit = exit;
    }

    public Integer getCode() { return code; }
    public String getName() { return name; }
    /** True for a way out (marked at the start of the walk), false for a way in (marked at its end). */
    public boolean isExit() { return exit; }

    /** The drawable name of this via's icon, or {@link #DEFAULT_ICON_CODE_NAME} when it has none. */
    public String getIconCodeNameOrDefault() {
        return iconCodeName == null || iconCodeName.isEmpty() ? DEFAULT_ICON_CODE_NAME : iconCodeName;
    }
}
