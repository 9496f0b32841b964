package com.calberio.repository.core.data.transport.networkplans

import androidx.room.Dao

/** Access to when each kind of data was last fetched (table last_fetch_timestamp) of the transport database; the program reads none of it yet. */
@Dao
interface LastFetchTimestampDao
