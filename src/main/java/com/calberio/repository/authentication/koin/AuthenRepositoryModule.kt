/*
 * Wires the authentication repository layer into Koin: Retrofit services, the remote and local
 * data sources built on them, the Room database, and the repositories and pass use cases on top.
 * The four services built inline each share the HTTP client resolved from the container and take a
 * base URL selected by a BaseUrlString type. Singles are created once, on first request, while the
 * two pass use cases are factories built anew per request. Koin resolves each get() by type, so
 * every dependency needs a matching definition here or in another loaded module.
 */
package com.calberio.repository.authentication.koin

import android.content.Context
import androidx.room.Room
import com.calberio.feature.interop.auth.ResetUserPasses
import com.calberio.feature.interop.auth.SaveUserPasses
import com.calberio.feature.interop.sqlcipher.SqlCipher
import com.calberio.repository.address.api.AddressesService
import com.calberio.repository.authentication.api.ConfigurationService
import com.calberio.repository.authentication.api.KasAccountService
import com.calberio.repository.authentication.api.UserCoreService
import com.calberio.repository.authentication.api.UserService
import com.calberio.repository.authentication.data.AuthenticationDatabase
import com.calberio.repository.authentication.data.ConfigurationRemoteDataSource
import com.calberio.repository.authentication.data.DefaultUserConfigurationRepository
import com.calberio.repository.authentication.data.DefaultUserRepository
import com.calberio.repository.authentication.data.UserConfigurationRepository
import com.calberio.repository.authentication.data.UserLocalDataSource
import com.calberio.repository.authentication.data.UserRemoteDataSource
import com.calberio.repository.authentication.data.vehicle.DefaultVehicleRepository
import com.calberio.repository.authentication.data.vehicle.VehicleRemoteDataSource
import com.calberio.repository.authentication.data.vehicle.VehicleRepository
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val authRepositoryModule = module {

    single<ConfigurationService> {
        // The user host serves both ConfigurationService and UserService, while UserCoreService
        // and AddressesService resolve the V3 and ADDRESSES entries instead.
        val baseUrl = get<BaseUrlString.User>().url
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get())
            .build()
            .create(ConfigurationService::class.java)
    }

    single<UserService> {
        val baseUrl = get<BaseUrlString.User>().url
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get())
            .build()
            .create(UserService::class.java)
    }

    single<KasAccountService> {
        // Passes the current scope and the injection parameters, so a caller may supply parameters
        // when requesting this service.
        createKasAccountService(this, it)
    }

    single<UserCoreService> {
        val baseUrl = get<BaseUrlString.V3>().url
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get())
            .build()
            .create(UserCoreService::class.java)
    }

    single<AddressesService> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.ADDRESSES>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get())
            .build()
            .create(AddressesService::class.java)
    }

    single<UserRemoteDataSource> {
        // All six arguments are resolved by type, so swapping constructor parameters of the same
        // type would go unnoticed by Koin.
        UserRemoteDataSource(get(), get(), get(), get(), get(), get())
    }

    single<UserLocalDataSource> {
        UserLocalDataSource(get(), get())
    }

    single<VehicleRemoteDataSource> {
        VehicleRemoteDataSource(get())
    }

    single<ConfigurationRemoteDataSource> {
        ConfigurationRemoteDataSource(get())
    }

    single<AuthenticationDatabase> {
        // getOrNull yields null when no SqlCipher definition is loaded, which leaves the database
        // unencrypted instead of failing startup.
        provideAuthenticationDatabase(androidContext(), getOrNull())
    }

    single<UserConfigurationRepository> {
        DefaultUserConfigurationRepository(get())
    }

    single<UserRepository> {
        DefaultUserRepository(get(), get(), get())
    }

    single<VehicleRepository> {
        DefaultVehicleRepository(get(), get())
    }

    factory<SaveUserPasses> {
        // Fully qualified because the domain class shares its simple name with the imported
        // interop type it is bound to.
        com.calberio.repository.authentication.domain.SaveUserPasses(get<UserRepository>())
    }

    factory<ResetUserPasses> {
        com.calberio.repository.authentication.domain.ResetUserPasses(get<UserRepository>())
    }

}

/**
 * Room's fallbackToDestructiveMigration drops and recreates the tables when the schema version
 * changes without a migration path, so locally stored authentication data is lost on such
 * upgrades.
 */
internal fun provideAuthenticationDatabase(context: Context, sqlCipher: SqlCipher?): AuthenticationDatabase {
    val dbName = "is_authentication_database"
    val builder = Room.databaseBuilder(
        context,
        AuthenticationDatabase::class.java,
        dbName
    )
        .fallbackToDestructiveMigration()
    // Encryption is only applied when a SqlCipher implementation is available
    if (sqlCipher != null) {
        // Runs before build() because it configures the builder, and configuration after build has
        // no effect on the returned database.
        sqlCipher.encrypt(builder, context, dbName, "YOUR_DATABASE_PASSPHRASE")
    }
    return builder.build()
}
