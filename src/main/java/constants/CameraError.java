/*
 * Two reasons a camera can't be used: missing permission or unavailability.
 */
package constants;

/**
 * Why the capture screen cannot use a camera, as handed to CaptureActivity.onCameraError.
 */
public enum CameraError {
    CAMERA_NO_PERMISSION,
    CAMERA_NOT_AVAILABLE
}
