/*
 * Runs application start-up in order. It plants the release log tree, plus the crash-report tree
 * when Firebase initializes, then starts Koin with modules found by reflection, initializes
 * Parameters and Contents, subscribes to the push topic and registers the notification channels.
 * Channel creation reads its builders from Koin, so it must come after startKoin. The companion's
 * subscribe and unsubscribe helpers take the topic from Parameters and do nothing when it is null
 * or when no Firebase app exists.
 */
package com.`is`.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.calberio.core.data.notification.NotificationChannelBuilderInterface
import com.calberio.log.Timber
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.`is`.android.tools.CrashlyticsTree
import com.`is`.android.tools.ReleaseTree
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * The Application: logging, dependency injection (the modules of [collectModulesForInjection]),
 * the legacy settings ([Parameters], [Contents]), the push topic of the network and the
 * notification channels that the app posts to.
 */
class ISApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // The release tree is planted on every start, whether or not Firebase is configured.
        Timber.plant(ReleaseTree())
        // Crash reports need a configured Firebase project (google-services values of the build).
        if (FirebaseApp.initializeApp(this) != null) {
            Timber.plant(CrashlyticsTree())
        }
        startKoin {
            androidContext(this@ISApp)
            // The Android context is set before the modules load, so their definitions can call
            // androidContext(), as appModule does.
            modules(modulesForInjection())
        }
        Parameters.init(this)
        Contents.init()
        firebaseSubscribeTopic(this)
        createNotificationChannels()
    }

    /**
     * [collectModulesForInjection] of ISAppInjection.kt, reached through its file class: it names
     * the Koin modules of every part, while [Parameters] (and so most of the app) calls this
     * class's companion, so a direct call would make every caller of [Parameters] wait for all
     * modules to compile. A missing class fails the start, as a missing module would.
     */
    @Suppress("UNCHECKED_CAST")
    private fun modulesForInjection(): List<Module> =
        Class.forName("com.is.android.ISAppInjectionKt")
            .getMethod("collectModulesForInjection", Context::class.java)
            .invoke(null, this) as List<Module>

    private fun createNotificationChannels() {
        // Notification channels exist only from Android 8.0 (API 26), so nothing is created on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(NotificationManager::class.java) ?: return
        // Channels from every NotificationChannelBuilderInterface registered in Koin come first,
        // then the guidance channel at low importance and the ride sharing channel at high
        // importance.
        val channels = org.koin.core.context.GlobalContext.get().getAll<NotificationChannelBuilderInterface>()
            .map { it.createChannel() } +
            NotificationChannel(GUIDING_CHANNEL_ID, getString(R.string.start_channel_guiding), NotificationManager.IMPORTANCE_LOW) +
            NotificationChannel(CAR_POOLING_CHANNEL_ID, getString(R.string.start_channel_car_pooling), NotificationManager.IMPORTANCE_HIGH)
        manager.createNotificationChannels(channels)
    }

    companion object {
        /** Channel of the guidance notifications (views/guiding). */
        const val GUIDING_CHANNEL_ID = "4"

        /** Channel of the ride sharing push messages (com/2/FcmMessage). */
        const val CAR_POOLING_CHANNEL_ID = "CAR_POOLING"

        /** Subscribes to the push topic of the current network and server ([Parameters.getTopicName]). */
        @JvmStatic
        fun firebaseSubscribeTopic(context: Context) {
            val topic = Parameters.getTopicName(context) ?: return
            // Without an initialized Firebase app, as when initializeApp returned null at
            // start-up, FirebaseMessaging is never touched.
            if (FirebaseApp.getApps(context).isEmpty()) return
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener { Timber.d("Subscribe to topic $topic: ${it.isSuccessful}") }
        }

        /** Leaves the push topic of the current network and server, before either changes. */
        @JvmStatic
        fun firebaseUnSubscribeTopic(context: Context) {
            val topic = Parameters.getTopicName(context) ?: return
            if (FirebaseApp.getApps(context).isEmpty()) return
            // The topic name is recomputed from the current settings, so a call made after the
            // network or server changed would name the new topic and leave the old one subscribed.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener { Timber.d("Unsubscribe from topic $topic: ${it.isSuccessful}") }
        }
    }
}
