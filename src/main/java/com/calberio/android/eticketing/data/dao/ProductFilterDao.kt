package com.calberio.android.eticketing.data.dao

import androidx.room.Dao

/** The product filters of the catalogue screens; nothing in this build reads or stores one. */
@Dao
interface ProductFilterDao
