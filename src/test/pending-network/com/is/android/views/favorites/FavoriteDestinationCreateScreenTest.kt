package com.`is`.android.views.favorites

import android.app.Application
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.coreModule
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.repository.core.koin.coreModules
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.R
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.views.favorites.favoritedestinations.FavoriteDestinationCreateActivity
import com.`is`.android.views.favorites.favoritedestinations.FavoriteDestinationIconsLayout
import com.`is`.android.views.favorites.koin.favoriteViewsModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Favourite places (job 36): the add screen opened for a given icon keeps that icon and offers no save before a place is chosen. */
@RunWith(RobolectricTestRunner::class)
class FavoriteDestinationCreateScreenTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + favoriteModule + legacyFavoritesModule + favoriteViewsModule + module {
                single { SDKTagManager { null } }
                single { PaulAlerts() }
                single { OkHttpClient() }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun anIconGivenByTheCallerIsKeptAndNothingCanBeSavedWithoutAPlace() {
        val intent = FavoriteDestinationCreateActivity.getIntent(app, null)
            .putExtra(FavoriteDestinationCreateActivity.INTENT_MODE, FavoriteDestinationCreateActivity.ADD)
            .putExtra(FavoriteDestinationCreateActivity.SELECTED_ICON, FavoritePlace.Icon.WORK.name)
        val activity = Robolectric.buildActivity(FavoriteDestinationCreateActivity::class.java, intent).setup().get()

        val icons = activity.findViewById<FavoriteDestinationIconsLayout>(R.id.favorites_icons)
        assertEquals(FavoritePlace.Icon.WORK, icons.typeFavoriteSelected)
        assertFalse(icons.getChildAt(0).isEnabled)
        assertFalse(activity.findViewById<Button>(R.id.buttonValid).isEnabled)
    }
}
