/*
 * Groups the providers, the external services and the proServices providers into three separate
 * lists.
 */
package com.calberio.model.maas.data

data class Providers(
    val providers: List<Provider>,
    val externalServices: List<ExternalService>,
    val proServices: List<Provider>
)
