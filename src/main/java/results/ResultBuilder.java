/*
 * Collects a Result's parts through chained setters, which can be called in any order.
 */
package results;

import app.calbevo.FaceCheckResult;

import errors.ErrorInfo;

public final class ResultBuilder {
    private ErrorInfo error;
    private String image;
    private FaceCheckResult liveness;

    public ResultBuilder withError(ErrorInfo error) {
        this.error = error;
        return this;
    }

    public ResultBuilder withImage(String image) {
        this.image = image;
        return this;
    }

    public ResultBuilder withLiveness(FaceCheckResult liveness) {
        this.liveness = liveness;
        return this;
    }

    /**
     * Unset parts stay null, and each call makes a new Result from the current values, so one
     * builder can build several results.
     */
    public Result build() {
        return new Result(error, image, liveness);
    }
}
