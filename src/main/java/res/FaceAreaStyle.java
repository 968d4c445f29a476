/*
 * Exposes the face area theme's style resource id as a constant.
 */
package res;

import resources.R;

public final class FaceAreaStyle {
    public static final int THEME_STYLE = R.style.FaceAreaStyle;

    private FaceAreaStyle() {
    }
}
