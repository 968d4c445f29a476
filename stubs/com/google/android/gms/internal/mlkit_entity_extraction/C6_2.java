// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

enum C6_2 {
    UNKNOWN,
    GROUP_NOT_FOUND,
    NEW_BUILD_ID,
    NEW_VARIANT_ID,
    NEW_VERSION_NUMBER,
    DIFFERENT_FILES,
    DIFFERENT_STALE_LIFETIME,
    DIFFERENT_EXPIRATION_DATE,
    DIFFERENT_DOWNLOAD_CONDITIONS,
    DIFFERENT_ALLOWED_READERS,
    DIFFERENT_DOWNLOAD_POLICY,
    DIFFERENT_EXPERIMENT_INFO
}
