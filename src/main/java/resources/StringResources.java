/*
 * Gathers the capture screen's string resource ids as constants: screen texts and buttons first,
 * then the positioning and quality hints shown while a face is framed, and last the camera error.
 */
package resources;

/**
 * String resource ids of the capture screen's texts, read through FaceSdk.getString.
 */
public final class StringResources {
    public static final int TITLE_TEXT = R.string.title_text;
    /**
     * SUBTITLE maps to subtitle_text.
     */
    public static final int SUBTITLE = R.string.subtitle_text;
    public static final int INFO_TEXT = R.string.info_text;
    public static final int BUTTON_TEXT = R.string.button_text;
    public static final int CLOSE_TEXT = R.string.close_text;
    public static final int TITLE_HINT = R.string.title_hint;
    public static final int FIT_FACE_HINT = R.string.hint_fit_face;
    public static final int LOOK_STRAIGHT_HINT = R.string.hint_look_straight;
    public static final int MOVE_CLOSER_HINT = R.string.hint_move_closer;
    public static final int MOVE_AWAY_HINT = R.string.hint_move_away;
    public static final int HOLD_STILL_HINT = R.string.hint_hold_still;
    public static final int ONE_FACE_HINT = R.string.hint_one_face;
    /**
     * The constant and resource names differ here: TURN_HEAD_HINT holds hint_follow_arrow.
     */
    public static final int TURN_HEAD_HINT = R.string.hint_follow_arrow;
    public static final int LOW_LIGHT_HINT = R.string.hint_low_light;
    public static final int OCCLUSION_HINT = R.string.hint_occlusion;
    public static final int CAMERA_ERROR = R.string.camera_error;

    private StringResources() {
    }
}
