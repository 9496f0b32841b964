package com.calberio.design.compose;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_shape_cut_corner_24dp = 2131231833;
        public static final int ic_shape_rounded_corner_24dp = 2131231834;

        private drawable() {}
    }
}
