package com.calberio.messaging;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int messaging_fallback_notification_channel_label = 2131953309;

    private string() {
    }
  }
}
