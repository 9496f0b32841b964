/*
 * Reads the bundled menu JSON from the app assets and turns it into a response object, either
 * synchronously in the first shape or on the IO dispatcher in the V2 shape. Both methods first
 * check the asset folder listing. They then read the whole file into one buffer, decode it as
 * UTF-8 and hand it to Gson, and any failure along the way is logged and becomes null.
 */
package com.calberio.repository.menu

import android.content.res.Resources
import com.google.gson.Gson
import com.calberio.log.Timber
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MenuLocalDataSource(
    private val resources: Resources
) {
    fun getMenuItems(): MenuItemsResponse? {
        try {
            val fileName = "json/menu.json"
            // Listing the folder first lets a missing file end in an info log and a null result
            // instead of an exception from open.
            val assetsListFolder = resources.assets.list("json")

            if (assetsListFolder == null || !assetsListFolder.contains("menu.json")) {
                Timber.i("Could not load json asset $fileName: not in folder.")
                return null
            }

            return resources.assets.open(fileName).use { inputStream ->
                val size = inputStream.available()
                val buffer = ByteArray(size)
                // An empty asset gives size 0, so read on a zero-length buffer returns 0 and the
                // method returns null rather than parsing an empty string.
                if (inputStream.read(buffer) <= 0) {
                    Timber.i("Could not load json assets $fileName: couldn't read.")
                    null
                } else {
                    val json = String(buffer, Charset.forName("UTF-8"))

                    val gson = Gson()
                    gson.fromJson(json, MenuItemsResponse::class.java)
                }
            }
        } catch (throwable: Throwable) {
            // Catches every Throwable, including Gson parse errors, so callers see either a parsed
            // object or null.
            Timber.w(throwable)
            return null
        }
    }

    /**
     * Runs the same steps as getMenuItems but on Dispatchers.IO, so the caller's thread does not
     * block on asset I/O, and parses into the V2 type instead.
     */
    suspend fun getV2MenuItems(): MenuItemsResponseV2? = withContext(Dispatchers.IO) {
        try {
            val fileName = "json/menu.json"
            val assetsListFolder = resources.assets.list("json")

            if (assetsListFolder == null || !assetsListFolder.contains("menu.json")) {
                Timber.i("Could not load json asset $fileName: not in folder.")
                return@withContext null
            }

            return@withContext resources.assets.open(fileName).use { inputStream ->
                val size = inputStream.available()
                val buffer = ByteArray(size)
                if (inputStream.read(buffer) <= 0) {
                    Timber.i("Could not load json assets $fileName: couldn't read.")
                    null
                } else {
                    val json = String(buffer, Charset.forName("UTF-8"))

                    val gson = Gson()
                    gson.fromJson(json, MenuItemsResponseV2::class.java)
                }
            }
        } catch (throwable: Throwable) {
            Timber.w(throwable)
            return@withContext null
        }
    }
}
