/*
 * Turns fetched trips into quote items, one per trip quote or one placeholder per quote-less trip,
 * and picks items out again by requested time.
 */
@file:JvmName("TodTripQuoteKt")

package com.calberio.tod.data

import com.calberio.model.maas.data.tod.TodTrip

fun List<TodTrip>.toTodTripQuotes(): List<TodTripQuote> =
    flatMap { trip ->
        val numberItemsWithQuotes = count { it.quotes.isNotEmpty() }

        // Any quote equal to the trip's first quote is shown. It is also selected only when
        // exactly one trip in the whole list has quotes. Walk times are multiplied by 60, so 5
        // becomes 300, and null becomes 0.
        if (trip.quotes.isNotEmpty()) {
            trip.quotes.map { tripQuote ->
                TodTripQuote.BaseQuote(
                    requestedTime = trip.requestedTime,
                    provider = trip.provider,
                    isShown = trip.quotes.first() == tripQuote,
                    isSelected = numberItemsWithQuotes == 1 && (trip.quotes.first() == tripQuote),
                    searchId = tripQuote.searchId,
                    quoteId = tripQuote.quoteId,
                    pickup = tripQuote.pickup,
                    dropOff = tripQuote.dropOff,
                    walkAfter = (tripQuote.walkAfter?.toLong() ?: 0L) * 60,
                    walkBefore = (tripQuote.walkBefore?.toLong() ?: 0L) * 60,
                    pickupLocation = tripQuote.pickupLocation,
                    dropOffLocation = tripQuote.dropOffLocation
                )
            }
        } else {
            listOf(TodTripQuote.EmptyQuote(requestedTime = trip.requestedTime, provider = trip.provider))
        }
    }

/**
 * Matches on the exact millisecond value of the requested time.
 */
fun List<TodTripQuote>.getAlternativesForTime(time: Long): List<TodTripQuote> =  filter { it.requestedTime.time == time }
