/*
 * Keeps app-wide names and settings on a single enum instance whose public fields can be changed,
 * so isMoveToWalletEnable can be set at run time and read from anywhere.
 */
package com.seldeto.rechMe.Util;

/**
 * The app's fixed names and settings. The server address is the system property "server.url" when
 * it is set, else baseUrl.
 */
public enum ApplicationConstant {
    INSTANCE;

    public String prefNameLoginPref = "RechMeLoginPref";
    public String LoginPref = "LoginResponse";
    public String APP_ID = "RECHME-ANDROID";
    public String baseUrl = "https://appserver.example/";
    /**
     * Joined once when INSTANCE is created, from baseUrl and not from server.url.
     */
    public String baseIconUrl = baseUrl + "Image/operator/";
    public boolean isMoveToWalletEnable;
}
