/*
 * Assembles the list of Koin modules the app injects at start-up. Fixed default and composed
 * modules are always included. HomeAroundMe adds one of two map module sets, chosen by a feature
 * check. Each feature or app-flavor entry adds modules only when the context reports it active or
 * it is marked always present. Those optional modules are named by class-path strings and loaded
 * by reflection, so this file holds no compile-time reference to them. All local helpers share the
 * captured context.
 */
package com.`is`.android

import android.content.Context

import com.calberio.bicollector.koin.biCollectorModule
import com.calberio.core.koin.coreModule
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.core.koin.networkModules
import com.calberio.design.compose.ui.designModule
import com.calberio.feature.transport.transportModule
import com.calberio.features.ArWeMap
import com.calberio.features.Authentication
import com.calberio.features.Batch
import com.calberio.features.BranchFeature
import com.calberio.features.Contentsquare
import com.calberio.features.Dashboard
import com.calberio.features.Feature
import com.calberio.features.Google
import com.calberio.features.HomeAroundMe
import com.calberio.features.Huawei
import com.calberio.features.Maas
import com.calberio.features.MaasPro
import com.calberio.features.MarketplaceFeature
import com.calberio.features.Matomo
import com.calberio.features.Menu
import com.calberio.features.Mixpanel
import com.calberio.features.NotificationFeature
import com.calberio.features.Payment
import com.calberio.features.PaymentLyraFeature
import com.calberio.features.PrivacyPolicy
import com.calberio.features.Recognizer
import com.calberio.features.Ridesharing
import com.calberio.features.Route
import com.calberio.features.Schedules
import com.calberio.features.Search
import com.calberio.features.SqlCipher
import com.calberio.features.StoreWeb
import com.calberio.features.Ticketing
import com.calberio.features.UnleashFeature
import com.calberio.features.Wootric
import com.calberio.features.Wordline
import com.calberio.features.app.IDFM
import com.calberio.features.app.IDFMJo
import com.calberio.features.app.Sytral
import com.calberio.features.hasFeature
import com.calberio.instantbase.actions.koin.ActionsModule
import com.calberio.instantbase.rocket.rocketModule
import com.calberio.menu.bottommenu.koin.bottomMenuModule
import com.calberio.menu.settings.settingsModule
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.proximity.koin.proximityModule
import com.calberio.repository.searchplace.koin.placeModule
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.toggling.koin.togglingModule
import com.`is`.android.domain.alerting.alertingModule
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.geovelo.geoveloModule
import com.`is`.android.koin.remoteDataSourceModule
import com.`is`.android.views.mainActivityModule
import com.`is`.android.views.disruptions.disruptionModule
import com.`is`.android.views.disruptions.boards.disruptionsBoardsModule
import com.`is`.android.views.favorites.koin.favoriteViewsModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import com.`is`.android.views.guiding.guidingModule
import com.`is`.android.views.home.koin.bottomSheetModule
import com.`is`.android.views.home.koin.journeysModule
import com.`is`.android.views.home.koin.mapLineModule
import com.`is`.android.views.launchnews.launchNewsModule
import com.`is`.android.views.othermodes.koin.otherModesModule
import com.`is`.android.views.passwordreset.updatePasswordModule
import com.`is`.android.views.passwordreset.passwordchanged.passwordChangedModule
import com.`is`.android.views.ridesharing.rideSharingModule
import com.`is`.android.views.roadmapv2.roadMapModule
import com.`is`.android.views.schedules.scheduleModule
import com.`is`.android.views.schedules.airports.flightsModule
import com.`is`.android.views.schedules.favoritesv2.favoriteNextDepartureModule
import com.`is`.android.views.serveractionviews.serverActionViewModules
import com.`is`.android.views.thematicmap.thematicMapModule
import com.`is`.android.views.usefullinks.usefulLinkModule
import com.`is`.android.views.user.userModule

import org.koin.core.module.Module

/**
 * Build the full set of koin modules to inject.
 * Contains :
 * - Default and core modules, required by the app
 * - Feature based modules, requiring activation
 * - App based modules, requiring activation
 */
fun collectModulesForInjection(context: Context): List<Module> {

  // Instantiates the KoinModuleInterface class named by this string
  fun String.classAsKoinModule() = (Class.forName(this).newInstance() as KoinModuleInterface).koinModules()

  // Maps each feature to its module list, then flattens them in argument order. An entry with a
  // null koinModule yields nothing, even if it is always present. For example, three features
  // whose lists hold 2, 0 and 1 modules give 3 modules.
  fun getKoinModules(vararg features: Feature.FeatureInfo): List<Module> =
    features.map { feature ->
      val classPath = feature.koinModule ?: return@map emptyList()
      // Either condition is enough. An always-present feature is loaded even when hasFeature
      // returns false for it.
      if (context.hasFeature(feature) || feature.isAlwaysPresent) {
        // Class.forName throws if the class is not on the runtime classpath. newInstance needs a
        // public no-argument constructor. The cast throws if the class does not implement
        // KoinModuleInterface. Any of these failures propagates out of collectModulesForInjection.
        classPath.classAsKoinModule()
      } else {
        // An inactive feature contributes an empty list, so flatten simply skips it.
        emptyList()
      }
    }.flatten()

  // Always included, whatever features are active. The ActionsModule entry creates a new instance
  // each time this runs and spreads its modules into the list in place.
  fun defaultModules(): List<Module> = listOf(
    coreModule,
    sdkTagManagerModule,
    appModule,
    favoriteModule,
    remoteDataSourceModule,
    mainActivityModule,
    userModule,
    roadMapModule,
    settingsModule,
    launchNewsModule,
    disruptionModule,
    favoriteNextDepartureModule,
    bottomSheetModule,
    journeysModule,
    updatePasswordModule,
    passwordChangedModule,
    guidingModule,
    geoveloModule,
    disruptionsBoardsModule,
    usefulLinkModule,
    scheduleModule,
    flightsModule,
    thematicMapModule,
    proximityModule,
    placeModule,
    bottomMenuModule,
    rocketModule,
    mapLineModule,

    transportModule,
    rideSharingModule,
    favoriteViewsModule,
    otherModesModule,
    legacyFavoritesModule,
    alertingModule,
    togglingModule,
    *ActionsModule().koinModules().toTypedArray(),
    designModule,
  )

  // Combines module collections with plus, keeping each one's internal order.
  fun defaultComposedModules(): List<Module> = (
    coreModules +
      networkModules +
      biCollectorModule +
      serverActionViewModules
    )

  /**
   * Modules needed for HomeAroundMe feature.
   */
  fun homeAroundMeKoinModules() = when {
    // This check comes first, so a disabled HomeAroundMe yields no modules even when
    // HomeAroundMe.MapCluster is reported active.
    context.hasFeature(HomeAroundMe).not() -> emptyList()
    // When MapCluster is active, the cluster module class is loaded instead of the map module
    // class, never both.
    context.hasFeature(HomeAroundMe.MapCluster) -> {
      "com.calberio.homearoundme.koin.HomeAroundMeClusterModule".classAsKoinModule()
    }
    else -> {
      "com.calberio.homearoundme.koin.HomeAroundMeMapModule".classAsKoinModule()
    }
  }

  /**
   * Modules needed for activated features.
   */
  fun featureModules() = getKoinModules(
    Authentication,
    HomeAroundMe,
    Maas,
    Search,
    MaasPro,
    Route,
    Wootric,
    Recognizer,
    Ridesharing,
    MarketplaceFeature,
    Payment,
    Wordline,

    Ticketing.Core,
    Ticketing.QRCode,
    Ticketing.Geofence,
    Ticketing.Nfc,
    Ticketing.Airweb,
    Ticketing.ExternalTicketing,

    Dashboard,
    NotificationFeature,

    *Google.features,
    *Huawei.features,
    *Mixpanel.features,
    SqlCipher,
    BranchFeature,
    Schedules,
    *Batch.features,
    PaymentLyraFeature,
    Menu,
    PrivacyPolicy,
    UnleashFeature,
    Contentsquare,
    Matomo,
    StoreWeb,
    ArWeMap,
  )

  /**
   * Modules needed for specific app flavors.
   */
  fun appModules() = getKoinModules(
    IDFM,
    IDFMJo,
    Sytral,
  )

  // The final list is ordered as follows: defaults, composed defaults, HomeAroundMe, features,
  // then app flavors. Nothing here removes duplicates, so a module reached by two paths appears
  // twice.
  return buildList {
    addAll(defaultModules())
    addAll(defaultComposedModules())
    // The HomeAroundMe feature is also passed to featureModules below, so its own koinModule
    // entry, if any, is added there separately from this map choice.
    addAll(homeAroundMeKoinModules())
    // Only features listed in featureModules are considered. A feature missing from that list
    // contributes nothing, even if hasFeature reports it active.
    addAll(featureModules())
    // App-flavor entries go through the same enable check as features, so a build normally gets
    // only the flavor modules the context reports active.
    addAll(appModules())
  }
}
