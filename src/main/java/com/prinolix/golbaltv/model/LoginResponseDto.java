/*
 * Receives a login reply from JSON through Gson. The lowercase JSON keys map onto capitalized
 * fields, so code must use Response, Code, Token, Devices and DevicesAllowed, not the key names.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseDto {
    @SerializedName("response")
    @Expose
    public String Response;
    @SerializedName("code")
    @Expose
    public int Code;
    @SerializedName("token")
    @Expose
    public String Token;
    @SerializedName("devices")
    @Expose
    public int Devices;
    @SerializedName("devices_allowed")
    @Expose
    public int DevicesAllowed;
}
