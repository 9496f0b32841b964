package com.calberio.android.eticketing.data.home

/** The tickets of one product that the home card counts ("3 tickets Single trip"). */
data class HomeTicket(val label: String, val howMany: Int)
