package br.com.brasalio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.brasalio";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.1.2";
  public static final int VERSION_CODE = 51;
}
