/*
 * Hosts an operator sign-in or sign-up page in a WebView and turns its redirects into view-model
 * calls. The WebViewClient sends every navigation through localShouldOverrideUrlLoading, which
 * either leaves the screen, extracts an authorization code for sendToken, triggers
 * signupToProvider, or loads the URL itself. Loads come from the view model's urlToLoad event, and
 * registerUI reacts to success, signup and error events with dialogs, analytics and popBack. The
 * WebChromeClient drives the refresh spinner, answers permission prompts and routes file choosers
 * to fileLauncher, which returns the picked files through uploadMessage.
 */
package com.calberio.maas.ui.services

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import com.calberio.core.util.CoreFragment
import com.calberio.core.util.WebviewInputFileProvider
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.log.Timber
import com.calberio.maas.databinding.ServicesWebviewFragmentBinding
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.fragment.argument
import com.calberio.sdk.tools.setBottomScrollingInsets
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.tags.BaseTag
import com.`is`.android.sharedextensions.bundleOf
import com.ncapdevi.fragnav.ToolbarOptions
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import com.calberio.core.R

class ServicesWebViewFragment : CoreFragment<ServicesWebviewFragmentBinding, ServicesWebViewViewModel>(),
    WebviewInputFileProvider {

    override val viewModel: ServicesWebViewViewModel by viewModel()
    private val paulAlerts: PaulAlerts by inject()
    private val operatorId: String by argument("INTENT_PROVIDER_ID")
    private val successfulLinkTitleResId: Int? by argument("INTENT_SUCCESSFUL_LINK_TITLE")
    override var uploadMessage: ValueCallback<Array<Uri>>? = null
    override var tmpImageFileUri: Uri? = null

    /**
     * On success, a non-null result intent is parsed as the chosen files; otherwise the captured
     * image URI is sent as a one-item array. uploadMessage is then cleared so the same callback is
     * not answered twice.
     */
    override val fileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Use the intent's data if possible, otherwise the captured image
                result.data?.let {
                    uploadMessage?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, it))
                } ?: tmpImageFileUri?.let { uploadMessage?.onReceiveValue(arrayOf(it)) }
                uploadMessage = null
            } else {
                clearUploadMessage()
            }
        }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Both views are checked and the view lifecycle must be at least RESUMED, because this
            // can run after the fragment's view is gone and binding must not be touched then.
            if (view != null && this@ServicesWebViewFragment.view != null &&
                viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            ) {
                // The spinner stays on until loading completes: progress 40 sets it true and 100
                // sets it false.
                binding.webviewProgress.isRefreshing = newProgress != 100
            }
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            val ctx = context
            // Without a context no dialog can be shown, so the request is denied rather than left
            // unanswered.
            if (ctx == null) {
                request.deny()
                return
            }
            // OK grants every requested resource, while Cancel and dismissing the dialog both
            // deny, so each path answers the request once.
            AlertDialog.Builder(ctx)
                .setTitle(request.origin.toString())
                .setMessage(request.resources.joinToString("\n"))
                .setPositiveButton(android.R.string.ok) { _, _ -> request.grant(request.resources) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                .setOnCancelListener { request.deny() }
                .show()
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            this@ServicesWebViewFragment.showFileChooser(filePathCallback, fileChooserParams)
            // Returning true tells the WebView the app has taken over the chooser and will deliver
            // the result through filePathCallback.
            return true
        }
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        // Every navigation goes through the local handler, which returns true; pages that need no
        // special handling are loaded there with loadUrl.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return localShouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            if (view != null && this@ServicesWebViewFragment.view != null &&
                viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            ) {
                binding.webviewProgress.isRefreshing = true
            }
        }
    }

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(
        title = getString(R.string.maas_services_auth_webview_title),
        onLeftButtonClick = { onBackPressed() }
    )

    /**
     * Records an association-cancelled event tagged with the operator id before leaving the
     * screen.
     */
    override fun onBackPressed(): Boolean {
        viewModel.tagManager.track {
            operatorId.let {
                batch(Events.MSP_ASSOCIATE_CANCELLED.value) { tags = listOf(BaseTag(Events.MSP.value, it)) }
            }
        }
        findNavController().popBack()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ServicesWebviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing all cookies and flushing makes each visit start with no saved web session.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
        viewModel.tagManager.track(ContentsquareEvents.SERVICES_MSP_AUTH.value + operatorId) {
            contentsquare { }
            matomo { }
        }
        // File and content access stay enabled so the page can use the file chooser served by
        // fileLauncher.
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            settings.domStorageEnabled = true
            webChromeClient = mWebChromeClient
            webViewClient = mWebViewClient
        }.also {
            binding.webviewProgress.apply {
                isRefreshing = true
                setOnRefreshListener {
                    // `it` is the WebView from `also`, so pull-to-refresh reloads the current
                    // page.
                    it.reload()
                }
                setBottomScrollingInsets()
            }
        }
        // Without INTENT_URL nothing is handed to the view model and no page is requested here.
        requireArguments().getString("INTENT_URL")?.let {
            viewModel.setInitialUrl(it, requireArguments().getBoolean("INTENT_IS_EXTERNAL"))
        }
    }

    override fun ServicesWebViewViewModel.registerUI() {
        urlToLoad.observeEvent(viewLifecycleOwner) { (url, token) ->
            val headers: MutableMap<String, String> = HashMap()
            // Authorization and Application-Id headers are added together, and only when the event
            // carries a token; otherwise the URL loads with an empty header map.
            token?.let { tk ->
                headers["Authorization"] = tk
                headers["Application-Id"] = viewModel.getApplicationId()
            }
            binding.webView.loadUrl(url, headers)
        }

        successEvent.observeEvent(viewLifecycleOwner) {
            paulAlerts.showLinkAccountSuccessful(
                operator = it,
                context = requireContext(),
                titleResId = successfulLinkTitleResId,
                onDismissCallback = {
                    setFragmentResult("LOGGED_IN_RESULT", bundleOf())
                    findNavController().popBack()
                },
                onActionCallback = {}
            )
        }

        signupEvent.observeEvent(viewLifecycleOwner) { operator ->
            paulAlerts.showSignupToProviderSuccessful(
                operator = operator,
                context = requireContext(),
                onDismissCallback = { findNavController().popBack() },
                onActionCallback = {}
            )
            viewModel.tagManager.track {
                batch(Events.SUBSCRIPTION.value) {
                    // The MSP tag is attached only when the event carries an operator.
                    operator?.let { op -> tags = listOf(BaseTag(Events.MSP.value, op.id)) }
                }
                contentsquare(ContentsquareEvents.AUTHENT_VALIDATION_PENDING.value) { }
                matomo(ContentsquareEvents.AUTHENT_VALIDATION_PENDING.value) { }
            }
        }

        errorEvent.observeEvent(viewLifecycleOwner) {
            viewModel.tagManager.track(ContentsquareEvents.AUTHENT_LOGIN_ERROR.value) {
                contentsquare { }
                matomo { }
            }
            // Logs the login error and then shows an alert whose callback leaves the screen.
            paulAlerts.showServiceUnavailableError(requireContext()) {
                findNavController().popBack()
            }
        }
    }

    /**
     * Checks run in a fixed order: interruption URL, then redirect URL, then signup URL, and
     * anything else loads normally; it always returns true.
     */
    private fun localShouldOverrideUrlLoading(view: WebView, urlParam: String): Boolean {
        // The redirect URL is required; a missing argument throws here on the first navigation.
        val redirectUrl = requireArguments().getString("INTENT_REDIRECT_URL")!!
        val signupUrl = requireArguments().getString("INTENT_SIGNUP_URL")
        val interruptionUrl = requireArguments().getString("INTENT_INTERRUPTION_URL")
        // An empty interruption URL is skipped, so it cannot match every address.
        if (interruptionUrl?.isNotEmpty() == true && urlParam.contains(interruptionUrl)) {
            findNavController().popBack()
        } else if (urlParam.contains(redirectUrl)) {
            /**
             * The redirect url contains site origin and some params.
             * When the character right after the redirect url is '#', it is replaced
             * by '?' so that the params can be read as query parameters.
             */
            var url = urlParam
            try {
                // Reads the character right after the redirect prefix. With a 12-character
                // redirect URL, index 12 is checked, and "…cb#code=x" becomes "…cb?code=x".
                if (url[redirectUrl.length] == '#') {
                    url = url.replaceRange(IntRange(redirectUrl.length, redirectUrl.length), "?")
                }
                val uri = Uri.parse(url)
                // The code taken from the query parameter is URL-decoded again as UTF-8 before it
                // goes to the view model.
                val code = URLDecoder.decode(
                    uri.getQueryParameter("code"),
                    StandardCharsets.UTF_8.name()
                )
                viewModel.sendToken(
                    requireArguments().getString("INTENT_PROVIDER_ID")!!,
                    code,
                    requireArguments().getString("INTENT_VERIFIER_CODE")
                )
            } catch (ex: Exception) {
                // If the URL ends exactly at the redirect prefix, or parsing or decoding fails,
                // the error is logged and the possibly rewritten URL is loaded in the WebView
                // instead.
                Timber.d(ex)
                view.loadUrl(url)
            }
        } else if (signupUrl != null && urlParam.contains(signupUrl.takeLast(10))) {
            viewModel.signupToProvider(requireArguments().getString("INTENT_PROVIDER_ID")!!)
        } else view.loadUrl(urlParam)
        return true
    }
}
