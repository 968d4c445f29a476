/*
 * Shared by ErrorResult and SerializationException; only names and ordinals tell the constants
 * apart.
 */
package errortypes;

/**
 * The types of a match or detect error.
 */
public enum ErrorCode {
    IMAGE_EMPTY,
    FACE_NOT_DETECTED,
    LANDMARKS_NOT_DETECTED,
    FACE_ALIGNER_FAILED,
    PROCESSING_FAILED,
    NO_LICENSE,
    IMAGES_COUNT_LIMIT_EXCEEDED,
    API_CALL_FAILED,
    REQUEST_FAILED
}
