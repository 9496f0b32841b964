/*
 * Holds string constants for widget intent actions and a class name; unlike its neighbours, it
 * does not implement Feature.FeatureInfo.
 */
package com.calberio.features

object Widget {
    const val MAIN_INSTANT_SYSTEM_CLASS_NAME = "com.is.android.views.MainCalbeRio"
    const val ACTION_WIDGET_OPEN_SEARCH_ROUTE = "WIDGET_OPEN_SEARCH_ROUTE"
    const val ACTION_WIDGET_OPEN_SCHEDULES = "WIDGET_OPEN_SCHEDULES"
    const val ACTION_WIDGET_FAVORITE_SEARCH_ICON_HOME = "WIDGET_FAVORITE_SEARCH_ICON_HOME"
    const val ACTION_WIDGET_FAVORITE_SEARCH_ICON_WORK = "WIDGET_FAVORITE_SEARCH_ICON_WORK"
}
