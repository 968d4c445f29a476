/*
 * Exposes the face area shift offset's dimension resource id as a constant.
 */
package resources;

public final class DimenResources {
    public static final int shiftOffsetId = R.dimen.face_area_shift_offset;

    private DimenResources() {
    }
}
