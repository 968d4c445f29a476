/*
 * Immutable holder of the crop settings that OutputParams carries; the constructor stores each
 * argument as given and the getters return them, with no checks.
 */
package detect;

import android.util.Size;

/**
 * How to crop the faces found: the crop type, pad colour (ARGB), size and whether to return the
 * original rect.
 */
public final class CropParams {
    private final CropType type;
    /**
     * Boxed, so null leaves the pad colour unset.
     */
    private final Long padColor;
    private final Size size;
    /**
     * A Boolean rather than a boolean, so null is a third state besides true and false.
     */
    private final Boolean returnOriginalRect;

    public CropParams(CropType type, Long padColor, Size size, Boolean returnOriginalRect) {
        this.type = type;
        this.padColor = padColor;
        this.size = size;
        this.returnOriginalRect = returnOriginalRect;
    }

    public CropType getType() {
        return type;
    }

    public Long getPadColor() {
        return padColor;
    }

    public Size getSize() {
        return size;
    }

    public Boolean getReturnOriginalRect() {
        return returnOriginalRect;
    }
}
