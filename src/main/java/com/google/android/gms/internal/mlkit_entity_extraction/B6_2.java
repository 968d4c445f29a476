/*
 * Tk check that accepts exactly the numbers 0 through 11, each matched to a C6_2 constant, and
 * rejects every other number.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class B6_2 implements Tk {
    /**
     * The single shared instance; the private constructor allows no others.
     */
    static final Tk a = new B6_2();

    private B6_2() {
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.Tk
    public final boolean g(int number) {
        C6_2 defaultReason = C6_2.UNKNOWN;
        C6_2 reason;
        // Each number from 0 through 11 selects a C6_2 constant, so the result is true; for
        // example, 5 selects DIFFERENT_FILES and g returns true.
        switch (number) {
            case 0:
                reason = C6_2.UNKNOWN;
                break;
            case 1:
                reason = C6_2.GROUP_NOT_FOUND;
                break;
            case 2:
                reason = C6_2.NEW_BUILD_ID;
                break;
            case 3:
                reason = C6_2.NEW_VARIANT_ID;
                break;
            case 4:
                reason = C6_2.NEW_VERSION_NUMBER;
                break;
            case 5:
                reason = C6_2.DIFFERENT_FILES;
                break;
            case 6:
                reason = C6_2.DIFFERENT_STALE_LIFETIME;
                break;
            case 7:
                reason = C6_2.DIFFERENT_EXPIRATION_DATE;
                break;
            case 8:
                reason = C6_2.DIFFERENT_DOWNLOAD_CONDITIONS;
                break;
            case 9:
                reason = C6_2.DIFFERENT_ALLOWED_READERS;
                break;
            case 10:
                reason = C6_2.DIFFERENT_DOWNLOAD_POLICY;
                break;
            case 11:
                reason = C6_2.DIFFERENT_EXPERIMENT_INFO;
                break;
            default:
                // Any other number, including negatives and values of 12 or more, leaves reason
                // null, so g returns false.
                reason = null;
                break;
        }
        return reason != null;
    }
}
