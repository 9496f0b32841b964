/*
 * Changes the builder in place and returns nothing, so it must be called before build(); the
 * caller supplies the name and passphrase.
 */
package com.calberio.feature.interop.sqlcipher

import android.content.Context
import androidx.room.RoomDatabase

/**
 * Encrypts a Room database (SQLCipher) when the feature is part of the app: [encrypt] sets the
 * encrypted open helper on the builder, before the database is built.
 */
interface SqlCipher {
    fun <T : RoomDatabase> encrypt(builder: RoomDatabase.Builder<T>, context: Context, databaseName: String, passphrase: String)
}
