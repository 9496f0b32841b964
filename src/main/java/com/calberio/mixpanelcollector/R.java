package com.calberio.mixpanelcollector;

public final class R {
  private R() {
  }

  public static final class bool {
    public static final int export_personal_user_properties = 2131034201;

    private bool() {
    }
  }

  public static final class string {
    public static final int mixpanel_token = 2131953323;

    private string() {
    }
  }
}
