package com.taltato.OfflineOTAUpgradeApp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.taltato.OfflineOTAUpgradeApp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nothing";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "3.1";
}
