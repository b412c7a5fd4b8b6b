package kr.ai.jdo.aptquiz;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "kr.ai.jdo.aptquiz";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "v26";
  public static final int VERSION_CODE = 26;
  public static final boolean REAL_ADS = false;
  public static final String AD_UNIT_INTER = "ca-app-pub-3940256099942544/1033173712";
}
