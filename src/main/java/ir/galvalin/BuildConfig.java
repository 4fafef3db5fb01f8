package ir.galvalin;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "ir.galvalin";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 22245;

  public static final String VERSION_NAME = "1.14";
}
