package com.nortavel.market;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nortavel.market";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Vivo";
  public static final int VERSION_CODE = 1003;
  public static final String VERSION_NAME = "1.0.3";
  public static final String CHANNEL = "Vivo";
  public static final String API_HOST = "http://api.shop.example/index.php/";
}
