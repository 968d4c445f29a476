/*
 * Lists the reasons core initialisation can fail, with no codes attached.
 */
package codes;

/**
 * Why the core could not be initialised.
 */
public enum CoreErrorCode {
    MISSING_CORE,
    RESOURCE_DAT_ABSENT,
    UNAVAILABLE,
    BAD_LICENSE,
    INTERNAL_CORE_ERROR
}
