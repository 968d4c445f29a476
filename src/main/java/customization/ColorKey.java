/*
 * Maps each themable colour slot of the capture and processing screens to the colour used when the
 * app gives no colour of its own.
 */
package customization;

import resources.R;

/**
 * The themable colours of the capture and processing screens, each with its default colour.
 */
public enum ColorKey {
    CAMERA_SCREEN_SECTOR_TARGET(R.color.sector_target),
    CAMERA_SCREEN_STROKE_NORMAL(R.color.stroke_normal),
    CAMERA_SCREEN_STROKE_ACTIVE(R.color.stroke_active),
    CAMERA_SCREEN_SECTOR_ACTIVE(R.color.sector_active),
    PROCESSING_SCREEN_BACKGROUND(R.color.processing_background),
    PROCESSING_SCREEN_PROGRESS(R.color.processing_progress);

    /**
     * A resource id from R.color, not an ARGB value, so it must be resolved against a context
     * before it can be drawn.
     */
    public final int defaultColor;

    ColorKey(int defaultColor) {
        this.defaultColor = defaultColor;
    }
}
