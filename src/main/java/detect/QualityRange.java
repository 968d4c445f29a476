/*
 * A pair of bounds, both boxed, so either can be null when unset.
 */
package detect;

public final class QualityRange {
    private Double min;
    private Double max;

    public Double getMin() {
        return min;
    }

    public Double getMax() {
        return max;
    }
}
