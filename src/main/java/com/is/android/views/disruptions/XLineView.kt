/*
 * A text view that shows an account name and, on click, hands its context and the stored URL to a
 * callback set from outside; the view opens nothing itself.
 */
package com.`is`.android.views.disruptions

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.model.core.data.transport.XLineInfos

/**
 * The X (Twitter) account of a line: its name, which opens the account's page.
 */
class XLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var openUrl: ((Context, String) -> Unit)? = null
    private var url: String? = null

    init {
        // Clicks do nothing until setXLineInfos has given a non-null URL and setOpenUrl has given
        // the callback; either may come first.
        setOnClickListener { v -> url?.let { openUrl?.invoke(v.context, it) } }
    }

    fun setXLineInfos(infos: XLineInfos, composeViewModel: ComposeViewModel) {
        url = infos.xUrl
        text = infos.xAccount
    }

    fun setOpenUrl(openUrl: (Context, String) -> Unit) {
        this.openUrl = openUrl
    }
}
