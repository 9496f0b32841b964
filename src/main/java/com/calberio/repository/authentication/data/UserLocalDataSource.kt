/*
 * Keeps the signed-in user as a single row in Room and converts between the server's response, the
 * stored entity and `UserInfo`. `save` replaces the row, `setTransitPasses` rewrites the passes of
 * the existing row, and `clear` empties the table. `getUser` maps the observed row to `UserInfo`.
 * Passes are stored as one comma-joined string of ids and split back on read. Each write runs on
 * the IO dispatcher of `dispatchers`.
 */
package com.calberio.repository.authentication.data

import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.model.authentication.data.user.TransitPassesItinerary
import com.calberio.model.authentication.data.user.UserAdress
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.authentication.data.user.UserPreferences
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The signed-in user kept in [AuthenticationDatabase]; Room runs on the provider's IO dispatcher.
 */
class UserLocalDataSource(
    private val database: AuthenticationDatabase,
    private val dispatchers: CoroutinesDispatcherProvider,
) {
    /**
     * A getter, so the DAO is fetched from the database on each use.
     */
    private val dao get() = database.userDao()

    /**
     * Emits null while no user row is stored.
     */
    fun getUser(): Flow<UserInfo.Default?> = dao.observeUser().map { it?.toUserInfo() }

    /** Replaces the stored user by the server's account, its passes included; the passes chosen on the device are kept when the account sends none. */
    suspend fun save(user: UserResponse) = withContext(dispatchers.io) {
        // Passes {"A","B"} from the account are stored as "A,B". A null set keeps the stored row's
        // passes only if its email equals the account's. An empty set from the account gives "",
        // which replaces the local passes rather than keeping them.
        val passes = user.transitPassesItineraries?.joinToString(",")
            ?: dao.observeUser().first()?.takeIf { it.email == user.email }?.transitPasses
        // Clearing and inserting in one transaction commits both steps together, so the table
        // keeps at most one user.
        database.runInTransaction {
            dao.clear()
            dao.insert(user.toEntity(passes))
        }
    }

    suspend fun setTransitPasses(passes: Set<TransitPassesItinerary>) = withContext(dispatchers.io) {
        // Does nothing when no user is stored. Each pass is stored by its id.
        dao.observeUser().first()?.let { dao.insert(it.copy(transitPasses = passes.joinToString(",") { pass -> pass.id })) }
        // This makes the function return `Unit` rather than the result of `let`.
        Unit
    }

    /**
     * Signing out relies on this clearing the single user row.
     */
    suspend fun clear() = withContext(dispatchers.io) { dao.clear() }
}

/**
 * `optinNewsletter` from the response has no column here and is not kept.
 */
private fun UserResponse.toEntity(transitPasses: String?) = UserEntity(
    email = email,
    id = id,
    firstname = firstname,
    lastname = lastname,
    imageUrl = imageUrl,
    birthdate = birthdate,
    phone = phone,
    address = address,
    postalCode = postalCode,
    city = city,
    transitPasses = transitPasses,
)

/**
 * Null names, phone and image become empty strings, and preferences are fresh defaults rather than
 * stored values. Stored passes "" split to [""], which filtering turns into an empty set. Null
 * passes stay null.
 */
private fun UserEntity.toUserInfo() = UserInfo.Default(
    id = id,
    firstname = firstname.orEmpty(),
    lastname = lastname.orEmpty(),
    imageUrl = imageUrl.orEmpty(),
    email = email,
    birthdate = birthdate,
    phone = phone.orEmpty(),
    preferences = UserPreferences(),
    transitPassesItinerary = transitPasses?.split(',')?.filter { it.isNotEmpty() }?.map { TransitPassesItinerary(it) }?.toSet(),
    address = UserAdress(address, null, city, null, postalCode),
)
