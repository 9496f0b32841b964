package com.calberio.authentication.ui.common.views

data class RegistrationMessage(val message: Int)
