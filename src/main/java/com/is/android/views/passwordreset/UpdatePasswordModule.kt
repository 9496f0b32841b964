package com.`is`.android.views.passwordreset

import org.koin.dsl.module

/**
 * Password update screen of the legacy account. Its screen classes are not part of this program,
 * so the module declares nothing; password reset by link is in the Authentication feature
 * (ResetPasswordLinkViewModel).
 */
val updatePasswordModule = module { }
