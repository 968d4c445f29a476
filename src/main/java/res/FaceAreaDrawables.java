/*
 * Exposes the pulse icon's drawable resource id as a constant.
 */
package res;

import resources.R;

public final class FaceAreaDrawables {
    public static final int PULSE_ICON = R.drawable.pulse_icon;

    private FaceAreaDrawables() {
    }
}
