package com.calberio.repository.journey;

public final class R {
    private R() {}

    public static final class bool {
        public static final int route_search_option_compute_shapes = 2131034358;

        private bool() {}
    }
}
