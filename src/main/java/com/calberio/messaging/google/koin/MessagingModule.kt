/*
 * Provides the Google messaging bindings to Koin: one shared GoogleMessaging behind the Messaging
 * interface, and a new UpdatePushTokenUseCase for each request, with its five arguments resolved
 * from Koin.
 */
package com.calberio.messaging.google.koin

import com.calberio.core.koin.KoinModuleInterface
import com.`2`.UpdatePushTokenUseCase
import com.calberio.messaging.Messaging
import com.calberio.messaging.google.GoogleMessaging
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the Google.Messaging feature (loaded by class name).
 */
class MessagingModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(googleMessagingModule)
}

val googleMessagingModule = module {
    single<Messaging> { GoogleMessaging() }
    factory { UpdatePushTokenUseCase(get(), get(), get(), get(), get()) }
}
