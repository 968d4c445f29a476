/*
 * Lets code outside the package make a MatchResult; set creates it at once, so build returns null
 * until set is called, and the last set wins.
 */
package matching;

import errors.ErrorResult;

public final class MatchResultBuilder {
    private MatchResult result;

    public MatchResultBuilder() {
    }

    public MatchResultBuilder set(MatchSide first, MatchSide second, ErrorResult error, Float similarity, Float score) {
        result = new MatchResult(first, second, error, similarity, score);
        return this;
    }

    public MatchResult build() {
        return result;
    }
}
