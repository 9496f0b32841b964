/*
 * Loads booking pages for the paging library, fetching active or past bookings according to the
 * paging type. Each load turns the data source's Result into a page with neighbouring keys, or
 * into LoadResult.Error instead of throwing.
 */
package com.calberio.repository.maas.data.bookings

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.webservice.maas.BookingResponse

class BookingsPagingSource internal constructor(
        private val pagingType: PagingType,
        private val remoteDataSource: BookingRemoteDataSource
) : PagingSource<Int, BookingResponse>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookingResponse> {
        try {
            // A null key marks the first load, which starts at page 1.
            val page = params.key ?: STARTING_PAGE_INDEX
            val result = when (pagingType) {
                PagingType.ACTIVE -> remoteDataSource.getActiveBookings(page, params.loadSize)
                PagingType.PAST -> remoteDataSource.getPastBookings(page, params.loadSize)
            }
            // Rethrowing hands the failure to the catch below, which wraps it as LoadResult.Error.
            if (result is Result.Error) {
                throw result.exception
            }
            result as Result.Success
            val data = result.data
            // An empty first page counts as an error; an empty later page just ends paging.
            if (page == STARTING_PAGE_INDEX && data.isEmpty()) {
                throw NoDataException()
            }
            // With loadSize 20, a full page 3 gets keys 2 and 4, while 7 items give 2 and null.
            return LoadResult.Page(
                    prevKey = if (page == STARTING_PAGE_INDEX) null else page - 1,
                    nextKey = if (data.size >= params.loadSize) page + 1 else null,
                    data = data
            )
        } catch (e: Exception) {
            Timber.d(e)
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, BookingResponse>): Int? {
        // The page closest to the anchor item position gives the key, so a refresh restarts from
        // that page.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Page 1 has no prevKey, so its key comes from nextKey minus one.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    private companion object {
        const val STARTING_PAGE_INDEX = 1
    }

}
