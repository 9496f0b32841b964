/*
 * Runs under Robolectric to check two build properties. This package's R and the com.calberio.maas
 * R must give title the same id, and that id must resolve to the entry name title. keyAsFlow must
 * deliver a key's written value.
 */
package com.`is`.android

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.util.keyAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The build: resources compiled by aapt keep the first commit's ids, and first-commit code runs on them. */
@RunWith(RobolectricTestRunner::class)
class BuildTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun handKeptIdsReachTheCompiledResources() {
        assertEquals(R.id.title, com.calberio.maas.R.id.title)
        assertEquals("title", context.resources.getResourceEntryName(com.calberio.maas.R.id.title))
    }

    @Test
    fun preferenceFlowFollowsItsKey() = runBlocking {
        val prefs = context.getSharedPreferences("build", Context.MODE_PRIVATE)
        // The flow is created before the edit with the default none; the unrelated key other is
        // written in the same commit, and the first value taken must still be set.
        val flow = prefs.keyAsFlow("k", "none", String::class)
        prefs.edit().putString("other", "x").putString("k", "set").commit()
        assertEquals(listOf("set"), flow.take(1).toList())
    }
}
