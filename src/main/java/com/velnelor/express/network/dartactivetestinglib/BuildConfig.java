package com.velnelor.express.network.dartactivetestinglib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
