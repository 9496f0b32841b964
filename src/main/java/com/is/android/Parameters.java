/*
 * Keeps app-wide settings as static helpers over one lazily cached default SharedPreferences
 * instance, and exposes read-only feature flags and strings taken from resources. On init it
 * prepares a "pdf" folder on external storage and then decides whether the stored network id must
 * be reset to the resource default, based on a stored network version number. Network changes go
 * through configureFirebaseAndNetwork, which unsubscribes the push topic and then stores the new
 * id, keeping the previous one under a separate key so resetNetwork can restore it. The server
 * address is resolved from short aliases or a custom endpoint, always stored with a trailing "/",
 * and the push topic name and ServerEnvironment are derived by comparing that stored address with
 * the resource addresses.
 */
package com.is.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import com.calberio.log.Timber;

import java.io.File;

public class Parameters {
    private static final String KEY_DEMO_MODE = "is_in_demo_mode";
    private static final String KEY_NAME_DIRECTORY = "network_plan_directory";
    private static final String KEY_NETWORK = "KEY_NETWORK";
    private static final String KEY_NETWORK_OLD = "KEY_NETWORK_OLD";
    private static final String KEY_NETWORK_VERSION = "KEY_NETWORK_VERSION";
    private static final String KEY_QUICK_CREATE_ADVIEW = "quick_create_ad_view";
    private static final String KEY_SOCIAL_LOGIN_FEATURE = "has_social_login_feature";
    private static final String KEY_TOKEN_GCM = "token_gcm";
    /**
     * Cached on the first getSharedPreferences call and reused afterwards, so whichever Context
     * arrives first supplies the default preferences for the rest of the process.
     */
    private static SharedPreferences preferences;

    public static boolean isMultimodal() {
        return true;
    }

    public enum ServerEnvironment {
        PROD,
        PREPROD,
        DEV
    }

    private Parameters() {
    }

    public static SharedPreferences getSharedPreferences(Context ctx) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        }
        return preferences;
    }

    public static void init(Context context) {
        // getDirectoryName falls back to the resource directory name and stores it, so besides
        // gating the folder creation this call also seeds the stored directory name.
        if (getDirectoryName(context) != null) {
            String PATH = Environment.getExternalStorageDirectory().toString();
            File file = new File(PATH, "pdf");
            if (!file.exists()) {
                file.mkdir();
            }
        }
        // Runs on every init, so a newer network version shipped in resources is picked up at
        // startup.
        configureNetworkId(context);
    }

    private static void configureNetworkId(Context context) {
        // Both stored values use -1 as the "never set" marker that the reset test below checks.
        int network = getSharedPreferences(context).getInt(KEY_NETWORK, -1);
        int networkDefault = context.getResources().getInteger(com.calberio.core.R.integer.KEY_NETWORK);
        // Read before setNetworkVersion overwrites it, so the comparison below uses the version
        // stored by the previous launch.
        int versionNumberStored = getSharedPreferences(context).getInt(KEY_NETWORK_VERSION, -1);
        int versionNumber = -1;
        try {
            versionNumber = context.getResources().getInteger(com.calberio.core.R.integer.KEY_NETWORK_VERSION);
            // Stored right away, so the next launch compares against this version; for example
            // stored 3 and resource 4 resets the network now, and the next launch sees 4 and keeps
            // the user's choice.
            setNetworkVersion(context, versionNumber);
        } catch (Resources.NotFoundException e) {
            // When the resource is absent versionNumber stays -1, so only a missing stored network
            // or a missing stored version can trigger the reset.
            Timber.d(e, "Version number not found");
        }
        if (network == -1 || versionNumberStored == -1 || versionNumberStored < versionNumber) {
            configureFirebaseAndNetwork(context, networkDefault);
        }
    }

    public static int getNetwork(Context context) {
        // Falls back to the resource default when nothing is stored, so this never returns -1
        // unless -1 itself was stored, for example by resetNetwork with no previous network.
        return getSharedPreferences(context).getInt(KEY_NETWORK, context.getResources().getInteger(com.calberio.core.R.integer.KEY_NETWORK));
    }

    public static void configureFirebaseAndNetwork(Context context, int idNetwork) {
        // Unsubscribes while the old network id is still stored, before setNetwork replaces it.
        ISApp.Companion.firebaseUnSubscribeTopic(context);
        setNetwork(context, idNetwork);
    }

    public static void setNetwork(Context context, Integer idNetwork) {
        // On the first call this is the resource default, because getNetwork falls back to it.
        int oldNetwork = getNetwork(context);
        // commit writes synchronously, so both keys are on disk before this method returns; the
        // previous network is saved before the current one is overwritten.
        getSharedPreferences(context).edit().putInt(KEY_NETWORK_OLD, oldNetwork).commit();
        getSharedPreferences(context).edit().putInt(KEY_NETWORK, idNetwork).commit();
    }

    /**
     * Restaure le réseau précédemment sélectionné
     * @param appContext contexte de l'application
     */
    public static void resetNetwork(Context appContext) {
        // Falls back to -1 when no previous network was ever recorded. After
        // configureFirebaseAndNetwork runs, the previous-network key holds the network that was
        // left.
        int oldNetwork = getSharedPreferences(appContext).getInt(KEY_NETWORK_OLD, -1);
        configureFirebaseAndNetwork(appContext, oldNetwork);
        // Writes the same id that setNetwork has already committed, this time asynchronously with
        // apply.
        getSharedPreferences(appContext).edit().putInt(KEY_NETWORK, oldNetwork).apply();
    }

    /**
     * Configure l'adresse de serveur de l'utilisateur.
     * @param appContext contexte de l'application
     * @return l'adresse ip associée
     */
    private static String configureFirebaseAndAddress(Context appContext, String address) {
        // The order is unsubscribe, store the new address, then subscribe again.
        ISApp.Companion.firebaseUnSubscribeTopic(appContext);
        // save is true, so the resolved address is persisted here. getOrConfigureAddress will
        // therefore read the stored address on its next call.
        address = setAddress(appContext, address, true);
        ISApp.Companion.firebaseSubscribeTopic(appContext);
        return address;
    }

    public static String getTopicName(Context appContext) {
        int network = getNetwork(appContext);
        String address = getServerAddressStored(appContext);
        // Only a stored network of -1 normally reaches this branch, since getServerAddressStored
        // falls back to the production address; callers must handle the null result.
        if (address == null || network == -1) {
            return null;
        }

        String env = "";
        // Exact string match: a stored address that differs from a resource address by even one
        // character, such as a trailing "/", ends up in the "_local" case.
        if (address.equals(appContext.getString(com.calberio.repository.core.R.string.server_address_default))) {
            env = "_prod";
        } else if (address.equals(appContext.getString(com.calberio.repository.core.R.string.server_address_default_preprod))) {
            env = "_preprod";
        } else if (address.equals(appContext.getString(com.calberio.repository.core.R.string.server_address_default_dev))) {
            env = "_dev";
        } else if (address.equals(appContext.getString(com.calberio.repository.core.R.string.server_address_default_qa))) {
            env = "_qa";
        } else {
            env = "_local";
        }

        // For example network 42 with the preprod address gives "42_preprod".
        return network + env;
    }

    // Récupère l'adresse de serveur stocké, sinon l'addresse de prod
    private static String getServerAddressStored(Context ctx) {
        String serverDefaultAddress = ctx.getString(com.calberio.repository.core.R.string.server_address_default);
        String address = getSharedPreferences(ctx).getString("KEY_ADDRESS_IP_CUSTOM_2", serverDefaultAddress);
        return address;
    }

    public static String getOrConfigureAddress(Context appContext) {
        // A null default distinguishes "never configured" from any stored value, so the initial
        // address is resolved and stored only on the first call.
        String addressIP = getSharedPreferences(appContext).getString("KEY_ADDRESS_IP_CUSTOM_2", null);
        if (addressIP == null) {
            addressIP = configureFirebaseAndAddress(appContext, appContext.getString(com.calberio.repository.core.R.string.server_address_initial));
        }
        return addressIP;
    }

    private static void setNetworkVersion(Context context, int versionNumber) {
        getSharedPreferences(context).edit().putInt(KEY_NETWORK_VERSION, versionNumber).apply();
    }

    public static boolean isRidesharingMode(Context context) {
        // Unlike the next two flags, this one is read from the repository core module's resources.
        return context.getResources().getBoolean(com.calberio.repository.core.R.bool.has_ridesharing_features);
    }

    public static boolean hasFavoriteJourneys0(Context context) {
        return context.getResources().getBoolean(R.bool.favorite_journeys);
    }

    public static boolean hasSocialLoginFeature(Context context) {
        // A stored true turns the feature on even when the resource flag is false; the resource
        // flag cannot be switched off from preferences.
        return getSharedPreferences(context).getBoolean(KEY_SOCIAL_LOGIN_FEATURE, false)
                || context.getResources().getBoolean(R.bool.has_social_login_feature);
    }

    /**
     * Résout l'adresse de serveur et l'enregistre si demandé
     * @param enpoint nouvelle addresse de serveur
     */
    public static String setAddress(Context appContext, String enpoint, boolean save) {
        // Null and the empty string both fall back to the initial address; "prod", "dev", "qa" and
        // "preprod" are aliases for resource addresses, and any other value is used as given.
        if (enpoint == null || enpoint.equals("")) {
            enpoint = appContext.getString(com.calberio.repository.core.R.string.server_address_initial);
        } else if (enpoint.equals("prod")) {
            enpoint = appContext.getString(com.calberio.repository.core.R.string.server_address_default);
        } else if (enpoint.equals("dev")) {
            enpoint = appContext.getString(com.calberio.repository.core.R.string.server_address_default_dev);
        } else if (enpoint.equals("qa")) {
            enpoint = appContext.getString(com.calberio.repository.core.R.string.server_address_default_qa);
        } else if (enpoint.equals("preprod")) {
            enpoint = appContext.getString(com.calberio.repository.core.R.string.server_address_default_preprod);
        }

        // For example "dev" resolves to the dev resource address, and "/" is appended only when
        // that string does not already end with one.
        if (!enpoint.endsWith("/")) {
            enpoint = enpoint + "/";
        }

        // With save false the address is only resolved and returned, which lets callers normalize
        // an endpoint without changing the stored address.
        if (save) {
            getSharedPreferences(appContext).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", enpoint).apply();
        }
        return enpoint;
    }

    public static boolean quickCreateAdView(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_QUICK_CREATE_ADVIEW, false);
    }

    public static boolean setQuickCreateAdView(Context context, boolean isQuickCreateAd) {
        // Returns the result of the synchronous commit, which is true when the write succeeded.
        return getSharedPreferences(context).edit().putBoolean(KEY_QUICK_CREATE_ADVIEW, isQuickCreateAd).commit();
    }

    public static String getUserServerAddress(Context context) {
        return getOrConfigureAddress(context);
    }

    public static void clearParametersOnUserDelete(Context context) {
        getSharedPreferences(context).edit().putBoolean(KEY_QUICK_CREATE_ADVIEW, false).apply();
        // Putting null for a String key removes it from SharedPreferences, so later reads get
        // their default.
        getSharedPreferences(context).edit().putString(KEY_TOKEN_GCM, null).apply();
    }

    public static void setDirectoryName(Context context, String directory) {
        getSharedPreferences(context).edit().putString(KEY_NAME_DIRECTORY, directory).apply();
    }

    public static boolean isDemoMode(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DEMO_MODE, false);
    }

    public static boolean isShowingETA(Context context) {
        // Shares the demo-mode preference; there is no separate ETA setting.
        return isDemoMode(context);
    }

    public static String getDirectoryName(Context context) {
        String directory = getSharedPreferences(context).getString(KEY_NAME_DIRECTORY, null);
        if (directory == null) {
            directory = context.getString(R.string.network_plan_directory);
            setDirectoryName(context, directory);
        }
        return directory;
    }

    public static boolean hasGuiding(Context context) {
        // Covers five modes only; the scooter and car-sharing flags below are not part of this
        // check.
        return hasPTGuiding(context) || hasBikeGuiding(context) || hasCarGuiding(context) || hasWalkGuiding(context) || hasKickScooterGuiding(context);
    }

    public static boolean hasPTGuiding(Context context) {
        return context.getResources().getBoolean(R.bool.has_pt_guiding);
    }

    public static boolean hasBikeGuiding(Context context) {
        return context.getResources().getBoolean(R.bool.has_bike_guiding);
    }

    public static boolean hasWalkGuiding(Context context) {
        return context.getResources().getBoolean(R.bool.has_walk_guiding);
    }

    public static boolean hasCarGuiding(Context context) {
        return context.getResources().getBoolean(R.bool.has_car_guiding);
    }

    public static boolean hasKickScooterGuiding(Context context) {
        return context.getResources().getBoolean(R.bool.has_kickscooter_guiding);
    }

    public static boolean hasScooterGuiding(Context context) {
        return context.getResources().getBoolean(R.bool.has_scooter_guiding);
    }

    public static boolean hasCarSharingGuiding(Context context) {
        return context.getResources().getBoolean(R.bool.has_carsharing_guiding);
    }

    public static boolean hasAlerting(Context context) {
        return context.getResources().getBoolean(R.bool.has_alerting_by_default);
    }

    public static boolean hasTimeSlotAlerting(Context context) {
        return context.getResources().getBoolean(R.bool.has_time_slot_alerting);
    }

    public static boolean hasNetworkPlans(Context context) {
        return context.getResources().getBoolean(R.bool.has_network_plan);
    }

    public static boolean hasAlertDisruption(Context context) {
        return context.getResources().getBoolean(R.bool.has_alert_disruption);
    }

    public static boolean hasRidesharingAndTransport(Context context) {
        return context.getResources().getBoolean(R.bool.has_ridesharing_and_transport);
    }

    public static boolean hasAgeVerificationOnRegister(Context context) {
        return context.getResources().getBoolean(R.bool.has_age_verification_on_register);
    }

    public static String[] getUserEditableFields(Context context) {
        return context.getResources().getStringArray(R.array.user_profile_editable_fields);
    }

    @Deprecated
    public static String[] getUserProfileInformation(Context context) {
        return context.getResources().getStringArray(R.array.user_profile_info);
    }

    public static String getTransitPass(Context context) {
        return context.getResources().getString(R.string.transit_pass);
    }

    public static String getPasswordRegex(Context context) {
        return context.getResources().getString(R.string.password_regex);
    }

    public static ServerEnvironment getEnvironment(Context context) {
        String serverAddress = getServerAddressStored(context);
        String serverDefaultAddress = context.getString(com.calberio.repository.core.R.string.server_address_default);
        String serverPreprodAddress = context.getString(com.calberio.repository.core.R.string.server_address_default_preprod);

        // Matches the exact stored string; the QA, local and custom addresses all fall through to
        // DEV.
        if (serverAddress.equals(serverDefaultAddress)) {
            return ServerEnvironment.PROD;
        }

        if (serverAddress.equals(serverPreprodAddress)) {
            return ServerEnvironment.PREPROD;
        }

        return ServerEnvironment.DEV;
    }
}
