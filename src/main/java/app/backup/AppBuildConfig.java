/*
 * Constant build flags for this module: debugging off, a release build type and a fixed
 * application id.
 */
package app.backup;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanlelin.core";
  public static final String BUILD_TYPE = "release";
}
