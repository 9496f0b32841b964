/*
 * Reads and writes the e-ticketing tables through the DAOs of one TicketingDatabase. Lookups of
 * one user, profile, proof or validation wrap the row in Result.Success and turn a missing row
 * into Result.Error with a NoDataException. List queries and writes return the DAO result as is,
 * and findContract throws instead of returning an Error. Validations made offline are stored as
 * their own entity until syncOfflineValidations marks the ones the backend recorded.
 * findMostRecentOfflineValidation picks out validations under the local validator.
 */
package com.calberio.android.eticketing.datasource

import com.calberio.android.eticketing.data.OfflineValidationRequestResponseRequest
import com.calberio.android.eticketing.data.StatusType
import com.calberio.android.eticketing.data.TicketingDatabase
import com.calberio.android.eticketing.data.entity.ContractEntity
import com.calberio.android.eticketing.data.entity.EticketProfileEntity
import com.calberio.android.eticketing.data.entity.EticketUserEntity
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity
import com.calberio.android.eticketing.data.entity.ValidationEntity
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.NoDataException
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * What the device keeps of e-ticketing (database [TicketingDatabase.DATABASE_NAME]): the enrolled
 * user, the chosen profile, the contracts, the validations and the validations made offline that
 * wait to be sent.
 */
class EticketingLocalDatasource(private val database: TicketingDatabase) {

    /** The validator id of the validations made on the device while offline. */
    private val localValidator = "LOCAL"

    /************************** User and profile *****************************/

    suspend fun getTicketUser(userId: Int): Result<EticketUserEntity> =
        database.userDao().getUser(userId)?.let { Result.Success(it) } ?: Result.Error(NoDataException("No ticket user $userId"))

    /**
     * The DAO insert's return becomes the Success value; a database error thrown by insert is not
     * caught and reaches the caller instead of becoming Result.Error.
     */
    suspend fun saveTicketUser(user: EticketUserEntity): Result<Unit> = Result.Success(database.userDao().insert(user))

    suspend fun deleteAllUsers(): Result<Unit> {
        // A failing deleteAll throws, so the Success below is only reached once the rows are gone.
        database.userDao().deleteAll()
        return Result.Success(Unit)
    }

    /**
     * Emits null while no profile is chosen, so collectors handle the empty case themselves rather
     * than getting an Error as getCurrentProfile gives.
     */
    fun getCurrentProfileAsFlow(): Flow<EticketProfileEntity?> = database.eticketProfileDao().currentAsFlow()

    suspend fun getCurrentProfile(): Result<EticketProfileEntity> =
        database.eticketProfileDao().current()?.let { Result.Success(it) } ?: Result.Error(NoDataException("No profile chosen"))

    suspend fun saveCurrentProfile(profile: EticketProfileEntity): Result<Unit> = Result.Success(database.eticketProfileDao().insert(profile))

    /**
     * Returns whatever the DAO returns, not a Result as deleteAllUsers does.
     */
    suspend fun deleteAllProfiles() = database.eticketProfileDao().deleteAll()

    /************************** Contracts *****************************/

    suspend fun findAllContracts(userId: Int, profileId: Long?): List<ContractEntity> = database.contractDao().findAll(userId, profileId)

    /** Throws [NoDataException] when the user has no such contract on the device. */
    suspend fun findContract(userId: Int, profileId: Long?, contractId: String): ContractEntity =
        database.contractDao().find(userId, profileId, contractId) ?: throw NoDataException("No contract $contractId")

    suspend fun saveAllContracts(contracts: List<ContractEntity>) = database.contractDao().insertAll(contracts)

    suspend fun updateContracts(contracts: List<ContractEntity>) = database.contractDao().updateAll(contracts)

    /**
     * No user id is passed, so this clears the contracts of every user on the device.
     */
    suspend fun deleteAllContracts() = database.contractDao().deleteAll()

    /** Keeps only the contracts in use (ACTIVE). */
    suspend fun deleteNotActive() = database.contractDao().deleteAllBut(StatusType.ACTIVE.name)

    /** A validation made offline uses up tickets on the device before the backend knows of it. */
    suspend fun updateStatusOfflineValidation(remainingTicket: Int, id: String) =
        database.contractDao().updateRemainingTickets(remainingTicket, id)

    /** The QR code of the contract's proof covering [nbValidations] validations. */
    suspend fun getOfflineProof(userId: Int, profileId: Long?, contractId: String, nbValidations: Int): Result<String> =
        database.contractDao().find(userId, profileId, contractId)
            ?.multiValidationProofs
            ?.firstOrNull { it.nbValidations == nbValidations }
            ?.let { Result.Success(it.qrCode) }
            ?: Result.Error(NoDataException("No proof of $nbValidations validations for $contractId"))

    /************************** Validations *****************************/

    suspend fun saveValidation(validation: ValidationEntity) = database.validationDao().insert(validation)

    suspend fun saveValidations(validations: List<ValidationEntity>) = database.validationDao().insertAll(validations)

    /**
     * Like deleteAllContracts, this clears validations of all users.
     */
    suspend fun deleteAllValidations() = database.validationDao().deleteAll()

    /**
     * The flow emits a new list whenever the query result changes; a null profileId goes to the
     * query unchanged.
     */
    fun loadValidationAsFlow(userId: Int, profileId: Long?): Flow<List<ValidationEntity>> =
        database.validationDao().allAsFlow(userId, profileId)

    /**
     * Always Success: a contract with no validations yields an empty list, not an Error.
     */
    suspend fun loadValidations(contractId: String): Result<List<ValidationEntity>> =
        Result.Success(database.validationDao().allOf(contractId))

    /**
     * getContractRemainingTime and getContractValidationQuantity both rely on this latest row. An
     * expiration 90,500 ms from now gives 90 seconds, because integer division drops the 500 ms. A
     * past expiration gives 0, and with no row this Error passes through. The quantity reads
     * latestOf itself and yields 0 with no error when there is no row.
     */
    suspend fun getContractLatestValidation(contractId: String): Result<ValidationEntity> =
        database.validationDao().latestOf(contractId)?.let { Result.Success(it) }
            ?: Result.Error(NoDataException("No validation of $contractId"))

    /** Seconds left of the contract's latest validation (0 once it ended). */
    suspend fun getContractRemainingTime(contractId: String): Result<Long> = when (val latest = getContractLatestValidation(contractId)) {
        is Result.Success -> Result.Success(maxOf((latest.data.expirationTimestamp.time - Date().time) / 1000, 0L))
        is Result.Error -> latest
    }

    /** Tickets validated by the contract's latest validation while it runs, else 0. */
    suspend fun getContractValidationQuantity(contractId: String): Result.Success<Int> =
        Result.Success(
            database.validationDao().latestOf(contractId)
                ?.takeIf { it.expirationTimestamp.after(Date()) }
                ?.validationsByRangeUsed ?: 0
        )

    /** The contract's latest validation made on the device offline; with [filterTransfer], transfers are skipped. */
    suspend fun findMostRecentOfflineValidation(contractId: String, filterTransfer: Boolean = true): Result<ValidationEntity> =
        database.validationDao().latestOf(contractId, localValidator, !filterTransfer)?.let { Result.Success(it) }
            ?: Result.Error(NoDataException("No offline validation of $contractId"))

    /************************** Offline validations *****************************/

    suspend fun saveOfflineValidation(validation: OfflineValidationEntity) = database.offlineValidationDao().insert(validation)

    /**
     * Only userId narrows this query; syncOfflineValidations filters the sent list by user again
     * before marking.
     */
    suspend fun retrievePendingOfflineValidation(userId: Int): List<OfflineValidationEntity> =
        database.offlineValidationDao().pending(userId)

    /**
     * Marks as sent the offline validations of [sent] that the backend recorded ([recorded], by
     * contract and validator); when it lists none, the whole batch was recorded.
     */
    suspend fun syncOfflineValidations(
        userId: Int,
        recorded: List<OfflineValidationRequestResponseRequest>?,
        sent: List<OfflineValidationEntity>,
    ) {
        // Matches on the pair of contractId and qrCodeTagId. With sent A(c1, t1) and B(c1, t2) and
        // recorded [(c1, t2)], only B is kept. A null recorded keeps every sent row of the user,
        // but an empty list keeps none.
        val synced = sent.filter { it.userId == userId }.filter { validation ->
            recorded == null || recorded.any { it.contractId == validation.contractId && it.qrCodeTagId == validation.qrCodeTagId }
        }
        // Skipping an empty list means the DAO is only called when there are ids to mark.
        if (synced.isNotEmpty()) database.offlineValidationDao().markSynced(synced.map { it.id })
    }
}
