package com.`is`.android.views.schedules.nextdeparturesv2.model.base

/**
 * A row of the next departures lists (a direction header, a departure time, a departures board row...).
 */
interface NextDepartureAdapterInterface
