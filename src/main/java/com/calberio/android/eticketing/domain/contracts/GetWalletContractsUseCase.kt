package com.calberio.android.eticketing.domain.contracts

import com.calberio.android.eticketing.data.contract.WalletContractItem
import com.calberio.android.eticketing.data.contract.toWalletContractItem
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.repositories.retrieveContracts
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map

/**
 * The wallet: the user's contracts as wallet items. With [refresh] the validations made offline are
 * sent first, then the contracts are read from the backend (the device's copy when it can't be reached).
 */
class GetWalletContractsUseCase(private val repository: TicketRepository) {
    suspend operator fun invoke(refresh: Boolean): Result<List<WalletContractItem>> =
        if (refresh) {
            repository.authenticateRequest { userId, profileId -> repository.retrieveContracts(userId, profileId) }
        } else {
            repository.retrieveContracts(false)
        }.map { contracts -> contracts.map { it.toWalletContractItem() } }
}
