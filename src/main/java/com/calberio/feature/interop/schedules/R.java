package com.calberio.feature.interop.schedules;

public final class R {
    private R() {}
}
