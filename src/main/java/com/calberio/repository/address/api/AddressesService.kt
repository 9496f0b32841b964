package com.calberio.repository.address.api

/**
 * Retrofit interface of the account server's addresses API (BaseUrlString.ADDRESSES), built in
 * authRepositoryModule. No screen of this program calls it, so it declares no endpoint.
 */
interface AddressesService
