package app.backup;

/**
 * Compile-time constants are inlined into the classes that read them, so a change only takes
 * effect after those classes are recompiled.
 */
public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvetro.speech";
  public static final String BUILD_TYPE = "release";
}
