package com.calberio.instantbase.actions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.calberio.core.util.location.RegisterLocationPermission
import com.calberio.navigation.bottomsheet.BottomSheetFlowListener
import com.ncapdevi.fragnav.NavController

/**
 * What an action handler needs to act on the screen that asked for it: the screen's scope and
 * navigation, its activity and context, optional location permission support, the MaaS QR-code
 * scan launcher, the bottom-sheet flow of the activity and the fragment itself ([bundle]).
 */
data class NavigationBundle(
    val lifecycleScope: LifecycleCoroutineScope,
    val navigationController: NavController,
    val activity: FragmentActivity,
    val context: Context,
    val registerLocationPermission: RegisterLocationPermission?,
    val registerMaasQrcodeScan: RegisterMaasQrCodeScan,
    val bottomSheetFlowListener: BottomSheetFlowListener,
    val bundle: Fragment,
)
