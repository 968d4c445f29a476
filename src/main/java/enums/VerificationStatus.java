/*
 * Two outcome states of a verification, with no code or name attached beyond the constants.
 */
package enums;

public enum VerificationStatus {
    PASSED,
    UNKNOWN
}
