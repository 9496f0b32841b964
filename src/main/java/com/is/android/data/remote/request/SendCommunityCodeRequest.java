/*
 * Holds the single email field that Gson writes as the JSON body of sendCommunityCodeVerification.
 */
package com.is.android.data.remote.request;

import com.google.gson.annotations.SerializedName;

/** Body of the request that sends a community code to [email]. */
public class SendCommunityCodeRequest {
    @SerializedName("email")
    public String email;
}
