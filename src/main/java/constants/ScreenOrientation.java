/*
 * Two orientations; CaptureConfig parcels them by ordinal, so their order matters.
 */
package constants;

/**
 * Screen orientations a capture configuration allows.
 */
public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
