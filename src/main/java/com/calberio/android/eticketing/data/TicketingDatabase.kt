/*
 * Declares the Room database at schema version 46 over five entity tables, with six abstract DAO
 * accessors that Room implements. Its companion holds the chain of Migration objects that takes an
 * installed database from version 32 to 46, one version per step. Room hands each migration the
 * open SupportSQLiteDatabase, and the migration changes the schema only through raw execSQL
 * statements. Simple steps add nullable or defaulted columns with ALTER TABLE. Steps that change a
 * column type, a constraint or the set of columns rebuild the table instead: create a _tmp copy,
 * fill it with INSERT ... SELECT, drop the old table, rename the copy and recreate its index.
 * Those statements must run in that order, and the resulting tables must match the entity classes
 * listed in the annotation.
 */
package com.calberio.android.eticketing.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calberio.android.eticketing.data.dao.ContractDao
import com.calberio.android.eticketing.data.dao.EticketProfileDao
import com.calberio.android.eticketing.data.dao.OfflineValidationDao
import com.calberio.android.eticketing.data.dao.ProductFilterDao
import com.calberio.android.eticketing.data.dao.UserDao
import com.calberio.android.eticketing.data.dao.ValidationDao
import com.calberio.android.eticketing.data.entity.ContractEntity
import com.calberio.android.eticketing.data.entity.EticketProfileEntity
import com.calberio.android.eticketing.data.entity.EticketUserEntity
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity
import com.calberio.android.eticketing.data.entity.TicketingConverters
import com.calberio.android.eticketing.data.entity.ValidationEntity

/**
 * The version must equal the end version of the newest migration in the companion, which is 46
 * from MIGRATION_45_46. Room chooses migrations by their start and end numbers to walk from the
 * installed version to this one. Raising this number means adding a Migration that starts at 46
 * and whose SQL leaves every table matching the entity classes listed here. With exportSchema
 * false, Room writes no schema file, so the CREATE statements below are the only written record of
 * the older table layouts in this code.
 */
@Database(
    entities = [EticketUserEntity::class, ContractEntity::class, ValidationEntity::class, EticketProfileEntity::class, OfflineValidationEntity::class],
    version = 46,
    exportSchema = false
)
/**
 * Declared at database level, so TicketingConverters applies to every entity and DAO of this
 * database wherever Room maps a field type that SQLite cannot store directly.
 */
@TypeConverters(TicketingConverters::class)
abstract class TicketingDatabase : RoomDatabase() {

    /**
     * Room generates the implementing subclass and these accessors. Each DAO they return runs its
     * queries against this database instance, so callers get DAOs from the built database.
     */
    abstract fun userDao(): UserDao
    abstract fun contractDao(): ContractDao
    abstract fun validationDao(): ValidationDao
    abstract fun eticketProfileDao(): EticketProfileDao
    abstract fun productFilterDao(): ProductFilterDao
    abstract fun offlineValidationDao(): OfflineValidationDao

    /**
     * Each migration is a val holding an anonymous Migration that covers exactly one version step,
     * from 32 through 46 with no gaps, so Room can chain them in sequence. Every step receives the
     * raw SupportSQLiteDatabase and changes the schema only through execSQL.
     */
    companion object {

        // removed ongoing support entities
        val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // There is no IF EXISTS here, so SQLite raises an error when eticket_ongoings is
                // absent at version 32, and the exception aborts this migration.
                database.execSQL("DROP TABLE eticket_ongoings")
            }
        }

        // add profile_id field for validation entity
        val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given.
                // DEFAULT 0 meets that rule, and every validation row that already exists gets
                // profile_id 0.
                database.execSQL("ALTER TABLE eticket_validations ADD COLUMN profile_id INTEGER NOT NULL DEFAULT 0")
            }
        }

        // rebuild contract and validation tables, copying the existing rows
        val MIGRATION_34_35 = object : Migration(34, 35) {

            // SQLite's ALTER TABLE cannot change column types or constraints, so the table is
            // rebuilt in four steps: create the _tmp table with the target layout, copy the rows,
            // drop the original, then rename the copy. The copy must run before the drop or the
            // rows are lost, and the rename must run after the drop because the name stays taken
            // until then.
            private fun migrateContracts(database: SupportSQLiteDatabase) {
                // The tmp table declares a FOREIGN KEY to eticket_users with ON DELETE CASCADE.
                // When SQLite foreign key enforcement is on, deleting a user row also deletes that
                // user's contracts.
                database.execSQL("CREATE TABLE IF NOT EXISTS eticket_contracts_tmp (creationDate INTEGER, freeTransferRemaining INTEGER NOT NULL, contract_id INTEGER NOT NULL,user_id INTEGER NOT NULL, onThisSupport INTEGER NOT NULL, remainingTickets INTEGER NOT NULL, remainingValidations INTEGER, showNotification INTEGER NOT NULL, startDate INTEGER, status TEXT NOT NULL, validationMethod TEXT NOT NULL, verificationMethod TEXT NOT NULL, activeTickets INTEGER NOT NULL, delayBeforeChange INTEGER, qrCode TEXT, product_id INTEGER NOT NULL, maxNumberOfProduct INTEGER NOT NULL, minNumberOfProduct INTEGER NOT NULL, orderForDisplay INTEGER NOT NULL, description TEXT NOT NULL, imgUrl TEXT NOT NULL, label TEXT NOT NULL, multiValidationEnabled INTEGER NOT NULL, numberOfTickets INTEGER NOT NULL, offlineValidationEnabled INTEGER NOT NULL, productType TEXT NOT NULL, validationEnabled INTEGER NOT NULL, dateCreated INTEGER NOT NULL, providerId TEXT NOT NULL, amount INTEGER NOT NULL, currency TEXT NOT NULL, PRIMARY KEY(contract_id), FOREIGN KEY(user_id) REFERENCES eticket_users(user_id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // remainingValidations, delayBeforeChange and qrCode exist in the new table but
                // appear in neither column list, so every copied row gets NULL there, which their
                // nullable declarations allow. INSERT ... SELECT pairs columns by position, so the
                // two lists must stay in the same order.
                database.execSQL("INSERT INTO eticket_contracts_tmp(creationDate, freeTransferRemaining, contract_id, user_id, onThisSupport, remainingTickets, showNotification, startDate, status, validationMethod, verificationMethod, activeTickets, product_id, maxNumberOfProduct, minNumberOfProduct, orderForDisplay, description, imgUrl, label, multiValidationEnabled, numberOfTickets, offlineValidationEnabled, productType, validationEnabled, dateCreated, providerId, amount, currency) SELECT creationDate, freeTransferRemaining, contract_id, user_id, onThisSupport, remainingTickets, showNotification, startDate, status, validationMethod, verificationMethod, activeTickets, product_id, maxNumberOfProduct, minNumberOfProduct, orderForDisplay, description, imgUrl, label, multiValidationEnabled, numberOfTickets, offlineValidationEnabled, productType, validationEnabled, dateCreated, providerId, amount, currency FROM eticket_contracts")
                // The drop comes only after the INSERT has read every row out of
                // eticket_contracts. IF EXISTS keeps the statement from raising an error on its
                // own.
                database.execSQL("DROP TABLE IF EXISTS eticket_contracts")
                database.execSQL("ALTER TABLE eticket_contracts_tmp RENAME TO eticket_contracts")
                // Dropping a table also drops its indexes, so the user_id index is recreated on
                // the renamed table. Room compares tables, including their indexes, with the
                // entity definitions after migrating.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_eticket_contracts_user_id ON eticket_contracts (user_id)")
            }

            private fun migrateValidations(database: SupportSQLiteDatabase) {
                // validation_id is AUTOINCREMENT and its values are copied explicitly, so SQLite
                // records the largest copied id in sqlite_sequence and new rows continue above it.
                // For example, after ids 1 to 120 are copied, the next insert gets 121. profile_id
                // loses the NOT NULL and default that MIGRATION_33_34 gave it.
                database.execSQL("CREATE TABLE IF NOT EXISTS eticket_validations_tmp (validation_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, validationTimestamp INTEGER NOT NULL, qrCode TEXT, supportId TEXT, network TEXT NOT NULL, user_id INTEGER NOT NULL, profile_id INTEGER, contract_id INTEGER NOT NULL, productLabel TEXT NOT NULL, productDescription TEXT NOT NULL, contractValidationId TEXT, isATransfer INTEGER NOT NULL, remainingTime INTEGER NOT NULL, numberOfUnitsValidated INTEGER NOT NULL, endValidityDate INTEGER NOT NULL, transactionState TEXT NOT NULL, FOREIGN KEY(user_id) REFERENCES eticket_users(user_id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // profile_id is copied as it stands, so rows that existed before version 34 keep
                // the 0 they received from MIGRATION_33_34 rather than becoming NULL.
                database.execSQL("INSERT INTO eticket_validations_tmp (validation_id, validationTimestamp, qrCode, supportId, network, user_id, profile_id, contract_id, productLabel, productDescription, contractValidationId, isATransfer, remainingTime, numberOfUnitsValidated, endValidityDate, transactionState) SELECT validation_id, validationTimestamp, qrCode, supportId, network, user_id, profile_id, contract_id, productLabel, productDescription, contractValidationId, isATransfer, remainingTime, numberOfUnitsValidated, endValidityDate, transactionState FROM eticket_validations")
                database.execSQL("DROP TABLE IF EXISTS eticket_validations")
                database.execSQL("ALTER TABLE eticket_validations_tmp RENAME TO eticket_validations")
                // The unique index lets each (contract_id, contractValidationId) pair appear once.
                // SQLite treats NULLs as distinct in unique indexes, so one contract may have many
                // rows whose contractValidationId is NULL. If the copied rows already hold a
                // duplicate non-null pair, creating the index fails, and the migration fails with
                // it.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_eticket_validations_contract_id_contractValidationId ON eticket_validations (contract_id, contractValidationId)")
            }

            // Contracts are rebuilt before validations. The two rebuilds touch different tables,
            // and the validation table declares no key referencing eticket_contracts, so swapping
            // the calls would give the same result.
            override fun migrate(database: SupportSQLiteDatabase) {
                migrateContracts(database)
                migrateValidations(database)
            }
        }

        // add email field for ProfileEntity
        // add profile_id field for contractEntity
        val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both columns are nullable and have no default, so rows that already exist read
                // NULL for email and for profile_id until they are rewritten.
                database.execSQL("ALTER TABLE eticket_profile ADD COLUMN email TEXT")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN profile_id INTEGER ")
            }
        }

        // rebuild contract and validation tables without foreign keys, copying the existing rows
        val MIGRATION_36_37 = object : Migration(36, 37) {

            // These are column-type fragments shared by both entries maps below. Each value is
            // pasted verbatim after a column name in the generated CREATE TABLE, so a typo here
            // breaks every column that uses it.
            val INTEGER_NOT_NULL = "INTEGER NOT NULL"
            val TEXT_NOT_NULL = "TEXT NOT NULL"
            val INTEGER = "INTEGER"
            val TEXT = "TEXT"

            private fun migrateContracts(database: SupportSQLiteDatabase) {

                // mapOf keeps insertion order, so every loop over entries visits the columns in
                // this order. The CREATE, the INSERT column list and the SELECT list are all
                // derived from this one map, so they always line up. The SELECT side requires
                // every listed column to exist in the old table, including profile_id, which
                // MIGRATION_35_36 added.
                val entries = mapOf(
                    "creationDate" to INTEGER,
                    "freeTransferRemaining" to INTEGER_NOT_NULL,
                    "contract_id" to INTEGER_NOT_NULL,
                    "user_id" to INTEGER_NOT_NULL,
                    "profile_id" to INTEGER,
                    "onThisSupport" to INTEGER_NOT_NULL,
                    "remainingTickets" to INTEGER_NOT_NULL,
                    "remainingValidations" to INTEGER,
                    "showNotification" to INTEGER_NOT_NULL,
                    "startDate" to INTEGER,
                    "status" to TEXT_NOT_NULL,
                    "validationMethod" to TEXT_NOT_NULL,
                    "verificationMethod" to TEXT_NOT_NULL,
                    "activeTickets" to INTEGER_NOT_NULL,
                    "delayBeforeChange" to INTEGER,
                    "qrCode" to TEXT,
                    "product_id" to INTEGER_NOT_NULL,
                    "maxNumberOfProduct" to INTEGER_NOT_NULL,
                    "minNumberOfProduct" to INTEGER_NOT_NULL,
                    "orderForDisplay" to INTEGER_NOT_NULL,
                    "description" to TEXT_NOT_NULL,
                    "imgUrl" to TEXT_NOT_NULL,
                    "label" to TEXT_NOT_NULL,
                    "multiValidationEnabled" to INTEGER_NOT_NULL,
                    "numberOfTickets" to INTEGER_NOT_NULL,
                    "offlineValidationEnabled" to INTEGER_NOT_NULL,
                    "productType" to TEXT_NOT_NULL,
                    "validationEnabled" to INTEGER_NOT_NULL,
                    "dateCreated" to INTEGER_NOT_NULL,
                    "providerId" to TEXT_NOT_NULL,
                    "amount" to INTEGER_NOT_NULL,
                    "currency" to TEXT_NOT_NULL,
                )

                val queryBuilder = StringBuilder("CREATE TABLE IF NOT EXISTS eticket_contracts_tmp (")

                // Each pass appends "name type,"; for example, the first two passes give
                // "creationDate INTEGER,freeTransferRemaining INTEGER NOT NULL,".
                for (entry in entries) {
                    queryBuilder.append(entry.key + " " + entry.value + ",")
                }

                // The trailing comma left by the loop is valid here because the PRIMARY KEY clause
                // follows it, giving "...currency TEXT NOT NULL,PRIMARY KEY(contract_id) )". There
                // is no FOREIGN KEY clause, so deleting a user no longer cascades to these rows.
                queryBuilder.append("PRIMARY KEY(contract_id) )")

                database.execSQL(queryBuilder.toString())

                // This builds "INSERT INTO eticket_contracts_tmp(a,b,...) SELECT a,b,... FROM
                // eticket_contracts", so each column is copied into the column of the same name.
                val queryBuilderBis = StringBuilder("INSERT INTO eticket_contracts_tmp(")
                var keys = StringBuilder()
                for (entry in entries) {
                    keys.append(entry.key + ",")
                }

                // dropLast(1) removes only the final comma; for example,
                // "creationDate,...,currency," becomes "creationDate,...,currency" before ")
                // SELECT " is appended.
                queryBuilderBis.append(keys.toString().dropLast(1) + ") SELECT ")

                // The key list is rebuilt from the same map for the SELECT side, which yields
                // exactly the same text as the target list above.
                keys = StringBuilder()
                for (entry in entries) {
                    keys.append(entry.key + ",")
                }

                queryBuilderBis.append(keys.toString().dropLast(1) + " FROM eticket_contracts")

                // The same copy, drop, rename and reindex order as in MIGRATION_34_35 applies, for
                // the same reasons.
                database.execSQL(queryBuilderBis.toString())
                database.execSQL("DROP TABLE IF EXISTS eticket_contracts")
                database.execSQL("ALTER TABLE eticket_contracts_tmp RENAME TO eticket_contracts")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_eticket_contracts_user_id ON eticket_contracts (user_id)")
            }

            private fun migrateValidations(database: SupportSQLiteDatabase) {

                // The value for validation_id carries the whole primary key and AUTOINCREMENT
                // clause, so this table needs no table-level constraint after its last column.
                val entries = mapOf(
                    "validation_id" to "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
                    "validationTimestamp" to INTEGER_NOT_NULL,
                    "qrCode" to TEXT,
                    "supportId" to TEXT,
                    "network" to TEXT_NOT_NULL,
                    "user_id" to INTEGER_NOT_NULL,
                    "profile_id" to INTEGER,
                    "contract_id" to INTEGER_NOT_NULL,
                    "productLabel" to TEXT_NOT_NULL,
                    "productDescription" to TEXT_NOT_NULL,
                    "contractValidationId" to TEXT,
                    "isATransfer" to INTEGER_NOT_NULL,
                    "remainingTime" to INTEGER_NOT_NULL,
                    "numberOfUnitsValidated" to INTEGER_NOT_NULL,
                    "endValidityDate" to INTEGER_NOT_NULL,
                    "transactionState" to TEXT_NOT_NULL
                )

                val queryBuilder = StringBuilder("CREATE TABLE IF NOT EXISTS eticket_validations_tmp (")
                var keys = StringBuilder()

                for (entry in entries) {
                    keys.append(entry.key + " " + entry.value + ",")
                }

                // Here the trailing comma must be removed before the closing parenthesis because
                // no constraint follows the last column; a leftover comma would make the CREATE
                // invalid SQL.
                queryBuilder.append(keys.toString().dropLast(1) + ")")
                database.execSQL(queryBuilder.toString())

                val queryBuilderBis = StringBuilder("INSERT INTO eticket_validations_tmp (")
                // A fresh builder is needed here because keys still holds the "name type," pairs
                // used for the CREATE.
                keys = StringBuilder()
                for (entry in entries) {
                    keys.append(entry.key + ",")
                }

                queryBuilderBis.append(keys.toString().dropLast(1) + ") SELECT ")

                keys = StringBuilder()
                for (entry in entries) {
                    keys.append(entry.key + ",")
                }

                queryBuilderBis.append(keys.toString().dropLast(1) + " FROM eticket_validations")
                database.execSQL(queryBuilderBis.toString())

                database.execSQL("DROP TABLE IF EXISTS eticket_validations")
                database.execSQL("ALTER TABLE eticket_validations_tmp RENAME TO eticket_validations")
                // This recreates the same unique index that the drop removed, so the
                // duplicate-pair and NULL rules from MIGRATION_34_35 still hold.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_eticket_validations_contract_id_contractValidationId ON eticket_validations (contract_id, contractValidationId)")
            }

            override fun migrate(database: SupportSQLiteDatabase) {
                migrateContracts(database)
                migrateValidations(database)
            }
        }

        // removed productEntity
        val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // As with the drop in MIGRATION_32_33, there is no IF EXISTS, so eticket_products
                // must exist at version 37 for this step to succeed.
                database.execSQL("DROP TABLE eticket_products")
            }
        }

        // store contract_id as TEXT in contract, validation and offline validation tables
        val MIGRATION_38_39 = object : Migration(38, 39) {

            private fun migrateContracts(database: SupportSQLiteDatabase) {
                // contract_id becomes TEXT NOT NULL and remains the primary key. Every other
                // column keeps the layout produced by MIGRATION_36_37, still without foreign keys.
                // Integer ids already stored are converted on insert by the column's TEXT
                // affinity; for example, 1042 is stored as '1042'.
                database.execSQL(
                    """                      CREATE TABLE IF NOT EXISTS eticket_contracts_tmp (
                        creationDate INTEGER,
                        freeTransferRemaining INTEGER NOT NULL,
                        contract_id TEXT NOT NULL,
                        user_id INTEGER NOT NULL,
                        profile_id INTEGER,
                        onThisSupport INTEGER NOT NULL,
                        remainingTickets INTEGER NOT NULL,
                        remainingValidations INTEGER,
                        showNotification INTEGER NOT NULL,
                        startDate INTEGER,
                        status TEXT NOT NULL,
                        validationMethod TEXT NOT NULL,
                        verificationMethod TEXT NOT NULL,
                        activeTickets INTEGER NOT NULL,
                        delayBeforeChange INTEGER,
                        qrCode TEXT,
                        product_id INTEGER NOT NULL,
                        maxNumberOfProduct INTEGER NOT NULL,
                        minNumberOfProduct INTEGER NOT NULL,
                        orderForDisplay INTEGER NOT NULL,
                        description TEXT NOT NULL,
                        imgUrl TEXT NOT NULL,
                        label TEXT NOT NULL,
                        multiValidationEnabled INTEGER NOT NULL,
                        numberOfTickets INTEGER NOT NULL,
                        offlineValidationEnabled INTEGER NOT NULL,
                        productType TEXT NOT NULL,
                        validationEnabled INTEGER NOT NULL,
                        dateCreated INTEGER NOT NULL,
                        providerId TEXT NOT NULL,
                        amount INTEGER NOT NULL,
                        currency TEXT NOT NULL,
                        PRIMARY KEY(contract_id) 
                      )"""
                )

                // These column lists are written out by hand, so both sides must name the same
                // columns in the same order. Nothing derives them from a shared source, unlike in
                // MIGRATION_36_37.
                database.execSQL(
                    """                        INSERT INTO eticket_contracts_tmp(
                            creationDate, freeTransferRemaining, contract_id,
                            user_id, profile_id, onThisSupport, remainingTickets,
                            remainingValidations, showNotification, startDate,
                            status, validationMethod, verificationMethod,
                            activeTickets, delayBeforeChange, qrCode,
                            product_id, maxNumberOfProduct, minNumberOfProduct,
                            orderForDisplay, description, imgUrl, label,
                            multiValidationEnabled, numberOfTickets,
                            offlineValidationEnabled, productType, validationEnabled,
                            dateCreated, providerId, amount, currency
                        ) SELECT
                            creationDate, freeTransferRemaining, contract_id,
                            user_id, profile_id, onThisSupport, remainingTickets,
                            remainingValidations, showNotification, startDate,
                            status, validationMethod, verificationMethod,
                            activeTickets, delayBeforeChange, qrCode,
                            product_id, maxNumberOfProduct, minNumberOfProduct,
                            orderForDisplay, description, imgUrl, label,
                            multiValidationEnabled, numberOfTickets,
                            offlineValidationEnabled, productType, validationEnabled,
                            dateCreated, providerId, amount, currency
                        FROM eticket_contracts"""
                )

                database.execSQL("DROP TABLE IF EXISTS eticket_contracts")
                database.execSQL("ALTER TABLE eticket_contracts_tmp RENAME TO eticket_contracts")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_eticket_contracts_user_id ON eticket_contracts (user_id)")
            }

            private fun migrateValidations(database: SupportSQLiteDatabase) {
                // Only contract_id changes type, to TEXT NOT NULL, matching eticket_contracts.
                // validation_id values are copied, so AUTOINCREMENT numbering continues after the
                // largest existing id.
                database.execSQL(
                    """                        CREATE TABLE IF NOT EXISTS eticket_validations_tmp (
                            validation_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            validationTimestamp INTEGER NOT NULL,
                            qrCode TEXT,
                            supportId TEXT,
                            network TEXT NOT NULL,
                            user_id INTEGER NOT NULL,
                            profile_id INTEGER,
                            contract_id TEXT NOT NULL,
                            productLabel TEXT NOT NULL,
                            productDescription TEXT NOT NULL,
                            contractValidationId TEXT,
                            isATransfer INTEGER NOT NULL,
                            remainingTime INTEGER NOT NULL,
                            numberOfUnitsValidated INTEGER NOT NULL,
                            endValidityDate INTEGER NOT NULL,
                            transactionState TEXT NOT NULL
                        )"""
                )

                database.execSQL(
                    """                        INSERT INTO eticket_validations_tmp (
                            validation_id, validationTimestamp, qrCode,
                            supportId, network, user_id, profile_id,
                            contract_id, productLabel, productDescription,
                            contractValidationId, isATransfer, remainingTime,
                            numberOfUnitsValidated, endValidityDate, transactionState
                        ) SELECT 
                            validation_id, validationTimestamp, qrCode,
                            supportId, network, user_id, profile_id,
                            contract_id, productLabel, productDescription,
                            contractValidationId, isATransfer, remainingTime,
                            numberOfUnitsValidated, endValidityDate, transactionState
                        FROM eticket_validations"""
                )

                database.execSQL("DROP TABLE IF EXISTS eticket_validations")
                database.execSQL("ALTER TABLE eticket_validations_tmp RENAME TO eticket_validations")
                // The pairs change type but stay distinct. For example, (7, 'A') becomes ('7',
                // 'A'), and distinct integers always map to distinct strings, so the unique index
                // builds whenever it held before.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_eticket_validations_contract_id_contractValidationId ON eticket_validations (contract_id, contractValidationId)")
            }

            private fun migrateOfflineValidations(database: SupportSQLiteDatabase) {
                // offline_validations uses snake_case column names and gets the same create, copy,
                // drop, rename sequence. contract_id becomes TEXT NOT NULL, and qrcode and
                // sync_state are NOT NULL, so a NULL in those old columns would make the INSERT
                // below fail.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS offline_validations_tmp (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    contract_id TEXT NOT NULL,
    user_id INTEGER NOT NULL,
    number_validated INTEGER NOT NULL,
    qrcode TEXT NOT NULL,
    validation_timestamp INTEGER NOT NULL,
    sync_state TEXT NOT NULL
)"""
                )

                database.execSQL(
                    """INSERT INTO offline_validations_tmp (
    id, contract_id, user_id, number_validated, 
    qrcode, validation_timestamp, sync_state
) SELECT 
    id, contract_id, user_id, number_validated, 
    qrcode, validation_timestamp, sync_state
FROM offline_validations"""
                )

                database.execSQL("DROP TABLE IF EXISTS offline_validations")
                // No index statement follows because this tmp table is created without any, so the
                // renamed table has only its primary key.
                database.execSQL("ALTER TABLE offline_validations_tmp RENAME TO offline_validations")
            }

            // The three rebuilds touch separate tables with no foreign keys between them.
            // Contracts, validations, then offline validations is the fixed order of calls, but
            // the result does not depend on it.
            override fun migrate(database: SupportSQLiteDatabase) {
                migrateContracts(database)
                migrateValidations(database)
                migrateOfflineValidations(database)
            }
        }

        // Add fields for eticket contract
        val MIGRATION_39_40 = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All five columns are nullable with DEFAULT NULL, so existing contract rows read
                // NULL for origin, destination, expirationDate, supportId and cityName until they
                // are rewritten.
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN origin TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN destination TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN expirationDate INTEGER DEFAULT NULL")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN supportId TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN cityName TEXT DEFAULT NULL")
            }
        }

        // Change product_id field for eticket contract from INTEGER to TEXT
        val MIGRATION_40_41 = object : Migration(40, 41) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // This rebuilds eticket_contracts with product_id as TEXT NOT NULL, keeping the
                // five columns added by MIGRATION_39_40 at the end. The validation and offline
                // validation tables are not touched in this step.
                database.execSQL(
                    """                      CREATE TABLE IF NOT EXISTS eticket_contracts_tmp (
                        creationDate INTEGER,
                        freeTransferRemaining INTEGER NOT NULL,
                        contract_id TEXT NOT NULL,
                        user_id INTEGER NOT NULL,
                        profile_id INTEGER,
                        onThisSupport INTEGER NOT NULL,
                        remainingTickets INTEGER NOT NULL,
                        remainingValidations INTEGER,
                        showNotification INTEGER NOT NULL,
                        startDate INTEGER,
                        status TEXT NOT NULL,
                        validationMethod TEXT NOT NULL,
                        verificationMethod TEXT NOT NULL,
                        activeTickets INTEGER NOT NULL,
                        delayBeforeChange INTEGER,
                        qrCode TEXT,
                        product_id TEXT NOT NULL,
                        maxNumberOfProduct INTEGER NOT NULL,
                        minNumberOfProduct INTEGER NOT NULL,
                        orderForDisplay INTEGER NOT NULL,
                        description TEXT NOT NULL,
                        imgUrl TEXT NOT NULL,
                        label TEXT NOT NULL,
                        multiValidationEnabled INTEGER NOT NULL,
                        numberOfTickets INTEGER NOT NULL,
                        offlineValidationEnabled INTEGER NOT NULL,
                        productType TEXT NOT NULL,
                        validationEnabled INTEGER NOT NULL,
                        dateCreated INTEGER NOT NULL,
                        providerId TEXT NOT NULL,
                        amount INTEGER NOT NULL,
                        currency TEXT NOT NULL,
                        origin TEXT DEFAULT NULL,
                        destination TEXT DEFAULT NULL,
                        expirationDate INTEGER DEFAULT NULL,
                        supportId TEXT DEFAULT NULL,
                        cityName TEXT DEFAULT NULL,
                        PRIMARY KEY(contract_id) 
                      )"""
                )

                // cast(product_id as text) turns a stored integer such as 17 into '17'. Every
                // other column is copied unchanged, paired by position with the INSERT list.
                database.execSQL(
                    """                        INSERT INTO eticket_contracts_tmp(
                            creationDate, freeTransferRemaining, contract_id,
                            user_id, profile_id, onThisSupport, remainingTickets,
                            remainingValidations, showNotification, startDate,
                            status, validationMethod, verificationMethod,
                            activeTickets, delayBeforeChange, qrCode,
                            product_id, maxNumberOfProduct, minNumberOfProduct,
                            orderForDisplay, description, imgUrl, label,
                            multiValidationEnabled, numberOfTickets,
                            offlineValidationEnabled, productType, validationEnabled,
                            dateCreated, providerId, amount, currency, origin, destination,
                            expirationDate, supportId, cityName
                        ) SELECT
                            creationDate, freeTransferRemaining, contract_id,
                            user_id, profile_id, onThisSupport, remainingTickets,
                            remainingValidations, showNotification, startDate,
                            status, validationMethod, verificationMethod,
                            activeTickets, delayBeforeChange, qrCode,
                            cast(product_id as text), maxNumberOfProduct, minNumberOfProduct,
                            orderForDisplay, description, imgUrl, label,
                            multiValidationEnabled, numberOfTickets,
                            offlineValidationEnabled, productType, validationEnabled,
                            dateCreated, providerId, amount, currency, origin, destination,
                            expirationDate, supportId, cityName
                        FROM eticket_contracts"""
                )

                database.execSQL("DROP TABLE IF EXISTS eticket_contracts")
                database.execSQL("ALTER TABLE eticket_contracts_tmp RENAME TO eticket_contracts")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_eticket_contracts_user_id ON eticket_contracts (user_id)")
            }
        }

        // Add validationOptions for eticket contract
        val MIGRATION_41_42 = object : Migration(41, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable with DEFAULT NULL, so contracts stored at version 41 get
                // NULL here.
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN validationOptions TEXT DEFAULT NULL")
            }
        }

        // Recreate the contract table with a caption column; existing rows are not copied
        val MIGRATION_42_43 = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The tmp table holds every column present at version 42, including
                // validationOptions, followed by the new caption column. contract_id is still the
                // TEXT primary key.
                database.execSQL(
                    """                      CREATE TABLE IF NOT EXISTS eticket_contracts_tmp (
                        creationDate INTEGER,
                        freeTransferRemaining INTEGER NOT NULL,
                        contract_id TEXT NOT NULL,
                        user_id INTEGER NOT NULL,
                        profile_id INTEGER,
                        onThisSupport INTEGER NOT NULL,
                        remainingTickets INTEGER NOT NULL,
                        remainingValidations INTEGER,
                        showNotification INTEGER NOT NULL,
                        startDate INTEGER,
                        status TEXT NOT NULL,
                        validationMethod TEXT NOT NULL,
                        verificationMethod TEXT NOT NULL,
                        activeTickets INTEGER NOT NULL,
                        delayBeforeChange INTEGER,
                        qrCode TEXT,
                        product_id TEXT NOT NULL,
                        maxNumberOfProduct INTEGER NOT NULL,
                        minNumberOfProduct INTEGER NOT NULL,
                        orderForDisplay INTEGER NOT NULL,
                        description TEXT NOT NULL,
                        imgUrl TEXT NOT NULL,
                        label TEXT NOT NULL,
                        multiValidationEnabled INTEGER NOT NULL,
                        numberOfTickets INTEGER NOT NULL,
                        offlineValidationEnabled INTEGER NOT NULL,
                        productType TEXT NOT NULL,
                        validationEnabled INTEGER NOT NULL,
                        dateCreated INTEGER NOT NULL,
                        providerId TEXT NOT NULL,
                        amount INTEGER NOT NULL,
                        currency TEXT NOT NULL,
                        origin TEXT DEFAULT NULL,
                        destination TEXT DEFAULT NULL,
                        expirationDate INTEGER DEFAULT NULL,
                        supportId TEXT DEFAULT NULL,
                        cityName TEXT DEFAULT NULL,
                        validationOptions TEXT DEFAULT NULL,
                        caption TEXT DEFAULT NULL,
                        PRIMARY KEY(contract_id) 
                      )"""
                )

                database.execSQL("DROP TABLE IF EXISTS eticket_contracts")
                database.execSQL("ALTER TABLE eticket_contracts_tmp RENAME TO eticket_contracts")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_eticket_contracts_user_id ON eticket_contracts (user_id)")
            }
        }

        // Remove verificationMethod
        val MIGRATION_43_44 = object : Migration(43, 44) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // verificationMethod is left out of the CREATE and of both column lists, so its
                // values are discarded. Every other column, including caption from
                // MIGRATION_42_43, is copied by position, and the source table must still have all
                // of them.
                database.execSQL(
                    """                      CREATE TABLE IF NOT EXISTS eticket_contracts_tmp (
                        creationDate INTEGER,
                        freeTransferRemaining INTEGER NOT NULL,
                        contract_id TEXT NOT NULL,
                        user_id INTEGER NOT NULL,
                        profile_id INTEGER,
                        onThisSupport INTEGER NOT NULL,
                        remainingTickets INTEGER NOT NULL,
                        remainingValidations INTEGER,
                        showNotification INTEGER NOT NULL,
                        startDate INTEGER,
                        status TEXT NOT NULL,
                        validationMethod TEXT NOT NULL,
                        activeTickets INTEGER NOT NULL,
                        delayBeforeChange INTEGER,
                        qrCode TEXT,
                        product_id TEXT NOT NULL,
                        maxNumberOfProduct INTEGER NOT NULL,
                        minNumberOfProduct INTEGER NOT NULL,
                        orderForDisplay INTEGER NOT NULL,
                        description TEXT NOT NULL,
                        imgUrl TEXT NOT NULL,
                        label TEXT NOT NULL,
                        multiValidationEnabled INTEGER NOT NULL,
                        numberOfTickets INTEGER NOT NULL,
                        offlineValidationEnabled INTEGER NOT NULL,
                        productType TEXT NOT NULL,
                        validationEnabled INTEGER NOT NULL,
                        dateCreated INTEGER NOT NULL,
                        providerId TEXT NOT NULL,
                        amount INTEGER NOT NULL,
                        currency TEXT NOT NULL,
                        origin TEXT DEFAULT NULL,
                        destination TEXT DEFAULT NULL,
                        expirationDate INTEGER DEFAULT NULL,
                        supportId TEXT DEFAULT NULL,
                        cityName TEXT DEFAULT NULL,
                        validationOptions TEXT DEFAULT NULL,
                        caption TEXT DEFAULT NULL,
                        PRIMARY KEY(contract_id) 
                      )"""
                )

                database.execSQL(
                    """                        INSERT INTO eticket_contracts_tmp(
                            creationDate, freeTransferRemaining, contract_id,
                            user_id, profile_id, onThisSupport, remainingTickets,
                            remainingValidations, showNotification, startDate,
                            status, validationMethod,
                            activeTickets, delayBeforeChange, qrCode,
                            product_id, maxNumberOfProduct, minNumberOfProduct,
                            orderForDisplay, description, imgUrl, label,
                            multiValidationEnabled, numberOfTickets,
                            offlineValidationEnabled, productType, validationEnabled,
                            dateCreated, providerId, amount, currency, origin, destination,
                            expirationDate, supportId, cityName, validationOptions, caption
                        ) SELECT
                            creationDate, freeTransferRemaining, contract_id,
                            user_id, profile_id, onThisSupport, remainingTickets,
                            remainingValidations, showNotification, startDate,
                            status, validationMethod,
                            activeTickets, delayBeforeChange, qrCode,
                            product_id, maxNumberOfProduct, minNumberOfProduct,
                            orderForDisplay, description, imgUrl, label,
                            multiValidationEnabled, numberOfTickets,
                            offlineValidationEnabled, productType, validationEnabled,
                            dateCreated, providerId, amount, currency, origin, destination,
                            expirationDate, supportId, cityName, validationOptions, caption
                        FROM eticket_contracts"""
                )

                database.execSQL("DROP TABLE IF EXISTS eticket_contracts")
                database.execSQL("ALTER TABLE eticket_contracts_tmp RENAME TO eticket_contracts")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_eticket_contracts_user_id ON eticket_contracts (user_id)")
            }
        }

        // Add multiValidationProofs for eticket contract
        val MIGRATION_44_45 = object : Migration(44, 45) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable TEXT with DEFAULT NULL, so contracts already stored get
                // NULL.
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN multiValidationProofs TEXT DEFAULT NULL")
            }
        }

        // Add validation option code and location for offline validations
        val MIGRATION_45_46 = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All three columns are nullable. lat and lng are REAL, so coordinates are stored
                // as floating point, and offline validations recorded before version 46 have NULL
                // in all three columns.
                database.execSQL("ALTER TABLE offline_validations ADD COLUMN validation_option_code TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE offline_validations ADD COLUMN lat REAL DEFAULT NULL")
                database.execSQL("ALTER TABLE offline_validations ADD COLUMN lng REAL DEFAULT NULL")
            }
        }

        /**
         * This is a compile-time constant, so its value is inlined wherever it is referenced.
         */
        const val DATABASE_NAME = "ticketing.db"
    }
}
