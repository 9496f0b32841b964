package com.calberio.repository.core.data.network

import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds
import com.calberio.model.core.data.layouts.HomePanels
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.layouts.RouteTabs
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.core.data.layouts.LayoutTabModesResponse
import com.calberio.webservice.core.data.layouts.ProximityResponse
import com.calberio.webservice.core.data.layouts.toProximityType
import com.`is`.android.sharedextensions.setNullIfBlank
import java.util.Locale
import java.util.UnknownFormatConversionException

private const val PT_MODE = "PT"

fun AppNetworkResponse.toAppNetwork(): AppNetwork {
    val disruption = layouts.disruption.mapNotNull {
        try {
            AppNetwork.Layouts.Disruption.valueOf(it)
        } catch (e: Exception) {
            Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    }
    val homePanels = layouts.homePanel.mapNotNull {
        try {
            HomePanels.valueOf(it)
        } catch (e: Exception) {
            Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    }
    val itineraryResultLayout = layouts.itineraryResultLayout.mapNotNull {
        try {
            RouteTabs.Itinerary.valueOf(it)
        } catch (e: Exception) {
            Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    }
    val itineraryResultLayoutTabModes = layouts.itineraryResultLayoutTabModes.mapNotNull {
        try {
            RouteTabs(
                itinerary = RouteTabs.Itinerary.valueOf(it.tabName!!),
                modes = it.modes.mapNotNull { modes ->
                    try {
                        Modes.fromEnumNullable(modes)
                    } catch (e: Exception) {
                        Timber.parser(String::class.simpleName ?: "Unknown", modes, Exception(e))
                        null
                    }
                }
            )
        } catch (e: Exception) {
            Timber.parser(LayoutTabModesResponse::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    }
    val itineraryOptions = layouts.itineraryOptions.mapNotNull {
        try {
            AppNetwork.Layouts.ItineraryOption.valueOf(it)
        } catch (e: Exception) {
            Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    }
    val moving = layouts.moving
    val proximities = layouts.proximities.mapNotNull { proximity ->
        try {
            ProximityFilters(
                category = ProximityFilters.Category.valueOf(proximity.category!!),
                types = proximity.types.mapNotNull {
                    try {
                        it.toProximityType(proximity.modes)
                    } catch (e: Exception) {
                        Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
                        null
                    }
                }
            )
        } catch (e: Exception) {
            Timber.parser(ProximityResponse::class.simpleName ?: "Unknown", proximity, Exception(e))
            null
        }
    }

    val schedule = layouts.schedule

    return AppNetwork(
        id = id,
        name = name!!,
        contact = contact,
        contacts = contacts?.mapNotNull { contactResponse ->
            try {
                contactResponse.toAppContact()
            } catch (e: Exception) {
                Timber.parser(AppNetworkResponse.Contact::class.simpleName ?: "Unknown", contactResponse, Exception(e))
                null
            }
        } ?: emptyList(),
        timeZone = timezone ?: "Europe/Paris",
        position = LatLng(lat, lon),
        // South-west corner from the south-east latitude and north-west longitude, north-east corner the other way round
        bounds = LatLngBounds(
            LatLng(bounds!!.southeastlat, bounds.northwestlon),
            LatLng(bounds.northwestlat, bounds.southeastlon)
        ),
        layouts = AppNetwork.Layouts(
            disruption = disruption,
            homePanel = homePanels,
            itinerary = itineraryResultLayout,
            itineraryTabs = itineraryResultLayoutTabModes,
            itineraryOptions = itineraryOptions,
            moving = moving,
            proximities = proximities,
            schedule = schedule,
            displayTab = layouts.displayTab ?: true,
            useSectionsInPlacesSearch = layouts.useSectionsInPlacesSearch ?: true,
            networkMapsTabNames = layouts.networkMapsTabNames,
            displayBannerNotification = layouts.homePanel.contains("BANNERS"),
            hasCrowdsourcing = layouts.homePanel.contains("CROWDSOURCING_ATTENDANCE"),
            scheduleLinesFilters = layouts.scheduleLinesFilters?.mapNotNull {
                try {
                    AppNetwork.Layouts.ScheduleLinesFilter.valueOf(it)
                } catch (e: Exception) {
                    Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
                    null
                }
            },
        ),
        modes = modes.mapNotNull { modes ->
            try {
                Modes.fromEnumNullable(modes)
            } catch (e: Exception) {
                Timber.parser(String::class.simpleName ?: "Unknown", modes, Exception(e))
                null
            }
        },
        operators = operators.mapNotNull {
            try {
                it.toOperator()
            } catch (e: Exception) {
                Timber.parser(AppNetworkResponse.Operator::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        },
        // Same operators, indexed by their id
        brands = operators.mapNotNull {
            try {
                it.toOperator()
            } catch (e: Exception) {
                Timber.parser(AppNetworkResponse.Operator::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.associateBy { it.id },
        options = options.mapNotNull {
            try {
                when (it.datatype) {
                    1 -> AppNetwork.Option.IntOption(
                        id = it.id!!,
                        value = it.valueint1
                    )
                    2 -> AppNetwork.Option.StringOption(
                        id = it.id!!,
                        value = it.valuechar1!!
                    )
                    else -> throw UnknownFormatConversionException("Option must be Int or String")
                }
            } catch (e: Exception) {
                Timber.parser(AppNetworkResponse.Option::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }

        },
        externalGuidanceModes = externalGuidanceModes?.mapNotNull {
            try {
                when (it) {
                    Modes.KICKSCOOTER.mode -> listOf(Modes.KICKSCOOTER, Modes.FREEFLOATINGKICKSCOOTER)
                    Modes.PBIKE.mode -> listOf(Modes.PBIKE, Modes.BIKE, Modes.E_BIKE)
                    Modes.CAR.mode -> listOf(Modes.CAR, Modes.CARSHARING, Modes.CARRENTAL, Modes.FREEFLOATINGCAR)
                    PT_MODE -> Modes.PUBLIC_TRANSPORT_MODES
                    else -> listOfNotNull(Modes.fromEnumNullable(it))
                }
            } catch (e: Exception) {
                Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }?.flatten() ?: emptyList(),
        maps = maps.mapNotNull {
            try {
                AppNetwork.NetworkMap(
                    id = it.id!!,
                    name = it.name!!,
                    url = it.url!!
                )
            } catch (e: Exception) {
                Timber.parser(AppNetworkResponse.PlanInfo::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }
    )
}

fun AppNetworkResponse.Operator.toOperator(): AppNetwork.Operator {
    return AppNetwork.Operator(
        id = id!!,
        name = name,
        logoUrl = logoUrl.setNullIfBlank() ?: whiteLogo.setNullIfBlank(),
        modes = listOfNotNull(Modes.fromEnumNullable(mode)),
        primaryColor = primaryColor.setNullIfBlank(),
        gtuUrl = gtuUrl,
        hasServiceZones = isZoned ?: false
    )
}

fun AppNetworkResponse.Contact.toAppContact(): AppNetwork.Contact? {
    return value?.let {
        AppNetwork.Contact(
            labelKey = labelKey,
            name = name!!,
            value = it,
            type = when (type.lowercase(Locale.getDefault())) {
                "email" -> AppNetwork.ContactType.EMAIL
                "phone" -> AppNetwork.ContactType.PHONE
                "url" -> AppNetwork.ContactType.URL
                "messenger" -> AppNetwork.ContactType.MESSENGER
                else -> AppNetwork.ContactType.DEFAULT
            },
            order = order,
            lang = lang.orEmpty()
        )
    }
}
