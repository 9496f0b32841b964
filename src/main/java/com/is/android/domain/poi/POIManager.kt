package com.`is`.android.domain.poi

/**
 * Legacy holder of points of interest, kept by Contents beside the other place managers. Points of
 * interest are now read through PlaceRepository; nothing reads this holder any more.
 */
class POIManager
