package com.calberio.repository.core.data.transport.networkplans

import androidx.room.Dao

/** Access to the network maps downloaded (table network_plans) of the transport database; the program reads none of it yet. */
@Dao
interface NetworkPlanDao
