package com.calberio.feature.interop.wootric;

public final class R {
    private R() {}
}
