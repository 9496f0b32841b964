package $fr.cityway.maas.leticket;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "fr.cityway.maas.leticket";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "onlineGoogle";

  public static final int VERSION_CODE = 29158941;

  public static final String VERSION_NAME = "prod-6.5.26-3149.0";

  // Field from product flavor: onlineGoogle
  public static final String FLAVOR_environment = "online";

  // Field from product flavor: onlineGoogle
  public static final String FLAVOR_os = "google";

  public BuildConfig() {}
}
