package detect;

public final class QualityRange {
    private final Double min;
    private final Double max;

    public QualityRange(Double min, Double max) {
        this.min = min;
        this.max = max;
    }

    public Double getMin() {
        return min;
    }

    public Double getMax() {
        return max;
    }
}
