package com.seldeto.emoneylib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.seldeto.emoneylib";
  public static final String BUILD_TYPE = "release";
  public static final String SERVER_URL = "https://payserver.example/";
  public static final String BANK_LIST_PREF = "AEPS_Bank_List_Pref";
  public static final String RECENT_BANK_LIST_PREF = "Recent_AEPS_Bank_List_Pref";
  public static final String BANK_DATA_PREF = "AEPS_Bank_Data_Pref";
  public static final String SELECTED_AEPS_DEVICE_PREF = "Selected_AEPS_Device_Pref";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.10";
}
