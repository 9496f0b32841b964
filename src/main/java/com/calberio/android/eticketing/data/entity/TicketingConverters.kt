/*
 * Room type converters for the ticketing database: dates become epoch milliseconds and the two
 * contract lists become JSON text through Gson, each pair reading back what the other writes.
 */
package com.calberio.android.eticketing.data.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/** How the ticketing database stores dates (epoch millis) and the lists of a contract (JSON). */
class TicketingConverters {

    /**
     * Null passes through as null in both directions.
     */
    @TypeConverter
    fun fromDate(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(time: Long?): Date? = time?.let { Date(it) }

    @TypeConverter
    fun fromValidationOptions(options: List<ContractValidationOptionEntity>?): String? = options?.let { Gson().toJson(it) }

    /**
     * The TypeToken keeps the element type, which Gson could not otherwise see behind the erased
     * List type.
     */
    @TypeConverter
    fun toValidationOptions(json: String?): List<ContractValidationOptionEntity>? =
        json?.let { Gson().fromJson(it, object : TypeToken<List<ContractValidationOptionEntity>>() {}.type) }

    @TypeConverter
    fun fromMultiValidationProofs(proofs: List<ContractMultiValidationProofEntity>?): String? = proofs?.let { Gson().toJson(it) }

    @TypeConverter
    fun toMultiValidationProofs(json: String?): List<ContractMultiValidationProofEntity>? =
        json?.let { Gson().fromJson(it, object : TypeToken<List<ContractMultiValidationProofEntity>>() {}.type) }
}
