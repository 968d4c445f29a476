/*
 * Holds a liveness result that cannot change once built: the caller's tag, the transaction id, a
 * status, an optional age, an error detail and the images returned.
 */
package response;

import android.graphics.Bitmap;

import enums.VerificationStatus;
import errors.ErrorDetail;

/**
 * The verdict of a liveness check, with its transaction, age estimate and portrait.
 */
public final class CheckResponse {
    private final String tag;
    private final String transactionId;
    private final VerificationStatus status;
    /**
     * Integer rather than int, so a missing age can be null.
     */
    private final Integer age;
    private final ErrorDetail error;
    private final Bitmap[] images;

    /**
     * Package-private, so instances are made only through CheckResponseBuilder.
     */
    CheckResponse(String tag, String transactionId, VerificationStatus status, Integer age, ErrorDetail error, Bitmap[] images) {
        this.tag = tag;
        this.transactionId = transactionId;
        this.status = status;
        this.age = age;
        this.error = error;
        this.images = images;
    }

    public String getTag() {
        return tag;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public VerificationStatus getStatus() {
        return status;
    }

    public Integer getAge() {
        return age;
    }

    public ErrorDetail getError() {
        return error;
    }

    public Bitmap[] getImages() {
        return images;
    }
}
