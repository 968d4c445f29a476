/*
 * Turns the service's numeric rejection code into a reason by its position in this enum.
 */
package enums;

/**
 * Why the liveness service rejected a check. The service's code is the ordinal; UNDEFINED stands
 * for any code it does not list.
 */
public enum RejectionReason {
    UNDEFINED,
    NO_LICENSE,
    LOW_QUALITY,
    TRACK_BREAK,
    CLOSED_EYES_DETECTED,
    HIGH_ASYMMETRY,
    FACE_OVER_EMOTIONAL,
    SUNGLASSES_DETECTED,
    SMALL_AGE,
    HEADDRESS_DETECTED,
    MEDICINE_MASK_DETECTED,
    OCCLUSION_DETECTED,
    FOREHEAD_GLASSES_DETECTED,
    MOUTH_OPENED,
    ART_MASK_DETECTED,
    NOT_MATCHED,
    IMAGES_COUNT_LIMIT_EXCEEDED,
    ELECTRONIC_DEVICE_DETECTED,
    WRONG_GEO,
    WRONG_OF,
    WRONG_VIEW;

    /**
     * Code 0 and anything outside the table give UNDEFINED: fromCode(2) is LOW_QUALITY, while
     * fromCode(21) or fromCode(-1) is UNDEFINED, since values() has 21 entries.
     */
    public static RejectionReason fromCode(int code) {
        RejectionReason[] reasons = values();
        return code > 0 && code < reasons.length ? reasons[code] : UNDEFINED;
    }
}
