package com.calberio.core.util

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities.
 */
open class CoreActivity : AppCompatActivity()
