/*
 * Resolves per-realm and per-profile strings from the app's resources by building a resource name
 * at runtime and reading the string it points to. Each function returns null when getIdentifier
 * finds no resource with that name.
 */
package com.calberio.maaspro.domain

import android.content.Context

import com.calberio.core.domain.BuildParameterResolver
import com.`is`.android.sharedextensions.getIdentifier

/**
 * For realm "r" and profile "p", this looks up "r_maas_pro_logo_url_p". runCatching turns any
 * exception from the lookup or from getString into null.
 */
fun BuildParameterResolver.companyLogo(
    context: Context,
    realm: String,
    profile: String
): String? =
    runCatching { context.getIdentifier("${realm}_maas_pro_logo_url_$profile")?.let { context.getString(it) } }.getOrNull()

fun BuildParameterResolver.companyWatermark(context: Context, realm: String, profile: String): String? =
    runCatching {
        context.getIdentifier("${realm}_maas_pro_watermark_logo_url_$profile")?.let {
            context.getString(
                it
            )
        }
    }
        .getOrNull()

/**
 * The profile is lowercased first, so "Basic" resolves "maas_pro_profile_basic". These two
 * functions have no runCatching, so exceptions propagate to the caller.
 */
fun BuildParameterResolver.profileName(context: Context, profile: String): String? =
    context.getIdentifier("maas_pro_profile_${profile.lowercase()}")?.let { context.getString(it) }

fun BuildParameterResolver.sourceOfPaymentName(context: Context, sop: String): String? =
    context.getIdentifier("maaspro_sop_name_${sop.lowercase()}")?.let { context.getString(it) }
