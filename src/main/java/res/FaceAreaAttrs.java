/*
 * Re-exports the face area and notification styleable arrays together with their attribute
 * indices.
 */
package res;

import resources.R;

public final class FaceAreaAttrs {
    /**
     * Each index constant below is a position in its styleable array, for use with a TypedArray
     * obtained from that array.
     */
    public static final int[] FACE_AREA_STYLEABLE = R.styleable.FaceAreaView;
    public static final int DARK_OVERLAY_COLOR = R.styleable.FaceAreaView_darkOverlayColor;
    public static final int LIGHT_OVERLAY_COLOR = R.styleable.FaceAreaView_lightOverlayColor;
    public static final int[] NOTIFICATION_STYLEABLE = R.styleable.NotificationTextView;
    public static final int SHOW_BLINKING_ANIMATION = R.styleable.NotificationTextView_showBlinkingAnimation;

    private FaceAreaAttrs() {
    }
}
