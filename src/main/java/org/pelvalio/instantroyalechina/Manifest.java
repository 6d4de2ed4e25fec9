package org.pelvalio.instantroyalechina;

/**
 * Permissions declared by this app's manifest.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Full permission name, prefixed with this package; permission checks need this exact
         * string.
         */
        public static final java.lang.String TT_PANGOLIN="org.pelvalio.instantroyalechina.openadsdk.permission.TT_PANGOLIN";
    }
}
