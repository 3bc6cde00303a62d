package org.anddev.android.solfa_lite;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.anddev.android.solfa_lite";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.0.6";
  public static final int VERSION_CODE = 47;
}
