package com.calberio.feature.interop.bilettique

/**
 * What the ticketing home does once a purchase is paid; its view model takes it as a delegate.
 */
interface IPaymentCompleted
