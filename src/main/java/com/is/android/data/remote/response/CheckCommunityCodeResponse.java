/*
 * Gson fills token from the JSON that validateCommunityCode returns, and leaves it null if the
 * field is absent.
 */
package com.is.android.data.remote.response;

import com.google.gson.annotations.SerializedName;

/** Answer to a valid community code: the token that proves the membership. */
public class CheckCommunityCodeResponse {
    @SerializedName("token")
    public String token;
}
