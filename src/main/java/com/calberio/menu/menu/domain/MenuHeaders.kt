/*
 * Maps each MenuHeaders value to the string resource used as that section's title. The when has no
 * else branch and covers every constant, so adding a header value stops compilation until it is
 * given a resource here.
 */
package com.calberio.menu.menu.domain

import com.calberio.menu.R

internal val MenuHeaders.titleResource
    get() = when (this) {
        MenuHeaders.MOBILITY -> R.string.menu_item_header_my_mobility
        MenuHeaders.TRAVEL -> R.string.menu_item_header_travel
        MenuHeaders.MTICKET_TRAVELERS -> R.string.menu_item_header_mticket_traveler
        MenuHeaders.OTHERS -> R.string.menu_item_header_other
        MenuHeaders.PROFILE -> R.string.menu_item_header_profile
        MenuHeaders.STORE_AND_PURCHASES -> R.string.menu_item_header_store_and_purchases
        MenuHeaders.HELP -> R.string.menu_item_header_help
        MenuHeaders.LEGAL_INFORMATION -> R.string.menu_item_header_legal_information
        MenuHeaders.PARAMETERS -> R.string.menu_item_header_settings
        MenuHeaders.SOURCES_OF_PAYMENT -> R.string.menu_item_header_sources_of_payment
        MenuHeaders.BUY -> R.string.menu_item_header_buy
        MenuHeaders.MY_ACCOUNT -> R.string.menu_item_my_account
    }
