package com.calberio.feature.recognizer.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the Recognizer feature ("qrcode"), loaded by class name by collectModulesForInjection.
 * The readers themselves come from the Google.Vision module; the scanner screens' view models are
 * declared here once their camera classes are in the build.
 */
class RecognizerModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(recognizerModule)
}

val recognizerModule = module { }
