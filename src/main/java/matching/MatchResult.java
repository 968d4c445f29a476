/*
 * Immutable result for one face pair, built through MatchResultBuilder: the two sides, an optional
 * error, and the similarity and score.
 */
package matching;

import errors.ErrorResult;

/**
 * The match of two faces: similarity and score are null when the service gave none.
 */
public final class MatchResult {
    private final MatchSide first;
    private final MatchSide second;
    private final ErrorResult error;
    /**
     * Boxed so an absent value is null rather than 0.0, which would read as a real, very low
     * match.
     */
    private final Float similarity;
    private final Float score;

    MatchResult(MatchSide first, MatchSide second, ErrorResult error, Float similarity, Float score) {
        this.first = first;
        this.second = second;
        this.error = error;
        this.similarity = similarity;
        this.score = score;
    }

    public MatchSide getFirst() {
        return first;
    }

    public MatchSide getSecond() {
        return second;
    }

    public ErrorResult getError() {
        return error;
    }

    public Float getSimilarity() {
        return similarity;
    }

    public Float getScore() {
        return score;
    }
}
