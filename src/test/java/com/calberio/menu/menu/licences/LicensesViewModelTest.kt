package com.calberio.menu.menu.licences

import com.calberio.sdktagmanager.SDKTagManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12: the open-source licences screen. */
@RunWith(RobolectricTestRunner::class)
class LicensesViewModelTest {

    private val licenses = LicensesViewModel(SDKTagManager { null }).licenses.value

    @Test
    fun apacheLibrariesShowTheWholeNoticeWithItsLink() {
        val retrofit = licenses.single { it.title == "Retrofit" }
        assertEquals("https://github.com/square/retrofit", retrofit.link.toString())
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", retrofit.licenseLink.toString())
        assertTrue(retrofit.licenseHead.startsWith("Licensed under the Apache License"))
        assertTrue(retrofit.licenseFoot!!.contains("AS IS"))
    }

    @Test
    fun otherLicencesShowOnlyTheirText() {
        val junit = licenses.single { it.title == "JUnit" }
        assertTrue(junit.licenseHead.contains("ECLIPSE PUBLIC LICENSE"))
        assertNull(junit.licenseLink)
        assertNull(junit.licenseFoot)
    }

    @Test
    fun theListKeepsItsWrittenOrder() {
        assertEquals("AdapterDelegates", licenses.first().title)
        assertEquals("AndroidX Espresso library", licenses.last().title)
    }
}
