package com.calberio.repository.core.data.transport.home

import androidx.room.Dao

/** Access to the home widgets the user chose and their order (table home_cards) of the transport database; the program reads none of it yet. */
@Dao
interface HomeSettingsDao
