/*
 * Builds, once at construction, the list of toggle rows for a feature-flag settings screen and
 * exposes it as LiveData, along with an event for editing the clustering zoom level. Each row's
 * state comes from a two-bit code computed by one of the hasFeature overloads, which
 * createFeatureItem turns into checked and enabled flags. Toggling a row writes the inverted value
 * to SharedPreferences under the same key hasFeature reads. It then swaps the matching row in the
 * published list for a copy with the flipped state. Rows tied to resources that may be absent are
 * added only when the resource id resolves.
 */
package com.calberio.menu.settings.general

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calberio.core.R
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.features.Feature
import com.calberio.features.getAppBuildConfigInt
import com.calberio.features.HomeAroundMe
import com.calberio.features.Maas
import com.calberio.features.Ridesharing
import com.calberio.features.Route
import com.calberio.features.Search
import com.calberio.model.core.data.type.StringResource
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.getIdentifier
import com.`is`.android.sharedextensions.replace

/**
 * The context is used only during construction and is not kept as a field; prefs is kept for the
 * click handlers and saveZoomLevel.
 */
class FeaturesViewModel(context: Context, private val prefs: SharedPreferences) : ViewModel() {

    /**
     * Counter behind getListId. Headers and numbered switches both draw from it, so each such row
     * gets a distinct id, which the click handlers use to find the row to replace.
     */
    private var _listId = 0

    private val _zoomLevelClicked = MutableLiveData<Event<Float>>()
    val zoomLevelClicked: LiveData<Event<Float>>
        get() = _zoomLevelClicked

    /**
     * Holds the full row list. It is set at the end of init and replaced as a whole on every
     * toggle rather than changed in place.
     */
    private val _list = MutableLiveData<List<SettingsItem>>()
    val list: LiveData<List<SettingsItem>>
        get() = _list

    /**
     * Pre-increments, so the first id is "1", then "2" and so on; these numeric strings cannot
     * clash with the literal id "clustering_zoom_request".
     */
    private fun getListId(): String = (++_listId).toString()

    /**
     * Rows are appended in display order: each section header is followed by its items, and the
     * helper calls at the end append the ticketing, authentication, debugging and my-space
     * sections.
     */
    init {
        val list = mutableListOf<SettingsItem>()

        list.add(SettingsItem.Header(getListId(), StringResource("Home -")))
        list.add(createFeatureItem("HomeAroundMe", "Vue comportant des cards dans un volet et des POI \"autour de moi\"", context.hasFeature(HomeAroundMe), HomeAroundMe.preferenceName))
        list.add(createFeatureItem("Long click on map", "Permet de partir ou d'aller à un point et de le mettre en favori", context.hasFeature(R.bool.pref_proximity_map_long_click), context.resources.getResourceName(R.bool.pref_proximity_map_long_click)))
        list.add(createFeatureItem("HomeClusterAroundMe", "Clustering du \"autour de moi\" avec un affichage des POI en fonction du niveau de zoom de l'utilisateur", context.hasFeature(HomeAroundMe.MapCluster), HomeAroundMe.MapCluster.preferenceName))
        list.add(createFeatureItem(context.getString(R.string.pref_debug_clustering_zoom), "Permet d'afficher ou pas une fenêtre d'informations liées au clustering sur la map", context.hasFeature(R.bool.pref_clustering_zoom_level), context.resources.getResourceName(R.bool.pref_clustering_zoom_level)))
        // getIdentifier yields null when the dimen is not defined, and then no zoom row is shown
        // at all.
        context.getIdentifier("around_me_map_clustering_zoom_level_to_request_server", "dimen")?.also { resId ->
            // since this is a float which can't be represented with an int we have to use ResourcesCompat.getFloat
            val savedZoomLevel = prefs.getFloat("pref_override_clustering_zoom_level", ResourcesCompat.getFloat(context.resources, resId))
            // The saved override, or the resource default when none is stored, is read once above.
            // Clicking posts that captured value, so a value stored through saveZoomLevel appears
            // here only once the view model is built again.
            list.add(SettingsItem.Default(
                    itemId = "clustering_zoom_request",
                    title = "Zoom requis pour fetcher les points",
                    description = "Un redémarrage de l'app est nécessaire pour que ca soit pris en compte !",
            ) {
                // postValue hands the captured zoom to observers of zoomLevelClicked, wrapped in
                // an Event.
                _zoomLevelClicked.postValue(Event(savedZoomLevel))
            })
        }
        list.add(createFeatureItem("Proximity v2", "Nouveau \"autour de moi\" qui ne comprend pas de liste, seulement des POI sur la carte", context.hasFeature(HomeAroundMe.ProximityV2), HomeAroundMe.ProximityV2.preferenceName))
        list.add(createFeatureItem("HomeWidgets", "Nouvelle version de la home avec des widgets dopés au redbull !", context.hasFeature(R.bool.pref_home_widgets), context.resources.getResourceName(R.bool.pref_home_widgets)))
        list.add(createFeatureItem("HomeCardsSettings", "Ajout de l'action \"Gérer mes widgets\" sur la liste de la bottom sheet de la home", context.hasFeature(HomeAroundMe.CardsSettings), HomeAroundMe.CardsSettings.preferenceName))
        list.add(createFeatureItem("FavoritePlaces", "Lors de l'ajout d'un favoris de place, utilise la nouvelle vue d'ajout", context.hasFeature(HomeAroundMe.FavoritePlaces), HomeAroundMe.FavoritePlaces.preferenceName))
        // Optional boolean resources like this one are looked up by name at runtime, so a build
        // that does not define them simply has no row for them.
        context.getIdentifier("pref_enable_crowdsourcing", "bool")?.also {
            list.add(createFeatureItem("Activation du Crowdsourcing", "Affichage du bouton \"Signaler l'affluence\" sur l'écran home", context.hasFeature(it), context.resources.getResourceName(it)))
        }
        context.getIdentifier("bottom_menu_enable_myspace", "bool")?.also {
            list.add(createFeatureItem("Mon Espace", "Activation de Mon espace dans le bottom bar au lieu du Menu", context.hasFeature(it), context.resources.getResourceName(it)))
        }

        list.add(SettingsItem.Header(getListId(), StringResource("Recherche d'itinéraire -")))
        list.add(createFeatureItem("Search", "Recherche de lieux", context.hasFeature(Search), Search.preferenceName))
        list.add(createFeatureItem("Search with map", "Recherche sur une map depuis la recherche de lieux", context.hasFeature(R.bool.pref_search_map_search), context.resources.getResourceName(R.bool.pref_search_map_search)))
        list.add(createFeatureItem("Route", "Vue de résultat d'une recherche départ-arrivé", context.hasFeature(Route), Route.preferenceName))

        list.add(SettingsItem.Header(getListId(), StringResource("Maas -")))
        context.hasFeature(Maas)
        // Unlike the feature rows, this switch has no resource or build-config default: it reads
        // its own preference with false as the fallback and is always enabled.
        list.add(SettingsItem.Switch(
                itemId = getListId(),
                title = "Car form result with map",
                description = "Affichage d'une carte au lieu d'une liste lors de la recherche de véhicule sur le formulaire de voiture dans la fusée",
                checked = prefs.getBoolean("pref_maas_car_result_fragment", false),
                isEnabled = true,
        ) { switch, _ ->
            prefs.edit { putBoolean("pref_maas_car_result_fragment", !switch.checked) }
            // The preference is written before the row is swapped. replace rebuilds the list with
            // the copied row wherever the id matches, and assigning value publishes the new list
            // to observers.
            _list.value = _list.value?.replace(switch.copy(checked = !switch.checked)) { it.id == switch.id }
        })
        list.add(createFeatureItem("Pastilles vehicules maas", "Affichage d'une pastille avec le nombre de vehicules disponibles dans l'écran de recherches des vehicules du maas ainsi que d'un filtre gris sur les stations vides", context.hasFeature(R.bool.pref_map_count_badge), context.resources.getResourceName(R.bool.pref_map_count_badge)))

        list.add(SettingsItem.Header(getListId(), StringResource("Covoiturage -")))
        list.add(createFeatureItem("Ridesharing", "Covoiturage dynamique et ses notifications dans le menu", context.hasFeature(Ridesharing), Ridesharing.preferenceName))

        addTicketingFeatures(context, list)
        addAuthentFeatures(context, list)
        addDebugFeatures(context, list)
        addMySpaceFeatures(context, list)

        _list.value = list
    }

    /**
     * The Ticketing header is added even when none of the four resources exists, which leaves an
     * empty section.
     */
    private fun addTicketingFeatures(context: Context, list: MutableList<SettingsItem>) {
        list.add(SettingsItem.Header(getListId(), StringResource("Ticketing")))
        context.getIdentifier("pref_enable_nl", "bool")?.also {
            list.add(createFeatureItem("Activation de NL+", "Affichage du bloc Navigo Liberté + sur l'écran achat pour accéder au parcours", context.hasFeature(it), context.resources.getResourceName(it)))
        }
        context.getIdentifier("pref_enable_watch", "bool")?.also {
            list.add(createFeatureItem("Activation de la watch", "Affichage du bloc Watch sur l'écran achat pour accéder au parcours", context.hasFeature(it), context.resources.getResourceName(it)))
        }
        context.getIdentifier("pref_enable_maas_services", "bool")?.also {
            list.add(createFeatureItem("Activation du Maas IDFM", "Affichage du bloc \"Autres Services\" sur l'écran d'achat", context.hasFeature(it), context.resources.getResourceName(it)))
        }
        context.getIdentifier("enable_bzf", "bool")?.also {
            list.add(createFeatureItem("BZF/Paris Visite", "Activation de la gestion du BZF/Paris Visite", context.hasFeature(it), context.resources.getResourceName(it)))
        }
    }

    /**
     * The keycloak flag comes from the features module's R class, so unlike the lookups by name it
     * must exist at compile time.
     */
    private fun addAuthentFeatures(context: Context, list: MutableList<SettingsItem>) {
        list.add(SettingsItem.Header(getListId(), StringResource("Authentication")))

        list.add(createFeatureItem("Activation de keycloak en webview", "Activation de la gestion de compte keycloak", context.hasFeature(com.calberio.features.R.bool.has_keycloak_authent), context.resources.getResourceName(com.calberio.features.R.bool.has_keycloak_authent)))
    }

    private fun addDebugFeatures(context: Context, list: MutableList<SettingsItem>) {
        list.add(SettingsItem.Header(getListId(), StringResource("Debugging")))
        context.getIdentifier("enable_http_notification", "bool")?.also {
            list.add(createFeatureItem("Affichage une notification des logs HTTP", "Un redémarrage de l'app est nécessaire et assurez vous d'avoir les notifications activées pour l'app", context.hasFeature(it), context.resources.getResourceName(it)))
        }
    }

    /**
     * Items are collected first so that the header is added only when at least one resource
     * resolves. Their ids are therefore lower than the header's id, which does no harm because ids
     * only need to be distinct.
     */
    private fun addMySpaceFeatures(context: Context, list: MutableList<SettingsItem>) {
        val items = mutableListOf<SettingsItem>()

        context.getIdentifier("enable_save_and_restore", "bool")?.also {
            items.add(createFeatureItem("Mes supports", "Afficher l'entre dans le menu Besoin d'aide", context.hasFeature(it), context.resources.getResourceName(it)))
        }
        context.getIdentifier("alert_notif_elevator_enabled", "bool")?.also {
            items.add(createFeatureItem("Alertes & notifs ascenseurs", "Afficher le bloc des alertes ascenseurs dans Mes alertes & notifications", context.hasFeature(it), context.resources.getResourceName(it)))
        }

        if (items.isNotEmpty()) {
            list.add(SettingsItem.Header(getListId(), StringResource("Mon espace")))
            list.addAll(items)
        }
    }

    /**
     * Decodes the code from hasFeature: the STABLE bit (2) sets checked and the ENABLED bit (1)
     * sets isEnabled. For example, 3 gives a checked switch that can be toggled, 2 a checked but
     * locked one, 1 an unchecked switch that can be toggled, and 0 an unchecked locked one.
     */
    private fun createFeatureItem(name: String, description: String? = null, featureIntValue: Int, prefName: String?) = SettingsItem.Switch(
            itemId = getListId(),
            title = name,
            description = description,
            checked = featureIntValue == 2 || featureIntValue == 3,
            isEnabled = featureIntValue == 1 || featureIntValue == 3,
    ) { switch, _ ->
        prefs.edit { putBoolean(prefName, !switch.checked) }
        // Same update as the Maas switch: the preference under prefName gets the inverse of the
        // current state. Then the row with the same id is replaced by a copy with that state, so
        // the screen matches what was stored.
        _list.value = _list.value?.replace(switch.copy(checked = !switch.checked)) { it.id == switch.id }
    }

    /**
     * Resource-backed flags always carry ENABLED. The STABLE bit follows the preference stored
     * under the full resource name, falling back to the resource's own boolean. Callers pass that
     * same resource name as prefName, so a toggle is read back here; for example, pref true gives
     * 1 or 2 = 3.
     */
    private fun Context.hasFeature(featureFlag: Int): Int {
        val prefValue = prefs.getBoolean(
                resources.getResourceName(featureFlag),
                (resources.getBoolean(featureFlag))
        )
        return ENABLED or if (prefValue) STABLE else 0
    }

    /**
     * With defaultValue left at false, a missing build config field yields 0; true would yield 2.
     * Every call here uses the default.
     */
    private fun Context.hasFeature(feature: Feature.FeatureInfo, defaultValue: Boolean = false): Int {
        val featureValue = getAppBuildConfigInt(feature.name, if (defaultValue) STABLE else 0)
        return when (featureValue) {
            // build config value 1: the user chooses through the preference
            1 -> ENABLED or if (prefs.getBoolean(feature.preferenceName, false)) STABLE else 0
            // Build config 2 is forced on: the row is checked but not ENABLED, so the switch
            // cannot be changed and the preference is not consulted. Any other value, including 0,
            // gives an unchecked, locked row.
            2 -> STABLE
            else -> 0
        }
    }

    /**
     * A null zoom removes the override, so the dimen default applies again. apply writes
     * asynchronously, and the stored value is read only by init, which is why the row asks for a
     * restart.
     */
    fun saveZoomLevel(zoomLevel: Float?) {
        (if (zoomLevel != null) prefs.edit().putFloat("pref_override_clustering_zoom_level", zoomLevel)
        else prefs.edit().remove("pref_override_clustering_zoom_level")).apply()
    }

    /**
     * ENABLED and STABLE are separate bits. hasFeature combines them with or, and
     * createFeatureItem tests the combined value against 1, 2 and 3.
     */
    companion object {
        private const val ENABLED = 1
        private const val STABLE = 1 shl 1
    }
}
