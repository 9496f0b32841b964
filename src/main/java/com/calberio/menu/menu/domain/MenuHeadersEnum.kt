/*
 * Lists the menu's section headers; the order of the constants fixes their ordinal values.
 */
package com.calberio.menu.menu.domain

/**
 * Section headers of the menu (titles in MenuHeaders.kt).
 */
enum class MenuHeaders {
    MOBILITY,
    TRAVEL,
    MTICKET_TRAVELERS,
    OTHERS,
    PROFILE,
    STORE_AND_PURCHASES,
    HELP,
    LEGAL_INFORMATION,
    PARAMETERS,
    SOURCES_OF_PAYMENT,
    BUY,
    MY_ACCOUNT,
}
