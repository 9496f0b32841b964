package com.calberio.menu.menu.licences

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.calberio.sdktagmanager.SDKTagManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The list depends only on the constants below. Each new instance therefore produces the same
 * titles and texts but fresh UUIDs, so items from two instances are unequal under data-class
 * equality.
 */
class LicensesViewModel(val sdkTagManager: SDKTagManager) : ViewModel() {

    /**
     * Backing state, seeded with an empty list because a MutableStateFlow needs an initial value.
     * It must stay declared above the init block. Kotlin runs property initializers and init
     * blocks in source order, so moving it below would make init read a field that is still null.
     */
    private val _licenses = MutableStateFlow(listOf<LicenseItem>())
    /**
     * Returns the same MutableStateFlow instance on every call, typed as StateFlow, which offers
     * no value setter or update to callers.
     */
    val licenses: StateFlow<List<LicenseItem>>
        get() = _licenses

    /**
     * Runs once per instance during construction, before any caller can reach licenses. The list
     * is built synchronously here, not in a coroutine.
     */
    init {
        // update applies the lambda atomically and may rerun it if another writer races. The
        // lambda ignores the current (empty) value and always returns a freshly built list, so
        // rerunning it has no side effect beyond drawing new UUIDs.
        _licenses.update {
            listOf(
                // Sources
                apacheLicense(
                    title = "AdapterDelegates",
                    copyright = "Copyright 2015 Jan Placeholder",
                    "https://github.com/sockeqwe/AdapterDelegates"
                ),
                apacheLicense(
                    title = "Firebase Android",
                    copyright = "Copyright 2017 Google Inc",
                    "https://github.com/firebase/firebase-android-sdk"
                ),
                apacheLicense(
                    title = "Google Play services Plugins",
                    copyright = "Copyright 2017 Google Inc",
                    "https://github.com/google/play-services-plugins"
                ),
                apacheLicense(
                    title = "Decorator",
                    copyright = "Copyright 2020 Cabriole",
                    "https://github.com/cabriole/Decorator"
                ),
                apacheLicense(
                    title = "Gson",
                    copyright = "Copyright 2008 Google Inc",
                    "https://github.com/google/gson"
                ),
                LicenseItem(
                    title = "JUnit",
                    copyright = "Eclipse Public License - v 1.0",
                    link = Uri.parse("https://github.com/junit-team/junit4"),
                    licenseHead = eclipseLicense
                ),
                apacheLicense(
                    title = "Koin",
                    copyright = "Copyright 2017 Pierre SAMPLE, Marc EXEMPLE",
                    "https://github.com/InsertKoinIO/koin"
                ),
                apacheLicense(
                    title = "Kotlin",
                    copyright = "Copyright 2010-2018 JetBrains s.r.o.",
                    "https://github.com/JetBrains/kotlin"
                ),
                apacheLicense(
                    title = "Kotlin coroutines",
                    copyright = "Copyright 2016-2024 JetBrains s.r.o. and Kotlin Programming Language contributors.",
                    "https://github.com/Kotlin/kotlinx.coroutines"
                ),
                apacheLicense(
                    title = "Mockk",
                    copyright = "Copyright [2017] [github.com/mockk]",
                    "https://github.com/mockk/mockk"
                ),
                apacheLicense(
                    title = "Kotest",
                    copyright = "Copyright [2016] [sample-dev]",
                    "https://github.com/kotest/kotest"
                ),
                apacheLicense(
                    title = "Material Components for Android",
                    copyright = "Copyright 2017 Google Inc",
                    "https://github.com/material-components/material-components-android"
                ),
                apacheLicense(
                    title = "Mixpanel",
                    copyright = "Copyright 2018 Mixpanel, Inc.",
                    "https://github.com/mixpanel/mixpanel-android"
                ),
                apacheLicense(
                    title = "OkHttp",
                    copyright = "Copyright 2013 Square, Inc.",
                    "https://github.com/square/okhttp"
                ),
                apacheLicense(
                    title = "Retrofit",
                    copyright = "Copyright 2013 Square, Inc.",
                    "https://github.com/square/retrofit"
                ),
                apacheLicense(
                    title = "Timber",
                    copyright = "Copyright 2013 Sam Sample",
                    "https://github.com/JakeWharton/timber"
                ),
                apacheLicense(
                    title = "QRGen",
                    copyright = "Copyright 2018 devsample",
                    "https://github.com/kenglxn/QRGen"
                ),
                apacheLicense(
                    title = "Coil",
                    copyright = "Copyright 2021 Coil Contributors",
                    "https://github.com/coil-kt/coil"
                ),
                apacheLicense(
                    title = "Lottie",
                    copyright = "Copyright 2021 Lottie Contributors",
                    "https://github.com/airbnb/lottie-android"
                ),
                apacheLicense(
                    title = "Accompanist",
                    copyright = "Copyright 2005-2011 The Android Open Source Project",
                    "https://github.com/google/accompanist"
                ),

                // Build plugins
                LicenseItem(
                    title = "Gradle Play Publisher",
                    copyright = "Copyright (c) 2014 Chris Sample, Copyright (c) 2014 Bo Example, Copyright (c) 2018 Alex Demo",
                    link = Uri.parse("https://github.com/Triple-T/gradle-play-publisher"),
                    licenseHead = mitLicense,
                ),
                apacheLicense(
                    title = "Kotlinter",
                    copyright = "Copyright 2021 exampleuser",
                    "https://github.com/jeremymailen/kotlinter-gradle"
                ),
                apacheLicense(
                    title = "Dependency Check Gradle",
                    copyright = "Copyright (c) 2015 Lee Sample. All Rights Reserved",
                    "https://github.com/dependency-check/dependency-check-gradle"
                ),

                apacheLicense(
                    title = "Store 4",
                    copyright = "Copyright (c) 2019 Dropbox, Inc.",
                    "https://github.com/dropbox/Store"
                ),
                apacheLicense(
                    title = "Turbine",
                    copyright = "Copyright 2018 Square, Inc.",
                    "https://github.com/cashapp/turbine"
                ),

                // AndroidX
                apacheLicense(
                    title = "AndroidX Core library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-core-release"
                ),
                apacheLicense(
                    title = "AndroidX Compose library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-main/compose"
                ),
                apacheLicense(
                    title = "AndroidX Glance",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-glance-release"
                ),
                apacheLicense(
                    title = "AndroidX Annotation library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-annotation-release"
                ),
                apacheLicense(
                    title = "AndroidX Palette library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/"
                ),
                apacheLicense(
                    title = "AndroidX Exifinterface library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-exifinterface-release"
                ),
                apacheLicense(
                    title = "AndroidX Dynamic animation library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/"
                ),
                apacheLicense(
                    title = "AndroidX Media library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-media-release"
                ),
                apacheLicense(
                    title = "AndroidX Arch library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-arch-core-release"
                ),
                apacheLicense(
                    title = "AndroidX Fragment library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-fragment-release"
                ),
                apacheLicense(
                    title = "AndroidX AppCompat library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-appcompat-release"
                ),
                apacheLicense(
                    title = "AndroidX Activity library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-activity-release"
                ),
                apacheLicense(
                    title = "AndroidX RecyclerView library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-recyclerview-release"
                ),
                apacheLicense(
                    title = "AndroidX Preference library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/"
                ),
                apacheLicense(
                    title = "AndroidX ConstraintLayout library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/"
                ),
                apacheLicense(
                    title = "AndroidX SupportV4 library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/"
                ),
                apacheLicense(
                    title = "AndroidX Lifecycle extensions library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-lifecycle-release"
                ),
                apacheLicense(
                    title = "AndroidX Lifecycle livedata library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-lifecycle-release"
                ),
                apacheLicense(
                    title = "AndroidX Lifecycle viewmodel library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-lifecycle-release"
                ),
                apacheLicense(
                    title = "AndroidX Room library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-room-release"
                ),
                apacheLicense(
                    title = "AndroidX DataStore",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-datastore-release"
                ),
                apacheLicense(
                    title = "AndroidX Test library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/"
                ),
                apacheLicense(
                    title = "AndroidX Savedstate library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-savedstate-release"
                ),
                apacheLicense(
                    title = "AndroidX Transition library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/+/refs/heads/androidx-transition-release"
                ),
                apacheLicense(
                    title = "AndroidX Espresso library",
                    copyright = ANDROID_OPEN_SOURCE_PROJECT,
                    "https://android.googlesource.com/platform/frameworks/support/"
                ),
            )
        }
    }

    private fun apacheLicense(
        title: String,
        copyright: String,
        link: String,
    ) = LicenseItem(
        title = title,
        copyright = copyright,
        link = Uri.parse(link),
        licenseHead = apacheLicenseHead,
        licenseLink = Uri.parse(apacheLicenseLink),
        licenseFoot = apacheLicenseFoot,
    )

    /**
     * The companion is initialized with the class, before any instance's init block runs, so these
     * texts are ready when the list is built. Being const, they are also inlined at each use.
     */
    companion object {
        // Used only as the JUnit entry's head text. That entry gets no license link or foot, so
        // this string is the whole license text shown for it.
        private const val eclipseLicense =
            "THE ACCOMPANYING PROGRAM IS PROVIDED UNDER THE TERMS OF THIS ECLIPSE PUBLIC LICENSE (\"AGREEMENT\"). ANY USE, REPRODUCTION OR DISTRIBUTION OF THE PROGRAM CONSTITUTES RECIPIENT'S ACCEPTANCE OF THIS AGREEMENT."
        // Head text for every apacheLicense entry. It ends mid-sentence with "at", leading into
        // apacheLicenseLink, which every such entry also carries.
        private const val apacheLicenseHead =
            "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this file except in compliance with the License. You may obtain a copy of the License at"
        // Kept as a plain string and parsed into a new Uri inside apacheLicense, once per entry.
        private const val apacheLicenseLink = "https://www.apache.org/licenses/LICENSE-2.0"
        // Foot text that follows the link in every apacheLicense entry. Directly built entries
        // have null in its place.
        private const val apacheLicenseFoot =
            "Unless required by applicable law or agreed to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for the specific language governing permissions and limitations under the License."
        private const val ANDROID_OPEN_SOURCE_PROJECT =
            "Copyright 2005-2011 The Android Open Source Project"
        // Head text for the Gradle Play Publisher entry only, which, like the JUnit entry, gets no
        // link or foot. Its paragraphs are separated by blank lines written as \n\n, and it ends
        // with a trailing newline. A renderer that keeps line breaks will show those gaps and the
        // extra final line.
        private const val mitLicense =
            "You are hereby granted a non-exclusive, worldwide, royalty-free license to use, copy, modify, and distribute this software in source code or binary form for use in connection with the web services and APIs provided by Facebook.\n" +
                    "\n" +
                    "As with any software that integrates with the Facebook platform, your use of this software is subject to the Facebook Developer Principles and Policies [https://developers.facebook.com/policy/]. This copyright notice shall be included in all copies or substantial portions of the software.\n" +
                    "\n" +
                    "THE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE AND NONINFRINGEMENT. IN NO EVENT SHALL THE AUTHORS OR COPYRIGHT HOLDERS BE LIABLE FOR ANY CLAIM, DAMAGES OR OTHER LIABILITY, WHETHER IN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING FROM, OUT OF OR IN CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE SOFTWARE.\n"
    }
}
