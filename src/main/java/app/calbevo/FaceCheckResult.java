/*
 * Builds one CheckResponse when constructed and keeps it as the only state; the constructor
 * combines the payload's tag and transaction id, the ApiResult's status and error, the age and the
 * bitmaps. getQualityIssues reads the rejection reason inside the error and maps it to Hints
 * values, and isAccepted reports whether the check passed without error.
 */
package app.calbevo;

import android.graphics.Bitmap;

import enums.RejectionReason;
import enums.VerificationStatus;
import errors.ServiceException;
import resources.Hints;
import response.CheckResponse;
import response.CheckResponseBuilder;

public final class FaceCheckResult {
    private final CheckResponse result;

    /**
     * The result field is final and set only here, so every getter reads this same response.
     */
    public FaceCheckResult(Payload payload, ApiResult apiResult, Bitmap[] bitmaps, Integer age) {
        this.result = new CheckResponseBuilder().setData(payload.tag, payload.transactionId, apiResult.getStatus(), age, apiResult.getError(), bitmaps).build();
    }

    public final CheckResponse getResult() {
        return this.result;
    }

    /**
     * Returns null when there is no error, when the error carries no rejection, or when the reason
     * falls outside the listed cases.
     */
    public final int[] getQualityIssues() {
        CheckResponse result = this.result;
        if (result.getError() == null) {
            return null;
        }
        ServiceException rejection = result.getError().getRejection();
        if (rejection == null) {
            return null;
        }
        RejectionReason reason = rejection.getReason();
        // UNDEFINED is checked before the switch and gets both hints, the same as the last group
        // of reasons.
        if (reason == RejectionReason.UNDEFINED) {
            return new int[]{Hints.qualityHint, Hints.appearanceHint};
        }
        switch (reason) {
            case LOW_QUALITY:
            case TRACK_BREAK:
                return new int[]{Hints.qualityHint};
            case ART_MASK_DETECTED:
            case MOUTH_OPENED:
            case FOREHEAD_GLASSES_DETECTED:
            case OCCLUSION_DETECTED:
            case MEDICINE_MASK_DETECTED:
            case HEADDRESS_DETECTED:
            case SMALL_AGE:
            case SUNGLASSES_DETECTED:
            case FACE_OVER_EMOTIONAL:
            case HIGH_ASYMMETRY:
            case CLOSED_EYES_DETECTED:
                return new int[]{Hints.appearanceHint};
            case NOT_MATCHED:
            case IMAGES_COUNT_LIMIT_EXCEEDED:
            case ELECTRONIC_DEVICE_DETECTED:
            case WRONG_GEO:
            case WRONG_OF:
            case WRONG_VIEW:
                return new int[]{Hints.qualityHint, Hints.appearanceHint};
            default:
                return null;
        }
    }

    public final boolean isAccepted() {
        CheckResponse result = this.result;
        // Both checks are needed: a PASSED status that still carries an error is not accepted.
        return result.getStatus() == VerificationStatus.PASSED && result.getError() == null;
    }
}
