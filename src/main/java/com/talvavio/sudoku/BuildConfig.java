package com.talvavio.sudoku;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvavio.sudoku";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 563;
  public static final String VERSION_NAME = "1.0.12";
}
