/*
 * Wires e-ticketing into Koin. The database, the Retrofit service, both datasources, both
 * repository delegates and the ticket repository are singles, built on first use and then reused.
 * Use cases, the validation delegate and the parser are new on each request, and view models live
 * as long as their screen. Data goes from the service and the database, through the two
 * datasources, into TicketRepository, which the use cases and view models reach through the
 * container. Arguments are resolved by type with get() only when an instance is built, so the
 * order of the declarations doesn't matter.
 */
package com.calberio.android.eticketing.koin

import androidx.preference.PreferenceManager
import androidx.room.Room
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.TicketingDatabase
import com.calberio.android.eticketing.datasource.EticketingLocalDatasource
import com.calberio.android.eticketing.datasource.EticketingRemoteDatasource
import com.calberio.android.eticketing.datasource.EticketingService
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.GetOrEnrollEticketUserUseCase
import com.calberio.android.eticketing.domain.HasOfflineValidationsUseCase
import com.calberio.android.eticketing.domain.contracts.GetWalletContractsUseCase
import com.calberio.android.eticketing.domain.profile.GetCurrentTicketingProfileNameUseCase
import com.calberio.android.eticketing.domain.profile.GetTicketingProfileListUseCase
import com.calberio.android.eticketing.domain.validations.DefaultValidationDelegate
import com.calberio.android.eticketing.domain.validations.ProvideValidationDataUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.repositories.AuthenticationDelegate
import com.calberio.android.eticketing.repositories.DefaultAuthenticationDelegate
import com.calberio.android.eticketing.repositories.DefaultEvidencesDelegate
import com.calberio.android.eticketing.repositories.EvidencesDelegate
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.buys.BuyTicketsViewModel
import com.calberio.android.eticketing.ui.histories.HistoryViewModel
import com.calberio.android.eticketing.ui.home.EticketingHomeViewModel
import com.calberio.android.eticketing.ui.profile.TicketingProfilesViewModel
import com.calberio.android.eticketing.ui.resumes.ResumeBuyTicketsViewModel
import com.calberio.android.eticketing.ui.validations.ValidTicketsViewModel
import com.calberio.android.eticketing.ui.viewmodel.ValidationActParser
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.feature.interop.bilettique.IPaymentCompleted
import com.calberio.repository.core.util.getStoredServerAddress
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * E-ticketing: the ticketing backend (server address + "ticketing/api/v1/"), the ticketing database
 * ([TicketingDatabase.DATABASE_NAME], with its migrations), the ticket repository, the wallet's use
 * cases and view models, the validation flow, the purchase, the history and the profiles.
 */
val eticketingModule = module {
    // Room upgrades an older installed schema by chaining these steps one version at a time, from
    // 32 up to 46. A stored version outside that chain has no path, and since this builder sets no
    // fallback, opening the database then fails.
    single<TicketingDatabase> {
        Room.databaseBuilder(androidContext(), TicketingDatabase::class.java, TicketingDatabase.DATABASE_NAME)
            .addMigrations(
                TicketingDatabase.MIGRATION_32_33, TicketingDatabase.MIGRATION_33_34, TicketingDatabase.MIGRATION_34_35,
                TicketingDatabase.MIGRATION_35_36, TicketingDatabase.MIGRATION_36_37, TicketingDatabase.MIGRATION_37_38,
                TicketingDatabase.MIGRATION_38_39, TicketingDatabase.MIGRATION_39_40, TicketingDatabase.MIGRATION_40_41,
                TicketingDatabase.MIGRATION_41_42, TicketingDatabase.MIGRATION_42_43, TicketingDatabase.MIGRATION_43_44,
                TicketingDatabase.MIGRATION_44_45, TicketingDatabase.MIGRATION_45_46,
            )
            .build()
    }
    // The base address is read from preferences only when this single is first built, so this
    // service doesn't see a later change to the stored server address while the container lives.
    single<EticketingService> {
        val preferences = PreferenceManager.getDefaultSharedPreferences(androidContext())
        // The suffix is added by plain string concatenation with no separator, so the stored
        // address needs its own trailing slash. The suffix's final slash lets Retrofit resolve
        // relative endpoint paths under it.
        Retrofit.Builder()
            .baseUrl(getStoredServerAddress(preferences, androidContext().resources).plus("ticketing/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create(EticketingService::class.java)
    }
    single { EticketingRemoteDatasource(service = get(), appNetwork = get(), context = androidContext()) }
    single { EticketingLocalDatasource(database = get()) }
    single<EvidencesDelegate> { DefaultEvidencesDelegate() }
    single<AuthenticationDelegate> {
        DefaultAuthenticationDelegate(context = androidContext(), tokenRepository = get(), userRepository = get(), local = get())
    }
    // Because this is a single, the use cases and view models that ask for it share one
    // repository, and through it one local and one remote datasource.
    single {
        TicketRepository(
            local = get(),
            remote = get(),
            tokenRepository = get(),
            sharedPreferences = get(),
            context = androidContext(),
            evidencesDelegate = get(),
            authenticationDelegate = get(),
        )
    }
    factory { GetUserUseCase(userRepository = get()) }
    // Each factory here makes a new instance on every request. The use cases shown hold only their
    // injected references, so each copy still shares the single repository.
    factory { GetOrEnrollEticketUserUseCase(repository = get(), getUser = get()) }
    factory { GetWalletContractsUseCase(repository = get()) }
    factory { GetCurrentTicketingProfileNameUseCase(repository = get()) }
    factory { GetTicketingProfileListUseCase(repository = get(), getUser = get(), preferences = get()) }
    factory { GetOngoingTicketsViewUseCase() }
    factory { HasOfflineValidationsUseCase(repository = get()) }
    factory { ProvideValidationDataUseCase(locationClient = get()) }
    factory { ValidationActParser() }
    // This is a factory, so each view model that asks gets its own delegate, and whatever
    // validation state a delegate holds is not shared between them.
    factory<ValidationDelegate> {
        DefaultValidationDelegate(
            buildValidation = get(),
            parse = get(),
            hasOfflineValidations = get(),
            sdkTagManager = get(),
            getUserUseCase = get(),
        )
    }
    factory { TicketingStateDelegate(repository = get(), tokenRepository = get(), userRepository = get()) }
    // An empty object compiles only if every member of IPaymentCompleted has a default body, so
    // those defaults are what the home view model receives.
    factory<IPaymentCompleted> { object : IPaymentCompleted {} }
    viewModel {
        // hasOfflineValidations here is the resource flag R.bool.has_offline_validation, read when
        // the view model is built, not the use case of the same name bound above.
        EticketingHomeViewModel(
            context = androidContext(),
            stateDelegate = get(),
            getContracts = get(),
            getOrEnrollUser = get(),
            getProfileName = get(),
            ongoingView = get(),
            sdkTagManager = get(),
            hasOfflineValidations = androidContext().resources.getBoolean(R.bool.has_offline_validation),
            getProfiles = get(),
            delegatePaymentCompleted = get(),
        )
    }
    // The screen's ViewModelStore keeps viewModel instances, so a configuration change reuses the
    // instance instead of running this block again.
    viewModel { ValidTicketsViewModel(context = androidContext(), repository = get(), validationDelegate = get()) }
    viewModel { BuyTicketsViewModel(repository = get()) }
    viewModel { ResumeBuyTicketsViewModel(repository = get()) }
    viewModel { HistoryViewModel(repository = get()) }
    viewModel { TicketingProfilesViewModel(getProfiles = get(), repository = get()) }
}

/** Loaded by class name through the Ticketing.Core feature descriptor. */
class ETicketingModule : KoinModuleInterface {
    /**
     * eticketingModule is a top-level val, so each call returns the same Module instance.
     */
    override fun koinModules(): List<Module> = listOf(eticketingModule)
}
