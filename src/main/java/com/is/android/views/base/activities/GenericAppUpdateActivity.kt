/*
 * Builds a full-screen page whose mode comes from one intent extra. Maintenance mode shows its own
 * texts and an optional web page. Update mode shows its texts and a button to the store. The
 * companion factories build intents that clear the current task, so this activity becomes the only
 * screen. Back then finishes the whole affinity instead of returning to an earlier screen.
 */
package com.`is`.android.views.base.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.`is`.android.R

/**
 * The page that stands in for the whole app when remote config asks for it: the update page
 * (a button to the store) or the maintenance page (its web page, when a URL is given). Back
 * leaves the app.
 */
class GenericAppUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.generic_app_update_activity)
        // Any mode other than MAINTENANCE, including a missing extra, gives the update page.
        val maintenance = intent.getStringExtra(EXTRA_MODE) == MODE_MAINTENANCE
        val title = findViewById<TextView>(R.id.app_update_title)
        val message = findViewById<TextView>(R.id.app_update_message)
        val button = findViewById<Button>(R.id.app_update_button)
        val webView = findViewById<WebView>(R.id.app_update_web_view)
        if (maintenance) {
            title.setText(R.string.start_maintenance_title)
            message.setText(R.string.start_maintenance_message)
            button.visibility = View.GONE
            // A null or blank URL leaves the web view as the layout sets it, so only the title and
            // message change.
            intent.getStringExtra(EXTRA_URL)?.takeIf { it.isNotBlank() }?.let {
                webView.visibility = View.VISIBLE
                webView.loadUrl(it)
            }
        } else {
            title.setText(R.string.start_app_update_title)
            message.setText(R.string.start_app_update_message)
            button.setOnClickListener { openStore() }
        }
        // The callback is enabled from the start and tied to this activity. Back therefore never
        // reaches an earlier screen, and finishAffinity closes every activity of this task.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAffinity()
            }
        })
    }

    private fun openStore() {
        try {
            // The market scheme targets the store app. When no activity handles it, the web store
            // page for the same package id is opened instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        const val EXTRA_MODE = "mode"
        const val EXTRA_URL = "url"
        const val MODE_UPDATE = "UPDATE"
        const val MODE_MAINTENANCE = "MAINTENANCE"

        /**
         * CLEAR_TASK takes effect only together with NEW_TASK. Together they remove every activity
         * of the task before this one starts.
         */
        fun updateIntent(context: Context): Intent =
            Intent(context, GenericAppUpdateActivity::class.java)
                .putExtra(EXTRA_MODE, MODE_UPDATE)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        /**
         * A null url is stored as a null extra and read back as null, which gives the maintenance
         * page without a web page.
         */
        fun maintenanceIntent(context: Context, url: String?): Intent =
            Intent(context, GenericAppUpdateActivity::class.java)
                .putExtra(EXTRA_MODE, MODE_MAINTENANCE)
                .putExtra(EXTRA_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
