/*
 * Shows a row of operator logos for the QR-code providers that the view model publishes. After the
 * view is inflated, the fragment observes the provider event on the view lifecycle. For each event
 * it makes the root visible and rebuilds the logo container, with one image view per provider
 * whose logo URL Coil loads asynchronously.
 */
package com.calberio.maas.ui.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.calberio.maas.databinding.QrCodeOperatorsFragmentBinding
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.fragment.autoClearedValue
import com.`is`.android.sharedextensions.dp2px
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class QrCodeOperatorsFragment : NavigationFragment() {

  private val viewModel: QrCodeOperatorsViewModel by viewModel()

  private var binding: QrCodeOperatorsFragmentBinding by autoClearedValue()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = QrCodeOperatorsFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.onProviderReceived.observeEvent(viewLifecycleOwner) { providers ->
      binding.root.isVisible = true
      // Clearing first means a repeated event replaces the logos rather than adding a second set.
      binding.operators.removeAllViews()
      providers.forEach { provider ->
        val logo = ImageView(view.context)
        // Each logo is a 24dp square with 8dp margins on every side, converted to pixels for this
        // context.
        val size = view.context.dp2px(24)
        binding.operators.addView(logo, LinearLayout.LayoutParams(size, size).apply {
          val margin = view.context.dp2px(8)
          setMargins(margin, margin, margin, margin)
        })
        val logoUrl = provider.logoUrl
        // The request targets the new view, so the image appears whenever loading finishes.
        Coil.imageLoader(logo.context)
            .enqueue(ImageRequest.Builder(logo.context).data(logoUrl).target(logo).build())
      }
    }
  }
}
