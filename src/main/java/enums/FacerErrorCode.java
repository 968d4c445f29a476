/*
 * Plain constants with no attached value; only their names and ordinals tell them apart.
 */
package enums;

/**
 * The core's own error codes.
 */
public enum FacerErrorCode {
    FR_FACE_NOT_DETECTED,
    FACER_NO_LICENSE,
    FACER_IS_NOT_INITIALIZED,
    FACER_COMMAND_IS_NOT_SUPPORTED,
    FACER_COMMAND_PARAMS_READ_ERROR
}
