/*
 * Books TOD trips with one operator through the repository and returns the new booking id paired
 * with the operator id. MonadicComprehensionContext.abortOnError returns the value of a successful
 * Result, and on an error it throws a MonadicComprehensionError that holds that error. The first
 * catch hands that error back unchanged. Any other throwable is wrapped with Result.error, so the
 * caller always gets a Result and never an exception.
 */
package com.calberio.tod.domain

import com.calberio.core.utilities.result.MonadicComprehensionContext
import com.calberio.core.utilities.result.MonadicComprehensionError
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.repository.maas.data.bookings.BookTodRequest
import com.calberio.repository.maas.data.tod.TodRepository
import com.calberio.tod.data.TodTripQuote
import java.security.InvalidParameterException

class BookTodTripsUseCase(private val repository: TodRepository) {

    suspend operator fun invoke(provider: AppNetwork.Operator?, quotes: List<TodTripQuote>): Result<Pair<String, String>> {
        return try {
            val context = MonadicComprehensionContext()
            val operatorId = provider?.id
            // abortOnError throws, so a missing operator id ends the booking here
            if (operatorId == null) context.abortOnError(Result.error(InvalidParameterException()))
            val bookingId = context.abortOnError(
                repository.bookTod(BookTodRequest(operatorId!!, quotes.toBookTodRequestBooking()))
            )
            Result.Success(bookingId to operatorId)
        } catch (e: MonadicComprehensionError) {
            e.err
        } catch (e: Throwable) {
            Result.error(e)
        }
    }

    /**
     * Only BaseQuote entries become bookings, and other quote types are dropped. For example,
     * [BaseQuote(s1, q1), other] gives [Booking(s1, q1)], and a list with no BaseQuote gives an
     * empty booking list, which is still sent.
     */
    private fun List<TodTripQuote>.toBookTodRequestBooking(): List<BookTodRequest.Booking> {
        return filterIsInstance<TodTripQuote.BaseQuote>()
            .map { BookTodRequest.Booking(it.searchId, it.quoteId) }
    }
}
