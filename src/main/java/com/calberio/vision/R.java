package com.calberio.vision;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int missing_permission = 2131953322;
        public static final int no_camera_permission;
        public static final int permission_camera_rationale_arbitrary;
        public static final int permission_location_rationale_arbitrary;

        private string() {
        }

        static {
            no_camera_permission = 2131953650;
            permission_camera_rationale_arbitrary = 2131953800;
            permission_location_rationale_arbitrary = 2131953801;
        }
    }
}
