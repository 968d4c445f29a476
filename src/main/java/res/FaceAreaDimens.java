/*
 * Re-exports the dimension resource ids for the face area outline's active and normal stroke
 * widths.
 */
package res;

import resources.R;

public final class FaceAreaDimens {
    public static final int strokeActiveWidth = R.dimen.face_area_stroke_active;
    public static final int strokeNormalWidth = R.dimen.face_area_stroke_normal;

    private FaceAreaDimens() {
    }
}
