/*
 * Holds one quality check: the attribute to test with a primary and a fallback range, kept
 * unchanged for the caller to choose between.
 */
package detect;

import enums.Attribute;

/**
 * One quality check: the attribute and its accepted range (or the fallback range when none).
 */
public class QualityItem {
    private final Attribute attribute;
    private final QualityRange range;
    private final QualityRange fallbackRange;

    /**
     * Not final, so ColorQualityItem can extend it; neither range is checked, so either may be
     * null.
     */
    public QualityItem(Attribute attribute, QualityRange range, QualityRange fallbackRange) {
        this.attribute = attribute;
        this.range = range;
        this.fallbackRange = fallbackRange;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public QualityRange getRange() {
        return range;
    }

    public QualityRange getFallbackRange() {
        return fallbackRange;
    }
}
