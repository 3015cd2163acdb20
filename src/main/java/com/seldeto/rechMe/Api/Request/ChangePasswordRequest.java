package com.seldeto.rechMe.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Login.dto.LoginResponse;

/**
 * Adds the old and new passwords to the session block taken from the login reply, so the password
 * change call sends both passwords along with the user's session and device.
 */
public class ChangePasswordRequest extends BasicRequest {
    @SerializedName("OldPassword")
    @Expose
    private String oldPassword;
    @SerializedName("NewPassword")
    @Expose
    private String newPassword;

    public ChangePasswordRequest(LoginResponse login, String imei, String serialNo, String oldPassword, String newPassword) {
        super(login, imei, serialNo);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
