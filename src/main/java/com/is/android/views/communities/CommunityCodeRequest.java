/*
 * Holds an immutable pair of strings, an id and a token, set once in the constructor and read back
 * through getters; nothing here checks them, so null or empty values pass through as given.
 */
package com.is.android.views.communities;

/**
 * A community joined by code before registration: the community id and the token the server gave
 * for the code; the id is added to the user's communities when the account is created.
 */
public class CommunityCodeRequest {

    private final String id;
    private final String token;

    public CommunityCodeRequest(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
