/*
 * Eight guidance kinds, covering session start, progress, face placement, head turn, lighting and
 * occlusion.
 */
package constants;

/**
 * The guidance a capture screen shows, as handed to CaptureActivity.showGuidance.
 */
public enum GuidanceType {
    NEW_SESSION,
    PROGRESS,
    FIT_FACE,
    MOVE_CLOSER,
    MOVE_AWAY,
    TURN_HEAD,
    LOW_BRIGHTNESS,
    REMOVE_OCCLUSION
}
