/*
 * Adds a colour to a QualityItem; the base class holds the attribute and both ranges unchanged.
 */
package detect;

import enums.Attribute;

/**
 * A quality check against a background colour (ARGB).
 */
public final class ColorQualityItem extends QualityItem {
    /**
     * Boxed, so null means no colour was given.
     */
    private final Long color;

    public ColorQualityItem(Attribute attribute, QualityRange range, QualityRange fallbackRange, Long color) {
        super(attribute, range, fallbackRange);
        this.color = color;
    }

    public Long getColor() {
        return color;
    }
}
