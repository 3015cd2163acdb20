package com.seldeto.shoppinglib.Util;

/**
 * Stand-in for the shopping module's extra names (com.seldeto.shoppinglib, a separate module that
 * is not part of this code): the keys of the session extras its dashboard takes.
 */
public class KeyContants {
    public static final String APP_ID = "APP_ID";
    public static final String IMEI = "IMEI";
    public static final String LOGIN_TYPE_ID = "LOGIN_TYPE_ID";
    public static final String WID = "WID";
    public static final String APPLICATION_PACKAGE = "APPLICATION_PACKAGE";
    public static final String REG_KEY = "REG_KEY";
    public static final String SERIAL_NO = "SERIAL_NO";
    public static final String SESSION = "SESSION";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String USER_ID = "USER_ID";
    public static final String MOBILE_NUM = "MOBILE_NUM";
    public static final String VERSION_NAME = "VERSION_NAME";
    public static final String LOGO = "LOGO";
    public static final String BASE_URL = "BASE_URL";
}
