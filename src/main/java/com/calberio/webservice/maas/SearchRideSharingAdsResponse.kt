/*
 * Gson models for a ride-sharing ad search reply, made of a list of messages and a list of ads.
 * Each ad nests its endpoints, price and driver as small value classes alongside raw dates and
 * actions. Every constructor parameter has a default, so keys absent from the JSON leave empty
 * lists or nulls.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/**
 * The JSON key is "rideSharingAds" while the property is ridesharingAds; Gson matches on the
 * SerializedName value, not the Kotlin name.
 */
data class SearchRideSharingAdsResponse(
	@SerializedName("messages")
	val messages: List<SearchResponse.MessageResponse> = emptyList(),
	@SerializedName("rideSharingAds")
	val ridesharingAds: List<RidesharingAds> = emptyList(),
) {
	
	/**
	 * Both dates are kept as unparsed strings. The actions stay as ActionResponse entries until a
	 * mapper converts them.
	 */
	data class RidesharingAds(
		
		@SerializedName("from")
		val from: RidesharingLocation? = null,
		
		@SerializedName("to")
		val to: RidesharingLocation? = null,
		
		@SerializedName("departureDate")
		val departureDate: String? = null,
		
		@SerializedName("arrivalDate")
		val arrivalDate: String? = null,
		
		@SerializedName("price")
		val price: RidesharingPrice? = null,
		
		@SerializedName("driver")
		val driver: RidesharingDriver? = null,
		
		@SerializedName("operatorId")
		val operatorId: String? = null,
		
		@SerializedName("distance")
		val distance: Int? = null,
		
		@SerializedName("actions")
		val actions: List<ActionResponse> = emptyList(),
		) {
		
		/**
		 * Latitude and longitude are optional here; the domain mapper reads only the label.
		 */
		data class RidesharingLocation(
			
			@SerializedName("label")
			val label: String?=null,
			
			@SerializedName("latitude")
			val latitude: Double?=null,
			
			@SerializedName("longitude")
			val longitude: Double?=null,
		)
		
		/**
		 * The domain mapper reads only amount and ignores currency.
		 */
		data class RidesharingPrice(
			
			@SerializedName("amount")
			val amount: Double? = null,
			
			@SerializedName("currency")
			val currency: String? = null
		)
		
		/**
		 * Holds only the driver's display name.
		 */
		data class RidesharingDriver(
			
			@SerializedName("name")
			val name: String? = null
		)
	}
}
