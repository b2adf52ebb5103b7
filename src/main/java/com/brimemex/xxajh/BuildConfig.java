package com.brimemex.xxajh;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tw.com.iwplay.xxahk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hkLebian";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "1.0.110";
  public static final String FLAVOR_channel = "lebian";
  public static final boolean isLebian = true;
  public static final String pl = "g";
  public static final String FLAVOR_region = "hk";
  public static final int obbSize = 0;
}
