package com.calberio.instantbase.model.trip

import java.io.Serializable

/** Whether the user's subscription covers a journey's fare. */
enum class FareSubscriptionCoverage : Serializable { YES, PARTIAL, NO }
