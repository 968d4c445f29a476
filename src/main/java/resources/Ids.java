/*
 * Copies view ids from R.id under the layout's own snake_case names, so code elsewhere can reach
 * them. The class holds only constants, and its private constructor keeps it from being
 * instantiated.
 */
package resources;

/**
 * The face_scan layout's view ids, as the binding names them.
 */
public final class Ids {
    public static final int surface_view = R.id.surface_view;
    public static final int content_layout = R.id.content_layout;
    public static final int frame_top = R.id.frame_top;
    public static final int info_layout = R.id.info_layout;
    public static final int info_text = R.id.info_text;
    public static final int face_area_view = R.id.face_area_view;
    public static final int processing_screen = R.id.processing_screen;
    public static final int frame_bottom = R.id.frame_bottom;
    public static final int left_layout = R.id.left_layout;
    public static final int right_layout = R.id.right_layout;
    public static final int frame_overlay = R.id.frame_overlay;

    private Ids() {
    }
}
