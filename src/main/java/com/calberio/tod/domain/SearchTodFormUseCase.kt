/*
 * Passes the TOD type to the repository and returns its form result unchanged, with no checks of
 * its own.
 */
package com.calberio.tod.domain

import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.model.maas.data.tod.TodType
import com.calberio.repository.maas.data.tod.TodRepository

class SearchTodFormUseCase(
    private val repository: TodRepository
) {

    suspend operator fun invoke(todType: TodType): Result<TodForm> = repository.searchTodForm(todType)
}
