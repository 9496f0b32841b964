package com.calberio.android.eticketing.ui.buys

import android.os.Parcel
import android.os.Parcelable
import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.ProductType
import com.calberio.android.eticketing.data.evidences.EvidenceItem
import com.calberio.android.eticketing.ui.od.ODItemPair
import com.`is`.android.sharedextensions.parseInteger

/**
 * Represents an item for sale, which can be part of a purchase.
 *
 * This class serves as a base for different types of items that can be included in a purchase.
 * It provides common properties and behaviors.
 */
sealed class BuyItem {
    abstract val id: String
    abstract val name: String
    abstract val description: String
    abstract val requiredEvidences: List<EvidenceItem.MissingEvidenceItem>
    abstract val additionalData: Map<String, String>

    /**
     * Key used to tell items apart in lists; defaults to id, so two items sharing an id collide
     * unless a subclass overrides it.
     */
    open val listId: String
        get() = id

    /**
     * Resolves a label from "name", "description" or "additionalData.<key>"; returns null for an
     * unknown field, a malformed path or an absent key.
     */
    fun getFilterLabel(labelField: String): String? {
        val values = split(labelField)
        return when (values.size) {
            1 -> when (values[0]) {
                NAME -> name
                DESCRIPTION -> description
                else -> null
            }

            // The key after the delimiter is looked up as is; a key that itself contains a dot
            // never gets here because split rejects three parts.
            2 -> additionalData[values[1]]

            else -> null
        }
    }

    /**
     * Only additionalData paths can give an order; plain fields such as "name" always yield null.
     */
    fun getFilterOrder(orderField: String): Int? {
        val values = split(orderField)

        return when (values.size) {
            1 -> null
            // A missing key or a value that parseInteger cannot read both end as null, so items
            // lacking an order value are indistinguishable from unparsable ones.
            2 -> additionalData[values[1]]?.parseInteger(null)
            else -> null
        }
    }

    /**
     * Accepts "field" or "additionalData.key"; any other two-part prefix, or three or more parts,
     * yields an empty list, which callers treat as no match. Example: "additionalData.rank" gives
     * ["additionalData", "rank"], "other.rank" gives [].
     */
    private fun split(dataField: String) =
        dataField.split(ADDITIONAL_DATA_DELIMITER).let { values ->
            when (values.size) {
                in 1..2 -> {
                    // A one-part value passes through unchecked, so "additionalData" alone is
                    // treated as a plain field name.
                    if (values.size == 2 && values[0] != ADDITIONAL_DATA) emptyList() else values
                }

                else -> emptyList()
            }
        }

    /**
     * Represents an item with price details related to a product or OD pair.
     *
     * This class is a common base for items that have a type, quantity, price, and additional data.
     *
     * @property providerId The identifier of the product provider.
     * @property type The type of product.
     * @property quantity The quantity of the product in the purchase.
     * @property price The price including taxes of the product.
     * @property max The maximum quantity of the product that can be purchased.
     */
    sealed class BuyItemWithPrice : BuyItem() {

        abstract val providerId: String
        abstract val type: ProductType
        abstract val quantity: Int
        abstract val price: PriceIncludingTaxes
        abstract val max: Int

        /**
         * Only BuyItemODProduct carries an OD pair; every other priced item returns null.
         */
        fun getODItemPair() = if (this is BuyItemODProduct) this.originDestination else null

        /**
         * Represents a product-specific item in a purchase.
         *
         * This class includes details about the product type, price, and additional data, without any OD pair.
         *
         * @property providerId The identifier of the product provider.
         * @property type The type of product.
         * @property quantity The quantity of the product in the purchase.
         * @property price The price including taxes of the product.
         * @property max The maximum quantity of the product that can be purchased.
         */
        data class BuyItemProduct(
            override val providerId: String,
            override val id: String,
            override val type: ProductType,
            override val name: String,
            override val description: String,
            override val quantity: Int,
            override val price: PriceIncludingTaxes,
            override val max: Int,
            override val requiredEvidences: List<EvidenceItem.MissingEvidenceItem>,
            override val additionalData: Map<String, String>,
        ) : BuyItemWithPrice(), Parcelable {

            /**
             * Must mirror writeToParcel field for field; the list and the map are each read as a
             * count followed by that many entries, so the counts must be written before their
             * contents.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                ProductType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable(BuyItemProduct::class.java.classLoader)!!,
                parcel.readInt(),
                mutableListOf<EvidenceItem.MissingEvidenceItem>().apply {
                    // The loop count is the size written just before the entries; entries are read
                    // with the evidence CREATOR, matching writeToParcel on each element.
                    repeat(parcel.readInt()) {
                        add(EvidenceItem.MissingEvidenceItem.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableMapOf<String, String>().apply {
                    // Key and value alternate, key first, in the same order they are written.
                    repeat(parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                },
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(providerId)
                parcel.writeString(id)
                // Stored by enum name and restored with valueOf, so renaming a ProductType
                // constant breaks reading of parcels written before the rename.
                parcel.writeString(type.name)
                parcel.writeString(name)
                parcel.writeString(description)
                parcel.writeInt(quantity)
                // Written with writeParcelable, so the reader must use readParcelable with a class
                // loader that can find PriceIncludingTaxes.
                parcel.writeParcelable(price, flags)
                parcel.writeInt(max)
                parcel.writeInt(requiredEvidences.size)
                requiredEvidences.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeInt(additionalData.size)
                additionalData.forEach { (key, value) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }

            /**
             * No file descriptors are written, so no content flags are reported.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<BuyItemProduct> {
                override fun createFromParcel(parcel: Parcel): BuyItemProduct {
                    return BuyItemProduct(parcel)
                }

                override fun newArray(size: Int): Array<BuyItemProduct?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Represents an item related to an Origin-Destination (OD) product with price details.
         *
         * This class includes details about the origin-destination pair, product type, price, and additional data.
         *
         * @property providerId The identifier of the product provider.
         * @property type The type of product.
         * @property quantity The quantity of the product in the purchase.
         * @property price The price including taxes of the product.
         * @property max The maximum quantity of the product that can be purchased.
         * @property originDestination The origin-destination pair associated with the product.
         */
        data class BuyItemODProduct(
            override val id: String,
            override val providerId: String,
            val parentId: String,
            val randomId: String,
            override val type: ProductType,
            override val name: String,
            override val description: String,
            override val quantity: Int,
            override val price: PriceIncludingTaxes,
            override val max: Int,
            override val requiredEvidences: List<EvidenceItem.MissingEvidenceItem>,
            override val additionalData: Map<String, String>,
            val originDestination: ODItemPair,
        ) : BuyItemWithPrice(), Parcelable {

            /**
             * Combines the product id with both OD endpoint ids and randomId, so the same product
             * on the same route can still appear as distinct list entries when randomId differs.
             */
            override val listId: String
                get() = id + originDestination.origin.id + originDestination.destination.id + randomId

            /**
             * Fields are read in exactly the order writeToParcel writes them (id before providerId
             * here, unlike BuyItemProduct); reordering either side without the other shifts every
             * later field.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ProductType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable(BuyItemODProduct::class.java.classLoader)!!,
                parcel.readInt(),
                mutableListOf<EvidenceItem.MissingEvidenceItem>().apply {
                    repeat(parcel.readInt()) {
                        add(EvidenceItem.MissingEvidenceItem.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableMapOf<String, String>().apply {
                    repeat(parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                },
                ODItemPair.CREATOR.createFromParcel(parcel),
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(providerId)
                parcel.writeString(parentId)
                parcel.writeString(randomId)
                parcel.writeString(type.name)
                parcel.writeString(name)
                parcel.writeString(description)
                parcel.writeInt(quantity)
                parcel.writeParcelable(price, flags)
                parcel.writeInt(max)
                parcel.writeInt(requiredEvidences.size)
                requiredEvidences.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeInt(additionalData.size)
                additionalData.forEach { (key, value) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
                // Written last and read last by the constructor, directly via its own
                // writeToParcel without a class header.
                originDestination.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<BuyItemODProduct> {
                override fun createFromParcel(parcel: Parcel): BuyItemODProduct {
                    return BuyItemODProduct(parcel)
                }

                override fun newArray(size: Int): Array<BuyItemODProduct?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Represents an item related to an Origin-Destination (OD) product, without price details.
     *
     * @property providerId The identifier of the product provider.
     * @property type The type of product.
     * @property currency The currency used for the product.
     * @property max The maximum quantity of the product that can be purchased.
     */
    data class BuyItemOD(
        val providerId: String,
        override val id: String,
        val type: ProductType,
        override val name: String,
        override val description: String,
        override val requiredEvidences: List<EvidenceItem.MissingEvidenceItem>,
        val currency: String,
        val max: Int,
        override val additionalData: Map<String, String>,
    ) : BuyItem(), Parcelable {
        /**
         * Evidences come before currency and max here, matching this class's writeToParcel rather
         * than the other item types.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            ProductType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<EvidenceItem.MissingEvidenceItem>().apply {
                repeat(parcel.readInt()) {
                    add(EvidenceItem.MissingEvidenceItem.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString()!!,
            parcel.readInt(),
            mutableMapOf<String, String>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            },
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(providerId)
            parcel.writeString(id)
            parcel.writeString(type.name)
            parcel.writeString(name)
            parcel.writeString(description)
            parcel.writeInt(requiredEvidences.size)
            requiredEvidences.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(currency)
            parcel.writeInt(max)
            parcel.writeInt(additionalData.size)
            additionalData.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BuyItemOD> {
            override fun createFromParcel(parcel: Parcel): BuyItemOD {
                return BuyItemOD(parcel)
            }

            override fun newArray(size: Int): Array<BuyItemOD?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val ADDITIONAL_DATA = "additionalData"
        private const val NAME = "name"
        private const val DESCRIPTION = "description"
        /**
         * Literal dot used by String.split, not a regular expression.
         */
        private const val ADDITIONAL_DATA_DELIMITER = "."
    }
}
