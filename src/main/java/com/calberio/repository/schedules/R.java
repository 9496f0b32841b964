package com.calberio.repository.schedules;

public final class R {
    private R() {
    }
}
