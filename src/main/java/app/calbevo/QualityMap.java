/*
 * Maps each RejectionReason to a case number from 1 to 19 through a table indexed by the
 * constant's ordinal, so code can branch on a small integer. Any reason not listed here keeps the
 * default 0, and so does any listed one that does not exist at run time. Each entry has its own
 * try block, so one missing constant leaves the other entries intact.
 */
package app.calbevo;

import enums.RejectionReason;

/**
 * Switch map for rejection reasons.
 */
abstract class QualityMap {
    /**
     * Sized from the enum's constant count at class load, so every ordinal is a valid index. For
     * example, LOW_QUALITY reads 1 and WRONG_VIEW reads 19, whatever their ordinals are.
     */
    static final int[] rejectionReasonMap = new int[RejectionReason.values().length];

    static {
        // A NoSuchFieldError here means LOW_QUALITY is absent from the loaded RejectionReason. It
        // is ignored, and the entry stays 0.
        try {
            rejectionReasonMap[RejectionReason.LOW_QUALITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.TRACK_BREAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.CLOSED_EYES_DETECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.HIGH_ASYMMETRY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.FACE_OVER_EMOTIONAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.SUNGLASSES_DETECTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.SMALL_AGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.HEADDRESS_DETECTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.MEDICINE_MASK_DETECTED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.OCCLUSION_DETECTED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.FOREHEAD_GLASSES_DETECTED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.MOUTH_OPENED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.ART_MASK_DETECTED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbers follow the order of these statements, not the enum's order. Reordering
            // the enum changes no number here, but renumbering an entry changes the value that any
            // branch on it sees.
            rejectionReasonMap[RejectionReason.NOT_MATCHED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.IMAGES_COUNT_LIMIT_EXCEEDED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.ELECTRONIC_DEVICE_DETECTED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.WRONG_GEO.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.WRONG_OF.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[RejectionReason.WRONG_VIEW.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
    }
}
