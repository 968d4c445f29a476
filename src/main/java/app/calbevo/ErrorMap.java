/*
 * Builds two lookup tables that turn error values into small case numbers counted from 1.
 * facerErrorCodeMap is indexed by FacerErrorCode ordinal and covers five codes, and every other
 * code reads 0. errorKindMap is indexed directly by position, with its own order of numbers.
 */
package app.calbevo;

import enums.FacerErrorCode;

/**
 * Switch tables for the error types.
 */
abstract class ErrorMap {
    static final int[] facerErrorCodeMap = new int[FacerErrorCode.values().length];
    static final int[] errorKindMap;

    static {
        // If a named constant is missing from FacerErrorCode at run time, the NoSuchFieldError is
        // ignored and that entry stays 0.
        try {
            facerErrorCodeMap[FacerErrorCode.FR_FACE_NOT_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            facerErrorCodeMap[FacerErrorCode.FACER_NO_LICENSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            facerErrorCodeMap[FacerErrorCode.FACER_IS_NOT_INITIALIZED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            facerErrorCodeMap[FacerErrorCode.FACER_COMMAND_IS_NOT_SUPPORTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            facerErrorCodeMap[FacerErrorCode.FACER_COMMAND_PARAMS_READ_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Its length is whatever NumberSequence.copyOf(9) returns. Positions 0, 2, 3 and 4 map to
        // 1 through 4, while 6 maps to 5, 5 to 6 and 1 to 7.
        errorKindMap = new int[NumberSequence.copyOf(9).length];
        try {
            errorKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorKindMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorKindMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorKindMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            errorKindMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            errorKindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            errorKindMap[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
