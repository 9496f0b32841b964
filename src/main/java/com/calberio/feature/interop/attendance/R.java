package com.calberio.feature.interop.attendance;

public final class R {
    private R() {}
}
