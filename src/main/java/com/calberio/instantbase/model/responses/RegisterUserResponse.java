/*
 * Holds the token type and access token of a registration reply, and reads the new user's numeric
 * id out of the reply's headers.
 */
package com.calberio.instantbase.model.responses;

import java.io.Serializable;

import retrofit2.Response;

/** The token the server gives a newly registered user. */
public class RegisterUserResponse implements Serializable {
    private String tokenType;
    private String accessToken;

    public String getTokenType() { return tokenType; }
    public void setTokenType(String tokenType) { this.tokenType = tokenType; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    /**
     * The new user's id: the last segment of the Location header of the register reply, or 0 when
     * the header is missing or does not end with a number.
     */
    public static long findUserIdFromHeaders(Response<?> rawResponse) {
        if (rawResponse == null) {
            return 0;
        }
        String location = rawResponse.headers().get("Location");
        if (location == null) {
            return 0;
        }
        // lastIndexOf gives -1 when there is no '/', so the whole header is parsed;
        // ".../users/123" and a bare "123" both give 123.
        String last = location.substring(location.lastIndexOf('/') + 1);
        try {
            return Long.parseLong(last);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
