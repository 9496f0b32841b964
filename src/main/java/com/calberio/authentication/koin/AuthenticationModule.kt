/*
 * Koin wiring for authentication: AuthenticationModules hands the account data module and this
 * feature's module over together. ValidationTarget is a single, so the code-sending and
 * code-confirming use cases share the same recorded target. The use cases are factories, built new
 * for each request, and the view models are scoped by Koin's viewModel DSL. GetUserUseCase is
 * exposed in its interop form, so other features can read the user without depending on this
 * module's types.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.login.LoginUseCase
import com.calberio.authentication.domain.login.LogoutUseCase
import com.calberio.authentication.domain.password.ResetPasswordUseCase
import com.calberio.authentication.domain.register.ConfirmValidationCodeUseCase
import com.calberio.authentication.domain.register.RegisterCredentialsUseCase
import com.calberio.authentication.domain.register.SendValidationCodeUseCase
import com.calberio.authentication.domain.register.ValidationTarget
import com.calberio.authentication.ui.login.LoginViewModel
import com.calberio.authentication.ui.password.linkreset.ResetPasswordLinkViewModel
import com.calberio.authentication.ui.register.DefaultRegistrationFlowDelegate
import com.calberio.authentication.ui.register.RegistrationFlowDelegate
import com.calberio.authentication.ui.register.RegistrationViewModel
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.feature.interop.auth.GetUserUseCase
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.repository.authentication.koin.authRepositoryModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin modules of the Authentication feature (loaded by class name): the account data layer, the
 * sign-in, registration and password-reset use cases and their view models.
 */
class AuthenticationModules : KoinModuleInterface {
    /**
     * Listing both modules here means loading this feature also loads its data layer.
     */
    override fun koinModules(): List<Module> = listOf(authRepositoryModule, authenticationModule)
}

val authenticationModule = module {
    // A single instance, so a code sent in one step is confirmed against the same target in a
    // later step.
    single { ValidationTarget() }
    // A factory, so every RegistrationViewModel gets its own delegate.
    factory<RegistrationFlowDelegate> { DefaultRegistrationFlowDelegate() }
    factory { LoginUseCase(get(), get(), get()) }
    factory { LogoutUseCase(get(), get(), get()) }
    // The resources come from the application context and are used to read validation_mode.
    factory { SendValidationCodeUseCase(get(), androidContext().resources, get()) }
    factory { ConfirmValidationCodeUseCase(get(), get()) }
    factory { RegisterCredentialsUseCase(get(), get(), get()) }
    factory { ResetPasswordUseCase(get()) }
    // The signed-in user as the other features read it (MaaS operator pages, menu, subscriptions).
    factory { get<UserRepository>().let { users -> GetUserUseCase { users.getUser() } } }
    // Each get() is resolved by the type of the parameter in its position.
    viewModel { RegistrationViewModel(androidContext(), get(), get(), get(), get(), get(), get()) }
    viewModel { ResetPasswordLinkViewModel(get(), get()) }
    viewModel { LoginViewModel(get()) }
}
