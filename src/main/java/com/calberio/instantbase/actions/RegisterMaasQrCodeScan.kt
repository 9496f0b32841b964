package com.calberio.instantbase.actions

/**
 * Marks a screen that can start the MaaS QR-code scan on behalf of an action (handed to handlers
 * in [NavigationBundle.registerMaasQrcodeScan]).
 */
interface RegisterMaasQrCodeScan
