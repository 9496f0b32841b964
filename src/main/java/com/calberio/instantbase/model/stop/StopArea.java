package com.calberio.instantbase.model.stop;

import com.calberio.instantbase.model.line.Line;

import java.util.ArrayList;
import java.util.List;

/** A stop area: a group of stop points served by lines. */
public class StopArea extends Stop {
    protected List<Line> lines = new ArrayList<>();

    public StopArea() {
    }

    public List<Line> getLines() { return lines; }
    public void setLines(List<Line> lines) { this.lines = lines; }

    public boolean hasLines() {
        return lines != null && !lines.isEmpty();
    }

    @Override
    public List<String> getModes() {
        return getStringModes();
    }
}
