/*
 * Builds a CheckResponse in a single setData call. build returns null until setData has run, and
 * each setData call replaces the previous response.
 */
package response;

import android.graphics.Bitmap;

import enums.VerificationStatus;
import errors.ErrorDetail;

public final class CheckResponseBuilder {
    private CheckResponse response;

    public CheckResponseBuilder() {
    }

    public CheckResponseBuilder setData(String tag, String transactionId, VerificationStatus status, Integer age, ErrorDetail error, Bitmap[] images) {
        response = new CheckResponse(tag, transactionId, status, age, error, images);
        return this;
    }

    public CheckResponse build() {
        return response;
    }
}
