/*
 * Two modes only; the one chosen decides where a match is computed.
 */
package model;

/**
 * Where matching runs: on the face API service or in the native core.
 */
public enum ProcessingMode {
    ONLINE,
    OFFLINE
}
