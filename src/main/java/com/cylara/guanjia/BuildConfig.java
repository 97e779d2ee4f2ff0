package com.cylara.guanjia;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
