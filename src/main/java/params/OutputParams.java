/*
 * Immutable output settings carried in DetectOptions: a boxed ARGB background colour, null when
 * unset, and the crop settings, which are not checked for null either.
 */
package params;

import detect.CropParams;

/**
 * How output images are made: background colour (ARGB) and crop.
 */
public final class OutputParams {
    private final Long backgroundColor;
    private final CropParams crop;

    public OutputParams(Long backgroundColor, CropParams crop) {
        this.backgroundColor = backgroundColor;
        this.crop = crop;
    }

    public Long getBackgroundColor() {
        return backgroundColor;
    }

    public CropParams getCrop() {
        return crop;
    }
}
