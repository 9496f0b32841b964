package com.calberio.features;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int eticketing_subnetwork_enabled = 2131034199;
        public static final int has_keycloak_authent = 2131034240;
        public static final int has_sso_authent = 2131034264;
        public static final int has_vianavigo_authent = 2131034267;

        private bool() {
        }
    }
}
