/*
 * Holds the package's JPUSH_MESSAGE permission name as a constant.
 */
package com.bradenix.robbotapp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.bradenix.robbotapp.permission.JPUSH_MESSAGE";
  }
}
