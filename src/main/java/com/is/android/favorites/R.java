package com.is.android.favorites;

/** The resources of the favourites module that its code reads (like the other hand-kept R classes, pinned in public.xml). */
public final class R {
    private R() {}
    public static final class drawable {
        public static final int ic_fav_poijo = 0x7f080281;

        public static final int ic_fav_star = 0x7f080282;

        public static final int ic_fav_work = 0x7f080285;

        private drawable() {}

    }
}
