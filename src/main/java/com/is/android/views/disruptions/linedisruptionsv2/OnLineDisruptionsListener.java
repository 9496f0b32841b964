/*
 * One callback hands over both lists together: the list in progress first, then the list to come.
 */
package com.is.android.views.disruptions.linedisruptionsv2;

import com.is.android.domain.disruptions.LinesDisruption;

import java.util.List;

/**
 * Told of a line's disruptions (in progress and to come) each time its disruptions screen has them.
 */
public interface OnLineDisruptionsListener {
    void onLineDisruptionsCallback(List<LinesDisruption> currentDisruptions, List<LinesDisruption> futureDisruptions);
}
