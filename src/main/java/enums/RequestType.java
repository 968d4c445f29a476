/*
 * Reordering these constants changes the value sent, because the ordinal is what goes out.
 */
package enums;

/**
 * The kind of liveness session; the ordinal is the wire value.
 */
public enum RequestType {
    ACTIVE,
    PASSIVE
}
