/*
 * Keeps the signed-in user in memory, publishes it through a state flow, and mirrors it to a
 * single row of the SQLite user table described by UserTable. The user enters through setUser or
 * newUserLogged from a login or registration, or through getUserFromDatabase at start-up, and
 * every path updates connectedUser and userFlow together. Loyalty points and a pending community
 * code are each cached in a field and in their own SharedPreferences file. clearUser undoes all of
 * this on logout. A static cache of SocialLogger instances and the current social logger are
 * shared by all instances.
 */
package com.is.android.domain.user.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.ArraySet;

import com.calberio.core.R;
import com.calberio.feature.interop.instantbase.IUserManager;
import com.calberio.instantbase.model.requests.user.RegisterUserRequest;
import com.calberio.instantbase.model.requests.user.UserUpdateRequest;
import com.calberio.instantbase.model.responses.RegisterUserResponse;
import com.calberio.instantbase.model.user.User;
import com.calberio.log.Timber;
import com.is.android.Contents;
import com.is.android.data.local.InstantDatabaseHelper;
import com.is.android.domain.user.UserLoyalty;
import com.is.android.helper.SharedPreferencesHelper;
import com.is.android.tools.Tools;
import com.is.android.views.communities.CommunityCodeRequest;
import com.is.android.views.user.Provider;
import com.is.android.views.user.register.SocialLogger;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import retrofit2.Response;

public class UserManager implements IUserManager {

    private static final String LOYALTY_POINTS = "points";
    private static final int NOT_INITIALIZED = -1;
    /**
     * Keyed by the class simple name, so two SocialLogger classes with the same simple name in
     * different packages would share one entry.
     */
    private static Map<String, SocialLogger> socials = new HashMap<>();
    private static SocialLogger currentSocial;

    /**
     * Starts at null, meaning no user, and is set again every time connectedUser changes so that
     * collectors see the same object as getUser.
     */
    private final MutableStateFlow<User> userFlow = StateFlowKt.MutableStateFlow(null);

    private Context context;
    private User connectedUser;
    /**
     * User being built during login or registration, kept apart from connectedUser until
     * newUserLogged makes them the same object.
     */
    private User credentialsUser;
    /**
     * -1 (NOT_INITIALIZED) means the value has not yet been read from the loyalty preferences.
     */
    private int loyaltyPoints = -1;
    private CommunityCodeRequest communityCodeRequest;

    public UserManager(Context context) {
        this.context = context;
    }

    /**
     * Get the social API instance using cache
     *
     * @param classSocialLogger The class of the social name
     * @param context           The context
     * @param <T>               The {@link SocialLogger} implementation
     * @return The instance
     */
    public static <T extends SocialLogger> T getSocialInstance(Class<T> classSocialLogger, Context context) {
        // The first call for a class creates the instance reflectively and calls init once; later
        // calls return the cached object, so the context passed later is ignored.
        SocialLogger socialLogger = socials.get(classSocialLogger.getSimpleName());
        if (socialLogger == null) {
            try {
                // Needs an accessible no-argument constructor; if reflection fails the error is
                // logged, nothing is cached, null is returned, and the next call tries again.
                socialLogger = classSocialLogger.newInstance();
                socialLogger.init(context);
                socials.put(classSocialLogger.getSimpleName(), socialLogger);
            } catch (InstantiationException | IllegalAccessException e) {
                Timber.e(e);
            }
        }
        // Unchecked cast, so the cached entry is assumed to be an instance of the requested class.
        return (T) socialLogger;
    }

    public User getUser() {
        return connectedUser;
    }

    public Flow<User> getUserFlow() {
        return userFlow;
    }

    @Override
    public boolean userLogged() {
        // Being logged in depends only on a stored access token, not on whether a user row or
        // in-memory user exists.
        return SharedPreferencesHelper.INSTANCE.getAccessTokenOrNull() != null;
    }

    public void getUserFromDatabase() {
        if (!userLogged()) {
            return;
        }

        InstantDatabaseHelper dbHelper = Contents.get().getDatabase();
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        // Selects every stored row with a user id of zero or more.
        String whereClause = UserTable.COL_USER_ID + " > -1";
        Cursor cursor = database.query(
                UserTable.TABLE_USER,
                new String[]{
                        UserTable.COL_ID,
                        UserTable.COL_USER_ID,
                        UserTable.COL_FIRSTNAME,
                        UserTable.COL_LASTNAME,
                        UserTable.COL_EMAIL,
                        UserTable.COL_PHOTO,
                        UserTable.COL_TEL,
                        UserTable.COL_PASS,
                        UserTable.COL_PHOTO,
                        UserTable.COL_IMAGEPHOTO,
                        UserTable.COL_ADDRESS,
                        UserTable.COL_POSTALCODE,
                        UserTable.COL_CITY,
                        UserTable.COL_HAS_WALLET,
                        UserTable.COL_TOKENTYPE,
                        UserTable.COL_TOKEN,
                        UserTable.COL_REFRESHTOKEN,
                        UserTable.COL_SCOPE,
                        UserTable.COL_COMMUNITY_IDS,
                        UserTable.COL_SOCIAL_LOGIN_PROVIDER,
                },
                whereClause,
                null,
                "",
                null,
                null);

        if (cursor != null) {

            // setUser clears the table before each insert, so there should be at most one row; if
            // several are found, a warning is logged and no user is loaded.
            if (cursor.getCount() > 1) {
                Timber.w(new Exception("Many user problems"));
            } else {
                while (cursor.moveToNext()) {

                    User user = new User();
                    user.setDatabaseId(cursor.getInt(cursor.getColumnIndex(UserTable.COL_ID)));
                    user.setId(cursor.getLong(cursor.getColumnIndex(UserTable.COL_USER_ID)));
                    user.setFirstname(cursor.getString(cursor.getColumnIndex(UserTable.COL_FIRSTNAME)));
                    user.setLastname(cursor.getString(cursor.getColumnIndex(UserTable.COL_LASTNAME)));
                    user.setEmail(cursor.getString(cursor.getColumnIndex(UserTable.COL_EMAIL)));
                    user.setPhone(cursor.getString(cursor.getColumnIndex(UserTable.COL_TEL)));
                    user.setPassword(cursor.getString(cursor.getColumnIndex(UserTable.COL_PASS)));
                    user.setImage(cursor.getBlob(cursor.getColumnIndex(UserTable.COL_PHOTO)));
                    user.setImageUrl(cursor.getString(cursor.getColumnIndex(UserTable.COL_IMAGEPHOTO)));
                    user.setAddress(cursor.getString(cursor.getColumnIndex(UserTable.COL_ADDRESS)));
                    user.setPostalcode(cursor.getString(cursor.getColumnIndex(UserTable.COL_POSTALCODE)));
                    user.setCity(cursor.getString(cursor.getColumnIndex(UserTable.COL_CITY)));
                    user.setHasWallet(cursor.getInt(cursor.getColumnIndex(UserTable.COL_HAS_WALLET)) == 1);
                    // The token type comes from the table, but the access token is always read
                    // from SharedPreferences, not from the stored token column.
                    user.setToken(cursor.getString(cursor.getColumnIndex(UserTable.COL_TOKENTYPE)), SharedPreferencesHelper.INSTANCE.getAccessTokenOrNull());
                    user.setCommunityIdsFromString(cursor.getString(cursor.getColumnIndex(UserTable.COL_COMMUNITY_IDS)));
                    // Only the provider name is restored; the other two SocialLogin values are
                    // empty strings.
                    user.setSocialLogin(new User.SocialLogin(cursor.getString(cursor.getColumnIndex(UserTable.COL_SOCIAL_LOGIN_PROVIDER)), "", ""));
                    connectedUser = user;
                    userFlow.setValue(user);
                }
            }
            cursor.close();
        }
    }

    public void updateUser(UserUpdateRequest from) {
        if (connectedUser != null) {
            connectedUser.update(from);
            userFlow.setValue(connectedUser);
        }
    }

    public void setUser(User user) {
        // Carries over the token when the same user is saved again without one, for example a
        // profile refresh, so the session is not lost.
        if (connectedUser != null && connectedUser.hasToken() && !user.hasToken() && user.getId() == connectedUser.getId())
            user.setToken(connectedUser.getTokenType(), connectedUser.getAccessToken());
        connectedUser = user;
        userFlow.setValue(user);
        // Clears any pending community code, so newUserLogged has to read communityCodeRequest
        // before it calls this method.
        flushCommunityCode();

        try {
            // Removes the previous row so the table keeps a single user; a NullPointerException
            // while reaching the database helper is logged and the insert is still attempted.
            Contents.get().getDatabase().deleteUserDatabase();
        } catch (NullPointerException e) {
            Timber.w(e);
        }

        SQLiteDatabase database = Tools.getWritableSQLiteDatabase();

        // By this point the in-memory user and the flow have already changed, so a missing
        // database only shows an error toast and keeps the user for this session.
        if (database == null) {
            Timber.wtf(new Exception("db null on set userconnected"));
            Tools.toast(context, context.getString(R.string.user_update_error));
        } else {
            ContentValues values = createContentValues(user);
            if (user.hasToken()) {
                values.put(UserTable.COL_TOKENTYPE, user.getTokenType());
                values.put(UserTable.COL_TOKEN, user.getAccessToken());
            }

            try {
                // insert returns -1 on failure, for example a null email against the not-null
                // column. Otherwise it returns the new _ID, because that column is the integer
                // primary key.
                long columnId = database.insert(UserTable.TABLE_USER, null, values);
                if (columnId != -1) user.setDatabaseId((int) columnId);
            } catch (IllegalStateException ex) {
                Timber.w(ex);
            }
        }
    }

    private ContentValues createContentValues(User user) {
        ContentValues values = new ContentValues();
        values.put(UserTable.COL_USER_ID, user.getId());
        values.put(UserTable.COL_FIRSTNAME, user.getFirstname());
        values.put(UserTable.COL_LASTNAME, user.getLastname());
        values.put(UserTable.COL_PHOTO, user.getImage());
        values.put(UserTable.COL_EMAIL, user.getEmail());
        values.put(UserTable.COL_TEL, user.getPhone());
        values.put(UserTable.COL_PASS, user.getPassword());
        values.put(UserTable.COL_IMAGEPHOTO, user.getImageUrl());
        values.put(UserTable.COL_ADDRESS, user.getAddress());
        values.put(UserTable.COL_POSTALCODE, user.getPostalcode());
        values.put(UserTable.COL_CITY, user.getCity());
        values.put(UserTable.COL_HAS_WALLET, user.isHasWallet() ? 1 : 0);
        if (user.getCommunityIds() == null || user.getCommunityIds().isEmpty()) {
            values.put(UserTable.COL_COMMUNITY_IDS, Provider.CLASSIC.toString());
        } else {
            values.put(UserTable.COL_COMMUNITY_IDS, user.getCommunityIdsAsString());
        }
        // When there is no social login, the provider column is left out, so on insert the column
        // default of Provider.CLASSIC applies.
        if (user.getSocialLogin() != null) {
            values.put(UserTable.COL_SOCIAL_LOGIN_PROVIDER, user.getSocialLogin().getProvider());
        }
        return values;
    }

    /**
     * Rewrites the row whose _ID matches connectedUser's database id and returns the number of
     * rows changed, 0 if none matched. It needs a connected user that was loaded or inserted
     * earlier.
     */
    public int update() {
        SQLiteDatabase database = Contents.get().getDatabase().getWritableDatabase();
        ContentValues values = createContentValues(connectedUser);
        if (connectedUser.hasToken()) {
            values.put(UserTable.COL_TOKENTYPE, connectedUser.getTokenType());
            values.put(UserTable.COL_TOKEN, connectedUser.getAccessToken());
        }

        return database.update(UserTable.TABLE_USER, values, UserTable.COL_ID + "=" + connectedUser.getDatabaseId(), null);
    }

    /**
     * Removing user and all persistent data
     */
    @Override
    public void clearUser() {
        //user database
        InstantDatabaseHelper instantDatabaseHelper = Contents.get().getDatabase();
        // Deletes the stored row, then closes the helper.
        instantDatabaseHelper.deleteUserDatabase();
        instantDatabaseHelper.close();

        //Instance
        if (connectedUser != null) {
            connectedUser.setImage(null);
            connectedUser = null;
            userFlow.setValue(null);
        }

        credentialsUser = null;
        // Clears the stored points and resets the field to -1, so the next getLoyaltyPoints reads
        // the now empty preferences and returns 0.
        getLoyaltyPreferences().edit().clear().apply();
        loyaltyPoints = -1;
        SharedPreferencesHelper.INSTANCE.userDisconnected();
    }

    public void setLoyaltyPoints(UserLoyalty userLoyalty) {
        loyaltyPoints = userLoyalty.points;
        getLoyaltyPreferences().edit().putInt(LOYALTY_POINTS, userLoyalty.points).apply();
    }

    public int getLoyaltyPoints() {
        // Reads the preferences at most once per reset. For example, after clearUser the field is
        // -1, this reads the default 0 and caches it, and later calls skip the read until
        // clearUser runs again.
        if (needToFetchLoyaltyPoints()) {
            loyaltyPoints = getLoyaltyPreferences().getInt(LOYALTY_POINTS, 0);
        }
        return loyaltyPoints;
    }

    private SharedPreferences getLoyaltyPreferences() {
        return context.getSharedPreferences("loyalty", Context.MODE_PRIVATE);
    }

    public boolean needToFetchLoyaltyPoints() {
        return loyaltyPoints == NOT_INITIALIZED;
    }

    public void setCommunityCodeRequest(String id, String token) {
        // Kept both in memory, which newUserLogged reads, and in the communityCodeRequest
        // preferences file, which flushCommunityCode clears.
        communityCodeRequest = new CommunityCodeRequest(id, token);

        SharedPreferences request = getCommunityCodeRequest();
        request.edit().putString("communityCodeRequest_id", id).apply();
        request.edit().putString("communityCodeRequest_token", token).apply();
    }

    private void flushCommunityCode() {
        SharedPreferences request = context.getSharedPreferences("communityCodeRequest", Context.MODE_PRIVATE);
        request.edit().clear().apply();
        communityCodeRequest = null;
    }

    private SharedPreferences getCommunityCodeRequest() {
        return context.getSharedPreferences("communityCodeRequest", Context.MODE_PRIVATE);
    }

    public void newUserLogged(RegisterUserRequest registerRequest, RegisterUserResponse response, Response<RegisterUserResponse> rawResponse) {
        // Builds the user from the request and the response, then takes the user id from the raw
        // response headers rather than from the body.
        connectedUser = new User(registerRequest, response);
        connectedUser.setToken(response);
        connectedUser.setId(RegisterUserResponse.findUserIdFromHeaders(rawResponse));
        if (connectedUser.getTransitPassesItineraries() == null) {
            connectedUser.setTransitPassesItineraries(new ArraySet<>());
        }

        // Must run before flushCommunityCode and setUser, because both of them null
        // communityCodeRequest.
        if (communityCodeRequest != null) {
            connectedUser.addFirstCommunity(communityCodeRequest.getId());
        }
        flushCommunityCode();
        // Stores the user and replaces the table row. The code is flushed a second time inside,
        // but by then it has already been used.
        setUser(connectedUser);

        credentialsUser = connectedUser;
        // The credentials user is now the connected user, so the flow gets the same object a
        // second time.
        userFlow.setValue(credentialsUser);
    }

    public User getCredentialsUser() {
        return credentialsUser;
    }

    public User getOrCreateCredentialsUser() {
        // Creates an empty user lazily on first use and returns the same one until it is set again
        // or clearUser runs.
        if (credentialsUser == null) {
            credentialsUser = new User();
        }

        return credentialsUser;
    }

    public void setCredentialsUser(User u) {
        credentialsUser = u;
    }


    public static SocialLogger getCurrentSocial() {
        return currentSocial;
    }

    public static void setCurrentSocial(SocialLogger currentSocial) {
        UserManager.currentSocial = currentSocial;
    }

    public boolean isCurrentUser(User eligibleUser) {
        // Compares only ids and is false when no user is connected.
        return (getUser() != null && getUser().getId() == eligibleUser.getId());
    }
}
