package com.calberio.core.domain

/**
 * The app-wide event bus that screens take from Koin. No event goes through it in this build.
 */
class AppEventBus
