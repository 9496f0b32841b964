/*
 * Keeps one process-wide instance that gathers shared app state and services: Koin-injected
 * managers and clients, lazily built managers, the last known device position and cached trip
 * searches. Assigning a location also updates currentPlace and the inBounds flag, which is checked
 * against the current network's bounds. Retrofit services are built lazily through
 * createWebService, and each one gets an interceptor that adds the user's position to every
 * request URL. Construction reads the injected context, so Koin must already provide a Context
 * before the first get() or init() call.
 */
package com.`is`.android

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.location.Location
import android.util.SparseArray
import androidx.core.util.Pair
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.instantbase.model.Place
import com.calberio.instantbase.model.locations.BikePark
import com.calberio.instantbase.model.mapper.JsonMapper
import com.calberio.instantbase.model.responses.JourneysReponse
import com.calberio.instantbase.model.trip.TripParameter
import com.calberio.instantbase.model.trip.results.step.PrivateBikeStep
import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface
import com.calberio.log.Timber
import com.calberio.maps.google.ext.toModel
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.util.safeProceed
import com.`is`.android.data.local.InstantDatabaseHelper
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.data.remote.InstantService
import com.`is`.android.data.remote.UserService
import com.`is`.android.domain.disruptions.LinesDisruptionManager
import com.`is`.android.domain.network.location.airport.AirportManager
import com.`is`.android.domain.network.location.bikesharingstation.BikeSharingStationManager
import com.`is`.android.domain.network.location.carsharingstation.CarSharingStationManager
import com.`is`.android.domain.network.location.line.LineManager
import com.`is`.android.domain.network.location.parks.ParkManager
import com.`is`.android.domain.network.location.stop.StopAreaManager
import com.`is`.android.domain.poi.POIManager
import com.`is`.android.domain.trip.lastsearch.LastTripSearchManager
import com.`is`.android.domain.user.datasource.UserManager
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.tools.Tools
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

@Deprecated(message = "Never use this class again")
class Contents : KoinComponent {
    companion object {
        /**
         * Holds the shared instance; get() creates it on demand and init() replaces it.
         */
        private var instance: Contents? = null

        @JvmStatic
        @Synchronized
        fun get(): Contents {
            // Synchronized, so concurrent first callers end up sharing one instance instead of
            // each building their own.
            if (instance == null) instance = Contents()
            return instance!!
        }

        @JvmStatic
        fun init() {
            if (instance != null) instance = null
            // A fresh instance is always built, so code that kept the old reference from get()
            // keeps the old cached trips, location and already-built services.
            instance = Contents()
        }
    }

    val appNetworkManager: AppNetworkManager by inject()

    /**
     * Read through on every access, so it follows whichever network the manager holds now, not one
     * fixed at construction.
     */
    val network: AppNetwork
        get() = appNetworkManager.network

    val lineManager: LineManager by inject()

    /**
     * Each lazy manager is built on first access and reused afterwards.
     */
    val parkManager: ParkManager by lazy { ParkManager() }

    val poiManager: POIManager by lazy { POIManager() }

    val bikeSharingStationManager: BikeSharingStationManager by lazy { BikeSharingStationManager() }

    val carSharingStationManager: CarSharingStationManager by lazy { CarSharingStationManager() }

    val airportManager: AirportManager by lazy { AirportManager() }

    @Deprecated("")
    var location: Location? = null
        set(value) {
            // A null assignment is ignored, so the last known location survives and can never be
            // cleared through this setter.
            if (value == null) return
            if (field == null) field = Location("NULL")
            field = value

            val name = context.resources.getString(com.calberio.core.R.string.mypos)

            val positionLocation = Place()
            positionLocation.lat = field!!.latitude
            positionLocation.lon = field!!.longitude
            positionLocation.name = name

            // The existing Place is changed in place rather than replaced, so anyone holding that
            // same object sees the new coordinates and label.
            if (currentPlace != null) {
                currentPlace?.lat = positionLocation.lat
                currentPlace?.lon = positionLocation.lon
                currentPlace?.name = name
            } else {
                currentPlace = positionLocation
            }

            // inBounds is only recomputed here, so it reflects the last non-null location and
            // stays false until one is set.
            inBounds = appNetworkManager.network.bounds.contains(positionLocation.position.toModel())
        }

    private var inBounds = false

    var currentPlace: Place? = null
        /**
         * Only the location setter assigns it.
         */
        private set

    var rideSharingJourneySelected: JourneysReponse? = null

    var privateBikeStep: PrivateBikeStep? = null
    var bikePark: BikePark? = null

    var tripParameters: TripParameter? = null
    var stand: TimelineStandInterface? = null

    private val context: Context by inject()

    private val defaultSharedPref: SharedPreferences by inject()

    private lateinit var publicOauthToken: String

    @Deprecated("")
    fun setLegacyLocation(location: com.calberio.location.model.Location?) {
        // A null legacy location maps to null, which the setter then ignores; otherwise only the
        // listed fields are copied onto a new platform Location.
        this.location = location?.let {
            Location("DEFAULT").apply {
                latitude = it.latitude
                longitude = it.longitude
                altitude = it.altitude
                elapsedRealtimeNanos = it.elapsedRealtimeNanos
                accuracy = it.accuracy
                bearing = it.bearing
            }
        }
    }

    @Deprecated("")
    fun inBounds(): Boolean {
        return inBounds
    }

    @Deprecated("")
    fun isLocationNewer(interval: Long): Boolean = location?.let {
        // Compares the fix's age in milliseconds with the interval; e.g. a fix taken 10,000 ms ago
        // with interval 15,000 gives true, and no location gives false.
        System.currentTimeMillis() - it.time <= interval
    } ?: false

    init {
        // Init blocks run in declaration order with the property initializers, and the context
        // delegate above already exists, so context resolves here.
        Parameters.init(context)
    }

    @get:Synchronized
    val database by lazy { InstantDatabaseHelper(context) }

    private val requestInterceptorInstantServices = Interceptor { chain ->
        val original = chain.request()

        // Tools.positionForWs() is called for each request, so every call carries the position as
        // it is when the request is sent.
        val url = original.url.newBuilder().addQueryParameter("userlatlon", Tools.positionForWs())
        val request = original.newBuilder()
            .url(url.build())
            .build()

        chain.safeProceed(request)
    }

    @Deprecated("Access to instantService via Contents is deprecated")
    val instantService: InstantService by lazy { createWebService<InstantService>(Parameters.getUserServerAddress(context) + "InstantCore/v1/") }

    @Deprecated("Access to instantService2 via Contents is deprecated")
    val instantServicev2: InstantService by lazy { createWebService<InstantService>(Parameters.getUserServerAddress(context) + "InstantCore/v2/") }

    @Deprecated("Access to instantService3 via Contents is deprecated")
    val instantServicev3: InstantService by lazy { createWebService<InstantService>(Parameters.getUserServerAddress(context) + "InstantCore/v3/") }

    @Deprecated("Access to userService via Contents is deprecated")
    val userService: UserService by lazy { createWebService<UserService>(Parameters.getUserServerAddress(context) + "InstantUser/v1/") }

    val instantCoreService: InstantCoreService by inject()

    /**
     * Lazy, so fusedLocationClient and coreService, which are declared further down, are only read
     * after construction has finished.
     */
    val stopAreaManager: StopAreaManager by lazy { StopAreaManager(fusedLocationClient, coreService) }

    /** Methode generique pour créer un service web */
    private inline fun <reified T : Any> createWebService(url: String): T {
        // Needs the injected Context to be the Application, or the cast throws; it starts from the
        // shared client's builder, so the added interceptors do not change that shared client.
        val okHttpClientBuilder = (context as Application).getKoin().get<OkHttpClient>().newBuilder()
        okHttpClientBuilder.addInterceptor(requestInterceptorInstantServices)

        (context as Application).getKoin().getOrNull<Interceptor>(named("flipper"))?.let {
            okHttpClientBuilder.addInterceptor(it)
        }

        Timber.d("${T::class.java} --> $url")
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(JacksonConverterFactory.create(JsonMapper.mapper()))
            .client(okHttpClientBuilder.build())
            // Callbacks on the main thread, as Retrofit gives them on a device, whatever host runs the app.
            .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context))
            .build()

        return retrofit.create(T::class.java)
    }

    /**
     * Keyed by the caller's integer trip type, with one entry for each type.
     */
    private val lastTrips = SparseArray<Pair<TripParameter, JourneysReponse>>()
    // First is last search parameters ; Second is result

    val fusedLocationClient: FusedLocationClient by inject()

    val userManager: UserManager by inject()
    val linesDisruptionManager: LinesDisruptionManager by inject()

    val lastTripSearchManager: LastTripSearchManager by inject()
    private val coreService: InstantCoreService by inject()

    enum class UserRole {
        DRIVER, PASSENGER
    }

    fun clearTripParameters() {
        tripParameters = null
        // Also removes every cached result, so afterwards getLastTrip returns null for any type.
        lastTrips.clear()
    }

    fun hasTrip(): Boolean {
        return tripParameters != null
    }

    fun saveLastTrip(type: Int, tripParameter: TripParameter, result: JourneysReponse) {
        // Putting an entry for a type that is already stored replaces the earlier entry.
        lastTrips.put(type, Pair(tripParameter, result))
    }

    fun getLastTrip(type: Int, tripParameter: TripParameter): JourneysReponse? {
        val last = lastTrips[type]
        // A hit needs the stored parameters to equal the given ones; e.g. after saveLastTrip(1, p,
        // r), getLastTrip(1, p) returns r, while getLastTrip(2, p) or a different p returns null.
        return if (last != null && last.first != null && last.first == tripParameter) last.second else null
    }

    fun darkColor(): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(context.getCompatColor(com.calberio.design.R.color.networkPrimaryColor), hsv)
        // Only the brightness is scaled, so hue and saturation stay the same; e.g. a value of 1.0
        // becomes 0.8 and 0.5 becomes 0.4.
        hsv[2] *= 0.8f  // value component (lumiere)
        return Color.HSVToColor(hsv)
    }
}
