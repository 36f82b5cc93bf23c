package com.garridex.motoracerdirt3d;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
