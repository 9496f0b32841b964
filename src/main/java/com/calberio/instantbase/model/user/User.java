/*
 * Keeps one account's data: identity and contact fields, the access token, communities, vehicles
 * and trip planner preferences. A registration builds it from the request and response. Later
 * profile edits merge in through update, and setToken replaces the token on its own. Communities
 * are an ordered list whose first entry counts as the current community; getCommunityIdsAsString
 * and setCommunityIdsFromString convert that list to and from the joined string form.
 */
package com.calberio.instantbase.model.user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import com.calberio.instantbase.model.requests.user.RegisterUserRequest;
import com.calberio.instantbase.model.requests.user.UserUpdateRequest;
import com.calberio.instantbase.model.responses.RegisterUserResponse;

/**
 * A user of the Instant Base account API, as stored locally (UserManager). The community ids are
 * kept in the database as one comma-separated string.
 */
public class User implements Serializable {
    /**
     * An int kept apart from the long id below; nothing in this class sets one from the other.
     */
    private int databaseId;
    private long id;
    private String firstname;
    private String lastname;
    private String alias;
    private String email;
    private String phone;
    private String password;
    /**
     * Raw image bytes kept beside imageUrl; neither is derived from the other here.
     */
    private byte[] image;
    private String imageUrl;
    private String address;
    private String postalcode;
    private String city;
    private boolean hasWallet;
    private String tokenType;
    private String accessToken;
    /**
     * Ordered: index 0 is what getCommunityId returns and where addFirstCommunity puts an id. May
     * be null until it is set or parsed.
     */
    private List<String> communityIds;
    private SocialLogin socialLogin;
    private UserRating ratingUser;
    private String birthdate;
    private String addressDetail;
    private String country;
    private Preferences preferences;
    private List<Vehicle> vehicles;
    private Set<String> transitPassesItineraries;

    /** Speed profile of walking or cycling in the trip planner. */
    public enum Profile { SLOW, NORMAL, FAST }

    /** The user's trip planner settings. */
    public static class TripPlanner implements Serializable {
        /**
         * Both profiles start at NORMAL, so a TripPlanner built without values still has a speed
         * for walking and cycling.
         */
        private Profile bikeProfile = Profile.NORMAL;
        private Profile walkProfile = Profile.NORMAL;
        private boolean showAccessibility;
        private boolean wheelchairAccessible;
        /**
         * Starts as an empty list rather than null, so a new TripPlanner can be read and added to
         * at once.
         */
        private List<String> excludedModes = new ArrayList<>();

        public Profile getBikeProfile() { return bikeProfile; }
        public void setBikeProfile(Profile bikeProfile) { this.bikeProfile = bikeProfile; }
        public Profile getWalkProfile() { return walkProfile; }
        public void setWalkProfile(Profile walkProfile) { this.walkProfile = walkProfile; }
        public boolean getShowAccessibility() { return showAccessibility; }
        public void setShowAccessibility(boolean showAccessibility) { this.showAccessibility = showAccessibility; }
        public boolean getWheelchairAccessible() { return wheelchairAccessible; }
        public void setWheelchairAccessible(boolean wheelchairAccessible) { this.wheelchairAccessible = wheelchairAccessible; }
        public List<String> getExcludedModes() { return excludedModes; }
        public void setExcludedModes(List<String> excludedModes) { this.excludedModes = excludedModes; }
    }

    /** The user's saved preferences (trip planner settings). */
    public static class Preferences implements Serializable {
        /**
         * Null until set, so callers check it before reading the trip planner.
         */
        private TripPlanner tripPlanner;

        public TripPlanner getTripPlanner() { return tripPlanner; }
        public void setTripPlanner(TripPlanner tripPlanner) { this.tripPlanner = tripPlanner; }
    }

    public User() {
    }

    /** The user just registered with [request]; the token comes from [response]. */
    public User(RegisterUserRequest request, RegisterUserResponse response) {
        // A null request leaves names, email, phone and password null, while the token is still
        // taken from the response.
        if (request != null) {
            firstname = request.getFirstname();
            lastname = request.getLastname();
            email = request.getEmail();
            phone = request.getPhone();
            password = request.getPassword();
        }
        // Goes through setToken(RegisterUserResponse), which ignores a null response; the user
        // then has no token and hasToken returns false.
        setToken(response);
    }

    public void setToken(RegisterUserResponse response) {
        if (response != null) {
            // Copies both parts together, so a response with a null access token clears the stored
            // one.
            setToken(response.getTokenType(), response.getAccessToken());
        }
    }

    /** Takes the values the user changed; a null value leaves the field as it is. */
    public void update(UserUpdateRequest from) {
        if (from == null) {
            return;
        }
        // Only null means unchanged: an empty string is not null and overwrites the field. Fields
        // that update does not name, such as alias, password or image, are never touched by it.
        if (from.getFirstname() != null) firstname = from.getFirstname();
        if (from.getLastname() != null) lastname = from.getLastname();
        if (from.getEmail() != null) email = from.getEmail();
        if (from.getPhone() != null) phone = from.getPhone();
        if (from.getAddress() != null) address = from.getAddress();
        if (from.getPostalcode() != null) postalcode = from.getPostalcode();
        if (from.getCity() != null) city = from.getCity();
        if (from.getBirthdate() != null) birthdate = from.getBirthdate();
    }

    /** Puts [communityId] first in the user's communities (once). */
    public void addFirstCommunity(String communityId) {
        // Creates the list on demand, so a user that had no communities can still get a first one.
        if (communityIds == null) {
            communityIds = new ArrayList<>();
        }
        // ArrayList.remove drops an earlier copy before the insert at index 0, so [a, b, c] with b
        // gives [b, a, c] rather than [b, a, b, c]. An id not yet present is simply prepended.
        communityIds.remove(communityId);
        communityIds.add(0, communityId);
    }

    public String getBirthdate() { return birthdate; }
    public void setBirthdate(String birthdate) { this.birthdate = birthdate; }
    public String getAddressDetail() { return addressDetail; }
    public void setAddressDetail(String addressDetail) { this.addressDetail = addressDetail; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public Preferences getPreferences() { return preferences; }
    /** The ride-sharing driver's vehicles, or null. */
    public List<Vehicle> getVehicles() { return vehicles; }
    public void setVehicles(List<Vehicle> vehicles) { this.vehicles = vehicles; }
    public void setPreferences(Preferences preferences) { this.preferences = preferences; }
    public Set<String> getTransitPassesItineraries() { return transitPassesItineraries; }
    public void setTransitPassesItineraries(Set<String> transitPassesItineraries) { this.transitPassesItineraries = transitPassesItineraries; }

    /** The provider a user signed in with (and its tokens). */
    public static class SocialLogin implements Serializable {
        private String provider;
        private String token;
        private String secret;

        public SocialLogin(String provider, String token, String secret) {
            this.provider = provider;
            this.token = token;
            this.secret = secret;
        }

        public String getProvider() { return provider; }
        public String getToken() { return token; }
        public String getSecret() { return secret; }
    }

    public int getDatabaseId() { return databaseId; }
    public void setDatabaseId(int databaseId) { this.databaseId = databaseId; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public String getLastname() { return lastname; }
    public void setLastname(String lastname) { this.lastname = lastname; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public byte[] getImage() { return image; }
    public void setImage(byte[] image) { this.image = image; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPostalcode() { return postalcode; }
    public void setPostalcode(String postalcode) { this.postalcode = postalcode; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public boolean isHasWallet() { return hasWallet; }
    public void setHasWallet(boolean hasWallet) { this.hasWallet = hasWallet; }
    public SocialLogin getSocialLogin() { return socialLogin; }
    public void setSocialLogin(SocialLogin socialLogin) { this.socialLogin = socialLogin; }
    public UserRating getRatingUser() { return ratingUser; }
    public void setRatingUser(UserRating ratingUser) { this.ratingUser = ratingUser; }

    /** First name then last name, skipping a missing part. */
    public String getName() {
        StringBuilder name = new StringBuilder();
        // TextUtils.isEmpty skips both null and empty parts: firstname "Ana" with lastname null
        // gives "Ana", and two missing parts give an empty string, never null.
        if (!TextUtils.isEmpty(firstname)) {
            name.append(firstname);
        }
        if (!TextUtils.isEmpty(lastname)) {
            // The space is added only after a first name, so a lone last name has no leading
            // space.
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastname);
        }
        return name.toString();
    }

    public String getTokenType() { return tokenType; }
    public String getAccessToken() { return accessToken; }

    public void setToken(String tokenType, String accessToken) {
        // Neither value is checked; a null or empty accessToken makes hasToken return false.
        this.tokenType = tokenType;
        this.accessToken = accessToken;
    }

    public boolean hasToken() {
        // True only for a non-null, non-empty access token; tokenType plays no part.
        return !TextUtils.isEmpty(accessToken);
    }

    public List<String> getCommunityIds() { return communityIds; }
    public void setCommunityIds(List<String> communityIds) { this.communityIds = communityIds; }

    public boolean hasCommunity() {
        // Relies on getCommunityId, so an empty list counts as no community, just as a null one
        // does.
        return getCommunityId() != null;
    }

    /** The first community of the user, or null when there is none. */
    public String getCommunityId() {
        return communityIds == null || communityIds.isEmpty() ? null : communityIds.get(0);
    }

    public String getCommunityIdsAsString() {
        // Joins with "," and no spaces: [a, b] gives "a,b", an empty list gives "", and a null
        // list gives null.
        return communityIds == null ? null : TextUtils.join(",", communityIds);
    }

    public void setCommunityIdsFromString(String ids) {
        // Null and "" both give an empty list, so a null list becomes an empty one after a round
        // trip.
        if (TextUtils.isEmpty(ids)) {
            communityIds = new ArrayList<>();
        } else {
            // Wrapped in a new ArrayList because Arrays.asList is fixed-size and addFirstCommunity
            // must remove and insert. split drops trailing empty strings, so "a,b," gives [a, b].
            communityIds = new ArrayList<>(Arrays.asList(ids.split(",")));
        }
    }
}
