/*
 * Holds the code and email that Gson writes as the JSON body posted to check a community code.
 */
package com.is.android.data.remote.request;

import com.google.gson.annotations.SerializedName;

/** Body of the check of a community code: the code the user received at [email]. */
public class CheckCommunityCodeRequest {
    @SerializedName("code")
    public String code;

    @SerializedName("email")
    public String email;
}
