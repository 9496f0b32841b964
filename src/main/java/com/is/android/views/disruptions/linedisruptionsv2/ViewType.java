/*
 * Three screen kinds; both social tabs share TWITTER, as DisruptionModeToggleButton maps them.
 */
package com.is.android.views.disruptions.linedisruptionsv2;

/**
 * What the disruptions screen of a line shows: the disruptions in progress, those to come, or the
 * line's Twitter (X) feed.
 */
public enum ViewType {
    CURRENT,
    FUTURE,
    TWITTER
}
