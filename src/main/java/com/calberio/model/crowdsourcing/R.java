package com.calberio.model.crowdsourcing;

public final class R {
    private R() {
    }
}
